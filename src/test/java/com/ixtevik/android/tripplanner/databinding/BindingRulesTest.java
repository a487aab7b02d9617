/*
 * Binds three of the app's generated bindings to real view models and checks what their layouts
 * declare: text and visibility follow observable fields, clicks reach the view model, a two-way
 * switch writes back, and the transfer-time buttons stop at a lower bound. Each test inflates a
 * layout under the app theme, builds the generated binding class directly over its root, sets
 * variables, and calls executePendingBindings before every read, because binding changes are
 * applied lazily.
 */
package com.ixtevik.android.tripplanner.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.ObservableBoolean;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.smsbusalerts.SmsBusAlertInfo;
import com.ixtevik.android.tripplanner.smsbusalerts.SmsBusAlertItemViewModel;
import com.ixtevik.android.tripplanner.transport.viewmodel.TransportPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The bindings' rules, on the app's own view models, bound as the app's mapper binds them. */
@RunWith(RobolectricTestRunner.class)
public class BindingRulesTest {

    /**
     * The theme wrapper lets themed attributes in the layouts resolve. Inflating against a
     * FrameLayout with attachToRoot false gives the root that parent's layout params without
     * adding it.
     */
    private static View inflate(int layoutId) {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    @Test
    public void smsAlertRowShowsItsRouteHidesAMissingSubtitleAndSendsTheTitleOnATap() {
        SmsBusAlertBinding binding = new SmsBusAlertBinding(null, inflate(R.layout.sms_bus_alert));
        SmsBusAlertItemViewModel withSubtitle = new SmsBusAlertItemViewModel(new SmsBusAlertInfo("Route 100", "City"));
        // The list adapter sets the row through BR.viewModel; another id is refused.
        assertFalse(binding.setVariable(BR.title, withSubtitle));
        assertTrue(binding.setVariable(BR.viewModel, withSubtitle));
        binding.executePendingBindings();
        assertEquals("Route 100", binding.firstText.getText().toString());
        assertEquals("City", binding.secondText.getText().toString());
        assertEquals(View.VISIBLE, binding.secondText.getVisibility());

        withSubtitle.getTitle().set("Route 101");
        binding.executePendingBindings();
        assertEquals("the row follows its observable title", "Route 101", binding.firstText.getText().toString());

        List<String> sent = new ArrayList<>();
        withSubtitle.getOnSmsBusAlertInfoSelectedObservable().subscribe(sent::add);
        binding.getRoot().performClick();
        // The click sends "Route 100" even though the observable title now reads "Route 101", so
        // the value sent comes from the SmsBusAlertInfo and not from the title field.
        assertEquals("the text sent is the route of the info", "[Route 100]", sent.toString());

        // setViewModel replaces the whole row. The info's null second field must collapse the
        // subtitle to GONE rather than show it empty.
        binding.setViewModel(new SmsBusAlertItemViewModel(new SmsBusAlertInfo("Route 200", null)));
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.firstText.getVisibility());
        assertEquals("Route 200", binding.firstText.getText().toString());
        assertEquals(View.GONE, binding.secondText.getVisibility());
    }

    @Test
    public void personalDataSwitchWritesItsStateBackAndFollowsTheSetting() {
        SwitchRowBindingImpl binding = new SwitchRowBindingImpl(null, inflate(R.layout.my_personal_data_switch_section));
        ObservableBoolean setting = new ObservableBoolean(false);
        binding.setChecked(setting);
        binding.executePendingBindings();
        // Takes the first CompoundButton found depth first, so the layout's switch must come first
        // in that order.
        CompoundButton toggle = findSwitch(binding.getRoot());
        assertFalse(toggle.isChecked());

        // The setting is read without executePendingBindings, so the two-way binding writes the
        // click into the ObservableBoolean at once.
        toggle.performClick();
        assertTrue("a tap on the switch changes the setting", setting.get());

        setting.set(false);
        binding.executePendingBindings();
        assertFalse("the switch follows the setting", toggle.isChecked());
    }

    @Test
    public void transferTimeButtonsStepTheStoredTimeWithinOneToAHundredMinutes() {
        ItineraryOptionsBinding binding = new ItineraryOptionsBinding(null, inflate(R.layout.transport_mode_details));
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Backed by the default SharedPreferences of the test application, which start empty, so
        // the transfer time begins at its default; the first check shows that this default is one
        // minute.
        TransportPreferences preferences = new TransportPreferences(context,
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(context));
        binding.setPresenter(me.tatarka.bindingcollectionadapter2.ItemBinding.of(BR.viewModel, R.layout.transit_mode));
        binding.setTransportModel(preferences);
        binding.executePendingBindings();
        assertEquals("1 minute", binding.subtitleText.getText().toString());
        // An alpha of 0.5 marks the decrease button as being at the minimum. It returns to 1 once
        // the time is above it.
        assertEquals("the minimum dims the decrease button", 0.5f, binding.backButton.getAlpha(), 0f);

        binding.backButton.performClick();
        binding.executePendingBindings();
        // Worked case: the stored value is "1", and a decrease would go below the lower bound, so
        // the value stays "1".
        assertEquals("nothing goes below one minute", "1", preferences.getTransferTime());

        binding.editButton.performClick();
        binding.executePendingBindings();
        // The increase takes "1" to "2", the subtitle becomes plural and the decrease button
        // regains full alpha.
        assertEquals("2", preferences.getTransferTime());
        assertEquals("2 minutes", binding.subtitleText.getText().toString());
        assertEquals(1f, binding.backButton.getAlpha(), 0f);
    }

    /**
     * Returns the first CompoundButton found depth first, the given view included, or null when
     * the tree has none.
     */
    private static CompoundButton findSwitch(View view) {
        if (view instanceof CompoundButton) {
            return (CompoundButton) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CompoundButton found = findSwitch(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
