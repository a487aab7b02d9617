/*
 * Fills RealtimeAlertAdapter with two alerts and renders their rows into a FrameLayout parent. It
 * checks the title and subtitle texts and the left icon, which is chosen by severity. The first
 * row is then passed back in as convertView for the second alert, to show that a reused view is
 * rewritten.
 */
package com.ixtevik.android.tripplanner.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtevik.android.tripplanner.R;
import com.elrilin.android.common.model.ImmutableRealtimeAlert;
import com.elrilin.android.common.model.RealtimeAlert;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RealtimeAlertAdapterTest {

    private static RealtimeAlert alert(String title, String text, String severity) {
        return ImmutableRealtimeAlert.builder().title(title).text(text).severity(severity).build();
    }

    /**
     * Index 0 of getCompoundDrawables is the left drawable. Robolectric's shadow reports the
     * resource it was created from, so icons are compared by resource id rather than by pixels.
     */
    private static int iconOf(TextView view) {
        return shadowOf(view.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void rowShowsTitleTextAndSeverityIcon() {
        RealtimeAlertAdapter adapter = new RealtimeAlertAdapter();
        adapter.setItems(Arrays.asList(
                alert("Line closed", "Buses replace trains until 9pm", "alert"),
                alert("Lift out of order", "", "warning")));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        View first = adapter.getView(0, null, parent);
        TextView title = first.findViewById(R.id.alertTitleView);
        assertEquals("Line closed", title.getText().toString());
        assertEquals("Buses replace trains until 9pm",
                ((TextView) first.findViewById(R.id.alertSubtitleView)).getText().toString());
        // Severity "alert" gives the red overlay here, and "warning" gives the yellow one below.
        assertEquals(R.drawable.ic_alert_red_overlay, iconOf(title));

        // A recycled row is rewritten; an alert without text shows its title in both lines.
        View second = adapter.getView(1, first, parent);
        assertEquals("Lift out of order",
                ((TextView) second.findViewById(R.id.alertSubtitleView)).getText().toString());
        assertEquals(R.drawable.ic_alert_yellow_overlay, iconOf((TextView) second.findViewById(R.id.alertTitleView)));
    }
}
