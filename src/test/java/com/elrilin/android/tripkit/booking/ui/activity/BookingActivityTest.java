/*
 * Runs BookingActivity against a local JSON server that serves a booking form and takes its
 * submissions. setUp makes RxJava's IO work run on the calling thread, so every request finishes
 * inside the click or lifecycle step, and idling the main looper then delivers the results. The
 * presenter is built from the real loader, submitter and form presenter over one booking service.
 * It is injected after create but before the rest of the lifecycle. The tests read the screen
 * through data binding: the summary binding of the content view, its list of rows and its primary
 * button.
 */
package com.elrilin.android.tripkit.booking.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import androidx.recyclerview.widget.RecyclerView;

import com.elrilin.android.tripkit.booking.BookingModule;
import com.elrilin.android.tripkit.booking.BookingService;
import com.elrilin.android.tripkit.booking.ui.binding.BookingSummaryBinding;
import com.elrilin.android.tripkit.booking.ui.binding.InputFormRowBinding;
import com.elrilin.android.tripkit.booking.ui.usecase.BookingFormLoader;
import com.elrilin.android.tripkit.booking.ui.usecase.BookingFormSubmitter;
import com.elrilin.android.tripkit.booking.ui.usecase.ClockProvider;
import com.elrilin.android.tripkit.booking.ui.usecase.FormPresenter;
import com.elrilin.android.tripkit.booking.ui.viewmodel.BookingFormPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import elrilin.tripkit.JsonServer;
import elrilin.tripkit.storage2.Endpoints;
import okhttp3.OkHttpClient;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class BookingActivityTest {
    /**
     * One group titled Passenger with three fields: an editable string with a placeholder, a text
     * field with value 4 that is shown but not edited, and a link. The action supplies the
     * button's title and the URL that submissions go to.
     */
    private static final String FORM = "{\"type\": \"bookingForm\", \"title\": \"Taxi\", \"subtitle\": \"To the station\","
            + " \"value\": \"Sedan\", \"action\": {\"title\": \"Book\", \"url\": \"/booking/submit\"},"
            + " \"form\": [{\"title\": \"Passenger\", \"fields\": ["
            + " {\"id\": \"name\", \"type\": \"string\", \"title\": \"Name\", \"placeholder\": \"Your name\"},"
            + " {\"id\": \"seats\", \"type\": \"text\", \"title\": \"Seats\", \"value\": \"4\"},"
            + " {\"type\": \"link\", \"title\": \"Terms\", \"value\": \"https://example.com/terms\"}]}]}";

    private JsonServer server;
    private BookingActivity activity;

    @Before
    public void setUp() throws Exception {
        // Replaces the IO scheduler with Schedulers.immediate, so requests made by the presenter
        // finish before the call that made them returns; tearDown resets all hooks.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        server = new JsonServer().answer("/booking/form", FORM);
        Endpoints.setServerOverride(server::url);
        BookingService service = new BookingModule().provideBookingService(new OkHttpClient());
        BookingFormPresenter presenter = new BookingFormPresenter(RuntimeEnvironment.getApplication().getResources(),
                new BookingFormLoader(service), new BookingFormSubmitter(service), new FormPresenter(new ClockProvider()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingActivity.class)
                .putExtra(BookingActivity.EXTRA_URL, server.url() + "booking/form");
        // Only create runs here, so the activity instance exists and the injector can give it the
        // test presenter before postCreate, start and resume run.
        ActivityController<BookingActivity> controller = Robolectric.buildActivity(BookingActivity.class, intent).create();
        activity = controller.get();
        BookingActivityInjector.injectPresenter(activity, presenter);
        controller.postCreate(null).start().resume().visible();
        // Drains the main looper so the form loaded during start-up is bound before a test reads
        // the screen.
        idle();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        Endpoints.setServerOverride(null);
        server.close();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BookingSummaryBinding screen() {
        // The content view's first child is the root that the summary binding was inflated into.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    private RecyclerView rows() {
        // The rows list is taken as the second child of the summary root, so this depends on that
        // layout order.
        return (RecyclerView) ((ViewGroup) screen().getRoot()).getChildAt(1);
    }

    private View button() {
        return screen().primaryButton;
    }

    @Test
    public void theFormIsShownFilledInAndPostedUntilTheBookingIsDone() {
        RecyclerView rows = rows();
        assertEquals("the group's title and its three fields", 4, rows.getAdapter().getItemCount());
        assertEquals("Book", ((TextView) button()).getText().toString());
        // Row 0 holds the group's title, so the name field is row 1 and the seats field is row 2,
        // making 1 + 3 = 4 rows with the link.
        InputFormRowBinding nameRow = DataBindingUtil.getBinding(rows.getChildAt(1));
        assertEquals("Name", nameRow.labelView.getText().toString());
        EditText name = nameRow.editText;
        assertEquals("Your name", name.getHint().toString());
        InputFormRowBinding seatsRow = DataBindingUtil.getBinding(rows.getChildAt(2));
        assertEquals("a field that is only read shows its value", View.GONE, seatsRow.editText.getVisibility());
        assertEquals("4", seatsRow.hintView.getText().toString());

        // Only the name is typed; the seats value 4 comes from the form itself.
        name.setText("Jo");
        // The answer is set just before the click, so the submission gets back a form with no
        // action.
        server.answer("/booking/submit", "{\"type\": \"bookingForm\", \"title\": \"Booked\"}");
        button().performClick();
        idle();

        // The posted input lists the fields in form order with their current values: the seats
        // field is sent even though it could not be edited, and the link field is left out.
        assertEquals("POST /booking/submit {\"input\":[{\"id\":\"name\",\"value\":\"Jo\"},{\"id\":\"seats\",\"value\":\"4\"}]}",
                server.lastRequest);
        assertTrue("a step without an action ends the booking", activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aRefusedFormShowsTheBackendsMessageAndStaysOpen() {
        // A 400 answer with an error body makes the submission fail, and the text of its error
        // field is what the toast must show.
        server.answer("/booking/submit", 400, "{\"error\": \"No cars are free\"}");
        // The form is submitted with the name left empty; the refusal comes from the server's
        // answer alone.
        button().performClick();
        idle();

        assertEquals("No cars are free", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The form rows stay on screen after the refusal.
        assertEquals(View.VISIBLE, rows().getVisibility());
    }
}
