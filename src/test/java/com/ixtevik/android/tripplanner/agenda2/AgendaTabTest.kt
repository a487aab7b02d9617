/*
 * Drives the agenda tab through MainActivity. The test writes an 8 pm event into the
 * CalendarProvider registered with Robolectric and opens the tab. It taps the home card, saves a
 * home favourite through the tab's favoriteStore, then excludes the event on its details screen.
 * The server starts when the test instance is made and closes after the test. Progress is read
 * from the view model's items with waitFor, and what a user sees is read from the views with
 * texts.
 */
package com.ixtevik.android.tripplanner.agenda2

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.os.Looper
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import com.android.providers.calendar.CalendarProvider
import com.elrilin.android.weekpicker.WeekView
import com.elrilin.android.common.model.Location
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.databinding.AgendaBinding
import com.ixtevik.android.tripplanner.event2.EventDetailsActivity
import com.ixtevik.android.tripplanner.favorites.model.Favorite
import com.ixtevik.android.tripplanner.favorites.model.ImmutableFavorite
import com.ixtevik.android.tripplanner.main.MainActivity
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The agenda tab as the main screen opens it: without a home it asks for one; once home is saved
 * (as the favourite screen saves it), the day lists the calendar's event, reached by a trip that
 * the backend stand-in plans, and planned again without it once the event is excluded.
 */
@RunWith(RobolectricTestRunner::class)
class AgendaTabTest {
  private val app = RuntimeEnvironment.getApplication()
  private val server = BackendServer.start(0)

  @After fun close() = server.close()

  /**
   * Collects the text of every shown TextView under the view, depth first. A view that is not
   * shown adds nothing, and neither do its children.
   */
  private fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
  }

  /**
   * Idles the main looper and sleeps 100 ms, up to 100 times (about ten seconds), and returns the
   * items once done accepts them. A null list counts as empty. Conditions that ignore the items,
   * such as a started activity, turn this into a timed poll.
   */
  private fun waitFor(tab: AgendaFragment, done: (List<Any>) -> Boolean): List<Any> {
    for (i in 1..100) {
      shadowOf(Looper.getMainLooper()).idle()
      val items = tab.viewModel.getItems().get().orEmpty()
      if (done(items)) return items
      Thread.sleep(100)
    }
    throw AssertionError("the agenda shows ${tab.viewModel.getItems().get()}")
  }

  @Test fun withoutAHomeTheTabAsksForItAndOnceSavedTheDayListsTheEventWithTheTripToIt() {
    // The override, the calendar permission and the provider are all in place before MainActivity
    // is built below.
    app.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE).edit().putString("serverOverride", server.url()).commit()
    shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR)
    Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
    // Inserting a calendar returns its URI, whose last segment is the new row id used as the
    // event's CALENDAR_ID.
    val calendar = app.contentResolver.insert(Calendars.CONTENT_URI, ContentValues().apply {
      put(Calendars.CALENDAR_DISPLAY_NAME, "Work")
    })!!.lastPathSegment!!
    // 20:00 on today's date, so the event falls on the day the tab shows without any date being
    // picked.
    val evening = DateTime.now().withTime(20, 0, 0, 0)
    app.contentResolver.insert(Events.CONTENT_URI, ContentValues().apply {
      put(Events.CALENDAR_ID, calendar)
      put(Events.TITLE, "Dinner")
      put(Events.EVENT_LOCATION, "Wynyard Station")
      put(Events.DTSTART, evening.millis)
      put(Events.DTEND, evening.plusHours(1).millis)
      put(Events.ALL_DAY, 0)
    })

    // The cast to AgendaFragment fails unless tab 2 opens the agenda as the primary navigation
    // fragment.
    val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntentForTab(app, 2)).setup().get()
    val tab = main.supportFragmentManager.findFragmentById(R.id.contentLayout)!!.childFragmentManager.primaryNavigationFragment as AgendaFragment
    // The set-up list: a card to set home, the work place (the default one), no day yet.
    val setUp = waitFor(tab) { items -> items.size == 2 }
    assertTrue(setUp.toString(), setUp[0] is EventViewModel.DetailViewModel && setUp[1] is EventViewModel.SubtitleViewModel)
    assertEquals(app.getString(R.string.agenda_setup), tab.viewModel.title.get())
    // The week picker's weeks start on the default week start, Saturday.
    val week = tab.childFragmentManager.findFragmentById(R.id.weekPickerLayout)!!.view as ViewPager
    assertEquals("Sat", (week.getChildAt(0) as WeekView).dateViews[0].dayOfWeekView.text.toString())
    // The home card opens home's favourite screen.
    val list = DataBindingUtil.findBinding<AgendaBinding>(tab.view!!)!!.recyclerView
    // The list lays its rows out on the main looper, so the looper is idled before a row's holder
    // is looked up.
    shadowOf(Looper.getMainLooper()).idle()
    ((list.findViewHolderForAdapterPosition(0)!!.itemView as android.view.ViewGroup).getChildAt(0)).performClick()
    waitFor(tab) { shadowOf(main).peekNextStartedActivity() != null }
    // nextStartedActivity takes the intent that peekNextStartedActivity only looked at.
    assertEquals(2, shadowOf(main).nextStartedActivity.getParcelableExtra<Favorite>("favorite")!!.type)

    // Home gets a place, as the favourite screen saves it: the app's home favourite with the new location.
    val home = tab.favoriteStore.observeHomeFavorite().toBlocking().value()
    tab.favoriteStore.saveFavorite(ImmutableFavorite.builder().copyFrom(home)
        .setLocation(Location(-33.8, 151.2).apply { name = "Home"; address = "1 Home St" }).build()).toBlocking().first()
    val items = waitFor(tab) { items -> items.any { it is AgendaTripViewModel } }
    val dinner = items.filterIsInstance<AgendaViewModel>().single()
    assertEquals("Dinner", dinner.title.get())
    // Rows are checked relative to the event's index, so other rows may sit between home and the
    // trip.
    assertTrue(items.toString(), items[0] is HomeViewModel && items[items.indexOf(dinner) - 1] is AgendaTripViewModel)
    // The day's list scrolled to its end shows the event.
    list.scrollToPosition(items.size - 1)
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(texts(tab.view!!).contains("Dinner"))

    // Excluded on its own screen, which a tap on it opens, the event is planned again without its trip.
    ((list.findViewHolderForAdapterPosition(items.indexOf(dinner))!!.itemView as android.view.ViewGroup).getChildAt(0)).performClick()
    waitFor(tab) { shadowOf(main).peekNextStartedActivity() != null }
    val event = Robolectric.buildActivity(EventDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    // The details screen gets its event id asynchronously, and the toggle is tapped only once it
    // has one.
    waitFor(tab) { event.viewModel.eventId.get() != null }
    event.binding.toggle.performClick()
    waitFor(tab) { items -> items.none { it is AgendaTripViewModel } }
  }
}
