/*
 * Maps Android layout resource ids to the data-binding classes that wrap a view inflated from each
 * layout, and answers two reverse lookups: tag to layout id, and binding property id to name.
 * getDataBinder first turns an R.layout id into a compact number from 1 to 89 through a static
 * table, then checks that the root view has a tag. It hands the number to one of two factory
 * methods, one per block of fifty. Each factory case constructs the binding only when the tag
 * equals that layout's expected "layout/<name>_0" string, so the compact numbers, the case labels
 * and the tag strings in every table and switch must stay in step. Two layouts whose bindings take
 * an array of views also have a view-array overload, and collectDependencies supplies eight
 * further mappers.
 */
package com.ixtevik.android.tripplanner;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.databinding.AgendaItemCardBinding;
import com.ixtevik.android.tripplanner.databinding.AlternativeTripItemCardBinding;
import com.ixtevik.android.tripplanner.databinding.AlternativeTripsListBinding;
import com.ixtevik.android.tripplanner.databinding.CityItemBinding;
import com.ixtevik.android.tripplanner.databinding.CityPickerBindingImpl;
import com.ixtevik.android.tripplanner.databinding.CreditSourceHeaderBindingImpl;
import com.ixtevik.android.tripplanner.databinding.CreditSourceItemBindingImpl;
import com.ixtevik.android.tripplanner.databinding.CreditSourceListBindingImpl;
import com.ixtevik.android.tripplanner.databinding.DateTimePickerBindingImpl;
import com.ixtevik.android.tripplanner.databinding.MapToggleBindingImpl;
import com.ixtevik.android.tripplanner.databinding.FavoriteItemBindingImpl;
import com.ixtevik.android.tripplanner.databinding.VehicleEditBindingImpl;
import com.ixtevik.android.tripplanner.databinding.FragmentFavoriteBindingImpl;
import com.ixtevik.android.tripplanner.databinding.FragmentFavouritesBindingImpl;
import com.ixtevik.android.tripplanner.databinding.LocationDetailsBinding;
import com.ixtevik.android.tripplanner.databinding.TimetableBinding;
import com.ixtevik.android.tripplanner.databinding.TripPlannerBinding;
import com.ixtevik.android.tripplanner.databinding.ShortcutItemBinding;
import com.ixtevik.android.tripplanner.databinding.BottomNavigationBinding;
import com.ixtevik.android.tripplanner.databinding.SummarySegmentsBinding;
import com.ixtevik.android.tripplanner.databinding.LoginFormBinding;
import com.ixtevik.android.tripplanner.databinding.BookingItemBinding;
import com.ixtevik.android.tripplanner.databinding.MyBookingsBinding2;
import com.ixtevik.android.tripplanner.databinding.MyBookingsItemBinding;
import com.ixtevik.android.tripplanner.databinding.TextBinding;
import com.ixtevik.android.tripplanner.databinding.PersonalDataBinding;
import com.ixtevik.android.tripplanner.databinding.TextButtonBinding;
import com.ixtevik.android.tripplanner.databinding.SwitchRowBindingImpl;
import com.ixtevik.android.tripplanner.databinding.TutorialPagerBindingImpl;
import com.ixtevik.android.tripplanner.databinding.OnboardingPagerBindingImpl;
import com.ixtevik.android.tripplanner.databinding.OnboardingHomeWorkBindingImpl;
import com.ixtevik.android.tripplanner.databinding.OnboardingModesBindingImpl;
import com.ixtevik.android.tripplanner.databinding.PriorityScreenBinding;
import com.ixtevik.android.tripplanner.databinding.ChoiceItemBinding;
import com.ixtevik.android.tripplanner.databinding.OnboardingWelcomeBindingImpl;
import com.ixtevik.android.tripplanner.databinding.OptusTimetableItemBinding;
import com.ixtevik.android.tripplanner.databinding.OptusTimetablesBindingImpl;
import com.ixtevik.android.tripplanner.databinding.ParkingItemBindingImpl;
import com.ixtevik.android.tripplanner.databinding.LocationDetailsBindingImpl;
import com.ixtevik.android.tripplanner.databinding.SeekBarBindingImpl;
import com.ixtevik.android.tripplanner.databinding.VehiclesBindingImpl;
import com.ixtevik.android.tripplanner.databinding.TicketDetailBindingImpl;
import com.ixtevik.android.tripplanner.databinding.QuickBookingItemBindingImpl;
import com.ixtevik.android.tripplanner.databinding.QuickBookingsBindingImpl;
import com.ixtevik.android.tripplanner.databinding.TripResultBinding;
import com.ixtevik.android.tripplanner.databinding.FriendlinessItemBinding;
import com.ixtevik.android.tripplanner.databinding.TripFragmentBindingImpl;
import com.ixtevik.android.tripplanner.databinding.SearchErrorBindingImpl;
import com.ixtevik.android.tripplanner.databinding.SearchLocationBindingImpl;
import com.ixtevik.android.tripplanner.databinding.ChangeSearchBinding;
import com.ixtevik.android.tripplanner.databinding.ServiceEntryBinding;
import com.ixtevik.android.tripplanner.databinding.ToolbarLayoutBinding;
import com.ixtevik.android.tripplanner.databinding.SmsBusAlertBinding;
import com.ixtevik.android.tripplanner.databinding.PdfViewLayoutBinding;
import com.ixtevik.android.tripplanner.databinding.QuickBookingBinding2;
import com.ixtevik.android.tripplanner.databinding.SummarySegmentBindingImpl;
import com.ixtevik.android.tripplanner.databinding.TemporaryUrlHandlerBindingImpl;
import com.ixtevik.android.tripplanner.databinding.TripDetailRowBinding;
import com.ixtevik.android.tripplanner.databinding.TimetableEntryBindingImpl;
import com.ixtevik.android.tripplanner.databinding.TimetableListBinding;
import com.ixtevik.android.tripplanner.databinding.OccupancyIconBinding;
import com.ixtevik.android.tripplanner.databinding.TransportModeSwitchBinding;
import com.ixtevik.android.tripplanner.databinding.ItineraryOptionsBinding;
import com.ixtevik.android.tripplanner.databinding.TransportItemBinding;
import com.ixtevik.android.tripplanner.databinding.ToolbarRecyclerBinding;
import com.ixtevik.android.tripplanner.databinding.TripResultPagerBinding2;
import com.ixtevik.android.tripplanner.databinding.TripSegmentItemBinding;
import com.ixtevik.android.tripplanner.databinding.TripDetailsQuickBookingBinding;
import com.ixtevik.android.tripplanner.databinding.TripSegmentsBinding;
import com.ixtevik.android.tripplanner.databinding.TutorialItemBinding;
import com.ixtevik.android.tripplanner.databinding.UrlResolverBinding2;
import com.ixtevik.android.tripplanner.databinding.V4ListItemLocationSuggestionBinding;
import com.ixtevik.android.tripplanner.databinding.ValidBookingCountBinding;
import com.ixtevik.android.tripplanner.databinding.ViewVehicleItemBinding;
import com.ixtevik.android.tripplanner.databinding.WorkDayBinding;
import com.ixtevik.android.tripplanner.databinding.TripDetailBinding;
import com.ixtevik.android.tripplanner.databinding.BookingButtonBindingImpl;
import com.ixtevik.android.tripplanner.databinding.AlertsListBinding;
import com.ixtevik.android.tripplanner.databinding.CardFormBinding2;
import com.ixtevik.android.tripplanner.databinding.FavoriteItemBinding2;
import com.ixtevik.android.tripplanner.databinding.AgendaFragmentBinding;
import com.ixtevik.android.tripplanner.databinding.AgendaEventBinding;
import com.ixtevik.android.tripplanner.databinding.AgendaHasHomeBinding;
import com.ixtevik.android.tripplanner.databinding.AgendaHasWorkBinding;
import com.ixtevik.android.tripplanner.databinding.AgendaHomeBinding;
import com.ixtevik.android.tripplanner.databinding.AgendaManualTripBinding;
import com.ixtevik.android.tripplanner.databinding.CardButtonBinding;
import com.ixtevik.android.tripplanner.databinding.CardButtonAltBinding;
import com.ixtevik.android.tripplanner.databinding.SummaryCardBinding;

import com.elrilin.android.tripkit.booking.ui.BookingDataBinderMapper;
import elrilin.calendarselector.DataBinderMapperImpl;
import elrilin.common.view.ViewDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the AndroidX DataBinderMapper and keeps no instance state: every table is static and
 * filled once in a static initializer, so all instances share the same data. Unknown layouts, tags
 * and ids resolve to null or 0 rather than throwing. A known layout whose root view has no tag or
 * the wrong tag throws instead.
 */
public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Builds the binding for compact numbers 1 through 50. Callers pass the number from
   * layoutIdByViewId, not the R.layout id. Each case accepts only the tag string its layout's root
   * view should carry; any other tag throws IllegalArgumentException naming the layout and echoing
   * the tag received, so a view from another layout is rejected rather than given the wrong
   * binding class. The binding class for each case is fixed here and need not follow the layout
   * name: agenda_no_home yields CardButtonBinding.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent fuel,
      View view, int  layoutId, Object tag) {
    // Dispatch is on the compact number. A number outside 1 to 50 matches no case and falls
    // through to the null return at the end.
    switch(layoutId) {
      case 1: {
        // equals is called on the literal, so a tag of any type, including a non-String object,
        // just fails the comparison instead of throwing ClassCastException. getDataBinder has
        // already ruled out a null tag before calling here.
        if ("layout/action_view_0".equals(tag)) {
          return new BookingButtonBindingImpl(fuel, view);
        }
        // The message names the layout so the bad view can be traced. Every case ends in either a
        // return or this throw, so no case can fall through into the next one.
        throw new IllegalArgumentException("The tag for action_view is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_sms_bus_alert_0".equals(tag)) {
          // activity_sms_bus_alert builds AlertsListBinding, while the separate sms_bus_alert
          // layout (compact number 66) builds SmsBusAlertBinding. The two tags differ only by
          // their prefix, and equals compares whole strings, so neither tag can match the other's
          // case.
          return new AlertsListBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms_bus_alert is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/add_credit_card_0".equals(tag)) {
          return new CardFormBinding2(fuel, view);
        }
        throw new IllegalArgumentException("The tag for add_credit_card is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/add_to_home_screen_card_0".equals(tag)) {
          return new FavoriteItemBinding2(fuel, view);
        }
        throw new IllegalArgumentException("The tag for add_to_home_screen_card is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/agenda2_0".equals(tag)) {
          return new AgendaFragmentBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for agenda2 is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/agenda_event_0".equals(tag)) {
          return new AgendaEventBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for agenda_event is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/agenda_has_home_0".equals(tag)) {
          return new AgendaHasHomeBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for agenda_has_home is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/agenda_has_work_0".equals(tag)) {
          return new AgendaHasWorkBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for agenda_has_work is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/agenda_home_0".equals(tag)) {
          return new AgendaHomeBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for agenda_home is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/agenda_manual_trip_0".equals(tag)) {
          return new AgendaManualTripBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for agenda_manual_trip is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/agenda_no_home_0".equals(tag)) {
          // agenda_no_home maps to CardButtonBinding, and agenda_no_work in the next case maps to
          // CardButtonAltBinding. Renaming either class touches only its case and import. Renaming
          // the layout means changing the tag here, its key in layoutIdByViewId and its entry in
          // LayoutIdLookup together.
          return new CardButtonBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for agenda_no_home is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/agenda_no_work_0".equals(tag)) {
          return new CardButtonAltBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for agenda_no_work is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/agenda_trip_0".equals(tag)) {
          return new SummaryCardBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for agenda_trip is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/agenda_work_0".equals(tag)) {
          return new AgendaItemCardBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for agenda_work is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/alternative_trip_0".equals(tag)) {
          return new AlternativeTripItemCardBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for alternative_trip is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/alternative_trips_0".equals(tag)) {
          return new AlternativeTripsListBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for alternative_trips is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/city_0".equals(tag)) {
          return new CityItemBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for city is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/city_picker_0".equals(tag)) {
          return new CityPickerBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for city_picker is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/credit_sources_of_data_0".equals(tag)) {
          return new CreditSourceHeaderBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for credit_sources_of_data is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/data_provider_0".equals(tag)) {
          return new CreditSourceItemBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for data_provider is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/data_providers_0".equals(tag)) {
          return new CreditSourceListBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for data_providers is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/dialog_date_time_picker_0".equals(tag)) {
          return new DateTimePickerBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for dialog_date_time_picker is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/event_details_0".equals(tag)) {
          return new MapToggleBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for event_details is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/favorite_item_0".equals(tag)) {
          return new FavoriteItemBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for favorite_item is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_add_vehicle_0".equals(tag)) {
          return new VehicleEditBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_vehicle is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/fragment_favorite_0".equals(tag)) {
          return new FragmentFavoriteBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/fragment_favourites_0".equals(tag)) {
          return new FragmentFavouritesBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favourites is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/fragment_view_location_0".equals(tag)) {
          // fragment_view_location uses LocationDetailsBinding, whereas pod_details (compact
          // number 52) uses the separately named LocationDetailsBindingImpl. Both classes are
          // imported, and swapping them would give each layout a binding built for the other.
          return new LocationDetailsBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for fragment_view_location is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_view_timetable_0".equals(tag)) {
          return new TimetableBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for fragment_view_timetable is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/home_0".equals(tag)) {
          // The layout named home builds TripPlannerBinding, and main (the next case) builds
          // BottomNavigationBinding. Their tags are layout/home_0 and layout/main_0, which
          // getLayoutId maps back to R.layout.home and R.layout.main.
          return new TripPlannerBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for home is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/layout_create_shortcut_0".equals(tag)) {
          return new ShortcutItemBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for layout_create_shortcut is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/main_0".equals(tag)) {
          return new BottomNavigationBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for main is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/mini_booked_trip_0".equals(tag)) {
          return new SummarySegmentsBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for mini_booked_trip is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/my_account_0".equals(tag)) {
          return new LoginFormBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for my_account is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/my_booking_0".equals(tag)) {
          return new BookingItemBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for my_booking is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/my_bookings_0".equals(tag)) {
          return new MyBookingsBinding2(fuel, view);
        }
        throw new IllegalArgumentException("The tag for my_bookings is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/my_bookings_fetcher_0".equals(tag)) {
          return new MyBookingsItemBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for my_bookings_fetcher is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/my_bookings_section_0".equals(tag)) {
          return new TextBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for my_bookings_section is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/my_personal_data_0".equals(tag)) {
          return new PersonalDataBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for my_personal_data is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/my_personal_data_section_0".equals(tag)) {
          // This layout's binding constructor takes an array of views, so the single root view is
          // wrapped in a new one-element array. The view-array getDataBinder overload builds the
          // same class from an array the caller supplies.
          return new TextButtonBinding(fuel, new View[] {view});
        }
        throw new IllegalArgumentException("The tag for my_personal_data_section is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/my_personal_data_switch_section_0".equals(tag)) {
          return new SwitchRowBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for my_personal_data_switch_section is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/myki_tutorial_0".equals(tag)) {
          return new TutorialPagerBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for myki_tutorial is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/onboarding_0".equals(tag)) {
          return new OnboardingPagerBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for onboarding is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/onboarding_home_work_0".equals(tag)) {
          return new OnboardingHomeWorkBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_home_work is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/onboarding_modes_0".equals(tag)) {
          return new OnboardingModesBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_modes is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/onboarding_priorities_0".equals(tag)) {
          return new PriorityScreenBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_priorities is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/onboarding_transport_mode_0".equals(tag)) {
          return new ChoiceItemBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_transport_mode is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/onboarding_welcome_0".equals(tag)) {
          return new OnboardingWelcomeBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_welcome is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/optus_stop_0".equals(tag)) {
          return new OptusTimetableItemBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for optus_stop is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/optus_timetables_0".equals(tag)) {
          // Compact number 50 is the last one this method covers: in getDataBinder, (50 - 1) / 50
          // is 0, while 51 gives 1 and goes to createBindingGroupTwo.
          return new OptusTimetablesBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for optus_timetables is invalid. Received: " + tag);
      }
    }
    // Returned only for a compact number that this block has no case for; no binding is
    // constructed and no tag is checked.
    return null;
  }

  /**
   * Builds the binding for compact numbers 51 through 89, using the same tag check and exception
   * as createBindingGroupOne. getDataBinder sends here every number whose (n - 1) / 50 is 1, which
   * means 51 to 100, but cases exist only up to 89. A number from 90 to 100 would match nothing
   * and return null, so a new layout numbered 90 needs a case added here as well as a table entry.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent fuel,
      View view, int  layoutId, Object tag) {
    switch(layoutId) {
      case 51: {
        if ("layout/parking_lot_0".equals(tag)) {
          return new ParkingItemBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for parking_lot is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/pod_details_0".equals(tag)) {
          // pod_details builds LocationDetailsBindingImpl, a different class from the
          // LocationDetailsBinding that fragment_view_location builds under compact number 28.
          return new LocationDetailsBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for pod_details is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/priority_seekbar_0".equals(tag)) {
          return new SeekBarBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for priority_seekbar is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/private_vehicles_0".equals(tag)) {
          return new VehiclesBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for private_vehicles is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/qr_code_viewer_0".equals(tag)) {
          return new TicketDetailBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for qr_code_viewer is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/quick_booking_item_0".equals(tag)) {
          return new QuickBookingItemBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for quick_booking_item is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/quick_bookings_0".equals(tag)) {
          return new QuickBookingsBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for quick_bookings is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/routes_0".equals(tag)) {
          return new TripResultBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for routes is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/safety_info_view_0".equals(tag)) {
          return new FriendlinessItemBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for safety_info_view is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/search_0".equals(tag)) {
          return new TripFragmentBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for search is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/search_error_0".equals(tag)) {
          return new SearchErrorBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for search_error is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/search_location_0".equals(tag)) {
          return new SearchLocationBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for search_location is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/search_view_and_city_selector_0".equals(tag)) {
          return new ChangeSearchBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for search_view_and_city_selector is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/service_0".equals(tag)) {
          return new ServiceEntryBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for service is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/settings_parent_0".equals(tag)) {
          return new ToolbarLayoutBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for settings_parent is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/sms_bus_alert_0".equals(tag)) {
          return new SmsBusAlertBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for sms_bus_alert is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/station_map_0".equals(tag)) {
          return new PdfViewLayoutBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for station_map is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/success_quick_booking_0".equals(tag)) {
          return new QuickBookingBinding2(fuel, view);
        }
        throw new IllegalArgumentException("The tag for success_quick_booking is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/summary_segment_0".equals(tag)) {
          return new SummarySegmentBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for summary_segment is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/temporary_url_handler_0".equals(tag)) {
          return new TemporaryUrlHandlerBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for temporary_url_handler is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/timetable_entry_0".equals(tag)) {
          // timetable_entry builds TripDetailRowBinding, while timetable_entry2 in the next case
          // builds TimetableEntryBindingImpl. The tags differ only by the 2 before _0, and equals
          // compares whole strings, so layout/timetable_entry_0 never satisfies case 72 and the
          // reverse never satisfies this case.
          return new TripDetailRowBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for timetable_entry is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/timetable_entry2_0".equals(tag)) {
          return new TimetableEntryBindingImpl(fuel, view);
        }
        throw new IllegalArgumentException("The tag for timetable_entry2 is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/timetable_occupancy_0".equals(tag)) {
          // Like my_personal_data_section (compact number 40), timetable_occupancy has a binding
          // that takes an array of views. The single root is therefore wrapped in a new
          // one-element array, and the view-array overload handles the same layout for callers
          // that pass several views.
          return new TimetableListBinding(fuel, new View[] {view});
        }
        throw new IllegalArgumentException("The tag for timetable_occupancy is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/train_item_0".equals(tag)) {
          return new OccupancyIconBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for train_item is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/transit_mode_0".equals(tag)) {
          return new TransportModeSwitchBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for transit_mode is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/transport_mode_details_0".equals(tag)) {
          return new ItineraryOptionsBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for transport_mode_details is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/transport_mode_item_0".equals(tag)) {
          return new TransportItemBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for transport_mode_item is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/transport_mode_selector2_0".equals(tag)) {
          // transport_mode_selector2 builds ToolbarRecyclerBinding. The 2 is part of both the
          // layout name and the tag, so the tag checked here is layout/transport_mode_selector2_0.
          return new ToolbarRecyclerBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for transport_mode_selector2 is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/trip_result_pager_0".equals(tag)) {
          return new TripResultPagerBinding2(fuel, view);
        }
        throw new IllegalArgumentException("The tag for trip_result_pager is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/trip_segment_0".equals(tag)) {
          return new TripSegmentItemBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for trip_segment is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/trip_segment_item_common_0".equals(tag)) {
          return new TripDetailsQuickBookingBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for trip_segment_item_common is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/trip_segments_0".equals(tag)) {
          return new TripSegmentsBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for trip_segments is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/tutorial_item_0".equals(tag)) {
          return new TutorialItemBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for tutorial_item is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/url_resolver_0".equals(tag)) {
          return new UrlResolverBinding2(fuel, view);
        }
        throw new IllegalArgumentException("The tag for url_resolver is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/v4_list_item_location_suggestion_0".equals(tag)) {
          return new V4ListItemLocationSuggestionBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for v4_list_item_location_suggestion is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/valid_booking_count_0".equals(tag)) {
          return new ValidBookingCountBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for valid_booking_count is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/view_vehicle_item_0".equals(tag)) {
          return new ViewVehicleItemBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for view_vehicle_item is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/work_day_0".equals(tag)) {
          return new WorkDayBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for work_day is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/work_time_summary_0".equals(tag)) {
          // Compact number 89 is the highest in layoutIdByViewId. It gives (89 - 1) / 50 = 1 in
          // getDataBinder, which is why it lands in this method.
          return new TripDetailBinding(fuel, view);
        }
        throw new IllegalArgumentException("The tag for work_time_summary is invalid. Received: " + tag);
      }
    }
    // Returned only for a compact number that this block has no case for, such as 90 to 100 if the
    // table ever grows past 89 without new cases.
    return null;
  }

  /**
   * Keyed by R.layout resource id despite its name; the values are the compact numbers 1 to 89
   * that the switch statements use. The initial capacity 89 equals the number of entries put
   * below. SparseIntArray.get returns 0 for a missing key, so no layout is given number 0 and
   * every caller tests for a value above 0.
   */
  private static final SparseIntArray layoutIdByViewId = new SparseIntArray(89);
  static {
    // Numbers follow ascending order of layout name, and each must equal the case label that
    // builds that layout's binding. If two layouts shared a number, both would reach one case, and
    // its tag check would reject one of them with IllegalArgumentException.
    layoutIdByViewId.put(R.layout.action_view, 1);
    layoutIdByViewId.put(R.layout.activity_sms_bus_alert, 2);
    layoutIdByViewId.put(R.layout.add_credit_card, 3);
    layoutIdByViewId.put(R.layout.add_to_home_screen_card, 4);
    layoutIdByViewId.put(R.layout.agenda2, 5);
    layoutIdByViewId.put(R.layout.agenda_event, 6);
    layoutIdByViewId.put(R.layout.agenda_has_home, 7);
    layoutIdByViewId.put(R.layout.agenda_has_work, 8);
    layoutIdByViewId.put(R.layout.agenda_home, 9);
    layoutIdByViewId.put(R.layout.agenda_manual_trip, 10);
    layoutIdByViewId.put(R.layout.agenda_no_home, 11);
    layoutIdByViewId.put(R.layout.agenda_no_work, 12);
    layoutIdByViewId.put(R.layout.agenda_trip, 13);
    layoutIdByViewId.put(R.layout.agenda_work, 14);
    layoutIdByViewId.put(R.layout.alternative_trip, 15);
    layoutIdByViewId.put(R.layout.alternative_trips, 16);
    layoutIdByViewId.put(R.layout.city, 17);
    layoutIdByViewId.put(R.layout.city_picker, 18);
    layoutIdByViewId.put(R.layout.credit_sources_of_data, 19);
    layoutIdByViewId.put(R.layout.data_provider, 20);
    layoutIdByViewId.put(R.layout.data_providers, 21);
    layoutIdByViewId.put(R.layout.dialog_date_time_picker, 22);
    layoutIdByViewId.put(R.layout.event_details, 23);
    layoutIdByViewId.put(R.layout.favorite_item, 24);
    layoutIdByViewId.put(R.layout.fragment_add_vehicle, 25);
    layoutIdByViewId.put(R.layout.fragment_favorite, 26);
    layoutIdByViewId.put(R.layout.fragment_favourites, 27);
    layoutIdByViewId.put(R.layout.fragment_view_location, 28);
    layoutIdByViewId.put(R.layout.fragment_view_timetable, 29);
    layoutIdByViewId.put(R.layout.home, 30);
    layoutIdByViewId.put(R.layout.layout_create_shortcut, 31);
    layoutIdByViewId.put(R.layout.main, 32);
    layoutIdByViewId.put(R.layout.mini_booked_trip, 33);
    layoutIdByViewId.put(R.layout.my_account, 34);
    layoutIdByViewId.put(R.layout.my_booking, 35);
    layoutIdByViewId.put(R.layout.my_bookings, 36);
    layoutIdByViewId.put(R.layout.my_bookings_fetcher, 37);
    layoutIdByViewId.put(R.layout.my_bookings_section, 38);
    layoutIdByViewId.put(R.layout.my_personal_data, 39);
    layoutIdByViewId.put(R.layout.my_personal_data_section, 40);
    layoutIdByViewId.put(R.layout.my_personal_data_switch_section, 41);
    layoutIdByViewId.put(R.layout.myki_tutorial, 42);
    layoutIdByViewId.put(R.layout.onboarding, 43);
    layoutIdByViewId.put(R.layout.onboarding_home_work, 44);
    layoutIdByViewId.put(R.layout.onboarding_modes, 45);
    layoutIdByViewId.put(R.layout.onboarding_priorities, 46);
    layoutIdByViewId.put(R.layout.onboarding_transport_mode, 47);
    layoutIdByViewId.put(R.layout.onboarding_welcome, 48);
    layoutIdByViewId.put(R.layout.optus_stop, 49);
    layoutIdByViewId.put(R.layout.optus_timetables, 50);
    // Number 51 starts the second block of fifty, so from here down each layout's binding is built
    // by createBindingGroupTwo.
    layoutIdByViewId.put(R.layout.parking_lot, 51);
    layoutIdByViewId.put(R.layout.pod_details, 52);
    layoutIdByViewId.put(R.layout.priority_seekbar, 53);
    layoutIdByViewId.put(R.layout.private_vehicles, 54);
    layoutIdByViewId.put(R.layout.qr_code_viewer, 55);
    layoutIdByViewId.put(R.layout.quick_booking_item, 56);
    layoutIdByViewId.put(R.layout.quick_bookings, 57);
    layoutIdByViewId.put(R.layout.routes, 58);
    layoutIdByViewId.put(R.layout.safety_info_view, 59);
    layoutIdByViewId.put(R.layout.search, 60);
    layoutIdByViewId.put(R.layout.search_error, 61);
    layoutIdByViewId.put(R.layout.search_location, 62);
    layoutIdByViewId.put(R.layout.search_view_and_city_selector, 63);
    layoutIdByViewId.put(R.layout.service, 64);
    layoutIdByViewId.put(R.layout.settings_parent, 65);
    layoutIdByViewId.put(R.layout.sms_bus_alert, 66);
    layoutIdByViewId.put(R.layout.station_map, 67);
    layoutIdByViewId.put(R.layout.success_quick_booking, 68);
    layoutIdByViewId.put(R.layout.summary_segment, 69);
    layoutIdByViewId.put(R.layout.temporary_url_handler, 70);
    layoutIdByViewId.put(R.layout.timetable_entry, 71);
    layoutIdByViewId.put(R.layout.timetable_entry2, 72);
    layoutIdByViewId.put(R.layout.timetable_occupancy, 73);
    layoutIdByViewId.put(R.layout.train_item, 74);
    layoutIdByViewId.put(R.layout.transit_mode, 75);
    layoutIdByViewId.put(R.layout.transport_mode_details, 76);
    layoutIdByViewId.put(R.layout.transport_mode_item, 77);
    layoutIdByViewId.put(R.layout.transport_mode_selector2, 78);
    layoutIdByViewId.put(R.layout.trip_result_pager, 79);
    layoutIdByViewId.put(R.layout.trip_segment, 80);
    layoutIdByViewId.put(R.layout.trip_segment_item_common, 81);
    layoutIdByViewId.put(R.layout.trip_segments, 82);
    layoutIdByViewId.put(R.layout.tutorial_item, 83);
    layoutIdByViewId.put(R.layout.url_resolver, 84);
    layoutIdByViewId.put(R.layout.v4_list_item_location_suggestion, 85);
    layoutIdByViewId.put(R.layout.valid_booking_count, 86);
    layoutIdByViewId.put(R.layout.view_vehicle_item, 87);
    layoutIdByViewId.put(R.layout.work_day, 88);
    layoutIdByViewId.put(R.layout.work_time_summary, 89);
  }

  /**
   * Resolves a layout inflated with a single root. It translates the R.layout id to its compact
   * number, requires the root view to carry a tag, and chooses the factory by block of fifty. For
   * example, R.layout.parking_lot maps to 51, and (51 - 1) / 50 = 1, so createBindingGroupTwo
   * checks that the tag is layout/parking_lot_0 and returns a new ParkingItemBindingImpl. A layout
   * id missing from the table gives 0, and the method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent fuel, View view, int layoutId) {
    // A layout id that is not in the table yields 0 here, and the next test treats 0 as a layout
    // this mapper does not handle.
    int localizedLayoutId = layoutIdByViewId.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so a view from an unknown layout is never
      // checked for a tag and causes no exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag fails here with RuntimeException. Without this
        // check, the factory case would compare against null and report a tag of null through
        // IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // Numbers 1 to 50 give (n - 1) / 50 = 0. Subtracting 1 first keeps 50 in this block, since
        // 50 / 50 alone would be 1 and would send layout 50 to the wrong factory.
        case 0: {
          return createBindingGroupOne(fuel, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 100 give 1. There is no case for a quotient of 2 or more, so such a number
        // would skip both factories and return null below.
        case 1: {
          return createBindingGroupTwo(fuel, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout id outside the table, or for a block with no factory method.
    return null;
  }

  /**
   * Resolves a layout whose binding is built from several root views. The tag is read from the
   * first view only. Only compact numbers 40 and 73 are handled. Every other layout returns null
   * from this overload, even one that is present in layoutIdByViewId, so those layouts are built
   * only through the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent fuel, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps the views[0] read
    // below from throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdByViewId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags on the remaining views in the array are not
      // examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the compact number directly rather than by block, because only two layouts use
      // this path. Their numbers must match layoutIdByViewId and the array-wrapping cases in the
      // two factory methods.
      switch(localizedLayoutId) {
        case  40: {
          if("layout/my_personal_data_section_0".equals(tag)) {
            // The caller's array is passed on unchanged, whereas the single-view overload wraps
            // its one view in a new array before calling this same constructor.
            return new TextButtonBinding(fuel, views);
          }
          throw new IllegalArgumentException("The tag for my_personal_data_section is invalid. Received: " + tag);
        }
        case  73: {
          if("layout/timetable_occupancy_0".equals(tag)) {
            return new TimetableListBinding(fuel, views);
          }
          throw new IllegalArgumentException("The tag for timetable_occupancy is invalid. Received: " + tag);
        }
      }
    }
    // Returned for a null or empty array, an unknown layout id, or a known layout other than 40 or
    // 73.
    return null;
  }

  /**
   * Reverse lookup from a root view tag to the R.layout id: for example, layout/home_0 gives
   * R.layout.home. A null tag and a tag absent from LayoutIdLookup both give 0, so 0 means not
   * found, and a caller cannot tell the two cases apart.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown key. The conditional unboxes only a non-null value,
    // which avoids the NullPointerException that unboxing a null Integer would raise.
    Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding property name for an id from 0 to 38; for example, 1 gives viewModel. Any
   * id not in BrLookup returns null, because the SparseArray result is passed through with no
   * default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrLookup.brNamesById.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call containing the mappers of eight libraries this module depends
   * on, so the framework can consult them for layouts this class does not know. The capacity 8
   * equals the number of add calls. The unqualified DataBinderMapperImpl in fifth place is the
   * imported calendarselector class; the other classes of the same simple name are written with
   * their full package to keep them apart.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The AndroidX base adapters mapper comes first. The list order is the order of these add
    // calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new BookingDataBinderMapper());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new DataBinderMapperImpl());
    result.add(new ViewDataBinderMapper());
    // This class shares its simple name with the imported superclass DataBinderMapper, so it has
    // to stay fully qualified here; an unqualified name would refer to the AndroidX class.
    result.add(new elrilin.binding.DataBinderMapper());
    result.add(new elrilin.observables.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the id-to-name table in a nested class, so the JVM initialises it only on first access
   * to brNamesById, which happens on the first convertBrIdToString call.
   */
  private static class BrLookup {
    /**
     * The capacity is 40, while 39 entries (ids 0 to 38) are put. SparseArray grows when more are
     * added, so the capacity sets only the initial storage.
     */
    static final SparseArray<String> brNamesById = new SparseArray<String>(40);
    static {
      // Id 0 is _all, the data binding id that stands for every property at once. The other ids
      // run consecutively from 1 to 38 with no gaps.
      brNamesById.put(0, "_all");
      brNamesById.put(1, "viewModel");
      brNamesById.put(2, "title");
      brNamesById.put(3, "onClick");
      brNamesById.put(4, "myBookingView");
      brNamesById.put(5, "onProgressChanged");
      brNamesById.put(6, "thumb");
      brNamesById.put(7, "occupancy");
      brNamesById.put(8, "infoAvailable");
      brNamesById.put(9, "icon");
      brNamesById.put(10, "description");
      brNamesById.put(11, "section");
      brNamesById.put(12, "agendaItemBinding");
      brNamesById.put(13, "itemBinding");
      brNamesById.put(14, "occupancyViewModel");
      brNamesById.put(15, "rightText");
      brNamesById.put(16, "vehicleLocation");
      brNamesById.put(17, "quickBookingListViewModel");
      brNamesById.put(18, "alert");
      brNamesById.put(19, "vehicleModel");
      brNamesById.put(20, "timetablesItemBinding");
      brNamesById.put(21, "w3w");
      brNamesById.put(22, "middleText");
      brNamesById.put(23, "transitModeItemBinding");
      brNamesById.put(24, "modeDetailsViewModel");
      brNamesById.put(25, "buttonText");
      brNamesById.put(26, "viewDelegate");
      brNamesById.put(27, "visibility");
      brNamesById.put(28, "viewHolderFactory");
      brNamesById.put(29, "validBookingViewModel");
      brNamesById.put(30, "wheelchairAvailabilityViewModel");
      brNamesById.put(31, "settingsViewModel");
      brNamesById.put(32, "providerModel");
      brNamesById.put(33, "layoutManager");
      brNamesById.put(34, "handlers");
      brNamesById.put(35, "isEnabled");
      brNamesById.put(36, "serviceViewModel");
      brNamesById.put(37, "leftText");
      brNamesById.put(38, "progress");
    }
  }

  /**
   * Nested holder for the tag-to-layout table that getLayoutId uses, initialised on first access
   * to layoutIdsByTag, like BrLookup. Its keys are the same tag strings the factory cases compare
   * against. Its values are R.layout ids, not compact numbers, so a result from getLayoutId can be
   * passed back to getDataBinder.
   */
  private static class LayoutIdLookup {
    /**
     * HashMap rounds the capacity 89 up to a table of 128 slots. With the default load factor, its
     * resize threshold is 96, which is above the 89 entries put below, so filling the map never
     * triggers a resize.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(89);
    static {
      // Every key ends in _0 and must match, exactly, the literal that the corresponding factory
      // case tests. If a key is missing here, getLayoutId returns 0 for that tag, even though
      // getDataBinder would still build the binding from the layout id.
      layoutIdsByTag.put("layout/action_view_0", R.layout.action_view);
      layoutIdsByTag.put("layout/activity_sms_bus_alert_0", R.layout.activity_sms_bus_alert);
      layoutIdsByTag.put("layout/add_credit_card_0", R.layout.add_credit_card);
      layoutIdsByTag.put("layout/add_to_home_screen_card_0", R.layout.add_to_home_screen_card);
      layoutIdsByTag.put("layout/agenda2_0", R.layout.agenda2);
      layoutIdsByTag.put("layout/agenda_event_0", R.layout.agenda_event);
      layoutIdsByTag.put("layout/agenda_has_home_0", R.layout.agenda_has_home);
      layoutIdsByTag.put("layout/agenda_has_work_0", R.layout.agenda_has_work);
      layoutIdsByTag.put("layout/agenda_home_0", R.layout.agenda_home);
      layoutIdsByTag.put("layout/agenda_manual_trip_0", R.layout.agenda_manual_trip);
      layoutIdsByTag.put("layout/agenda_no_home_0", R.layout.agenda_no_home);
      layoutIdsByTag.put("layout/agenda_no_work_0", R.layout.agenda_no_work);
      layoutIdsByTag.put("layout/agenda_trip_0", R.layout.agenda_trip);
      layoutIdsByTag.put("layout/agenda_work_0", R.layout.agenda_work);
      layoutIdsByTag.put("layout/alternative_trip_0", R.layout.alternative_trip);
      layoutIdsByTag.put("layout/alternative_trips_0", R.layout.alternative_trips);
      layoutIdsByTag.put("layout/city_0", R.layout.city);
      layoutIdsByTag.put("layout/city_picker_0", R.layout.city_picker);
      layoutIdsByTag.put("layout/credit_sources_of_data_0", R.layout.credit_sources_of_data);
      layoutIdsByTag.put("layout/data_provider_0", R.layout.data_provider);
      layoutIdsByTag.put("layout/data_providers_0", R.layout.data_providers);
      layoutIdsByTag.put("layout/dialog_date_time_picker_0", R.layout.dialog_date_time_picker);
      layoutIdsByTag.put("layout/event_details_0", R.layout.event_details);
      layoutIdsByTag.put("layout/favorite_item_0", R.layout.favorite_item);
      layoutIdsByTag.put("layout/fragment_add_vehicle_0", R.layout.fragment_add_vehicle);
      layoutIdsByTag.put("layout/fragment_favorite_0", R.layout.fragment_favorite);
      layoutIdsByTag.put("layout/fragment_favourites_0", R.layout.fragment_favourites);
      layoutIdsByTag.put("layout/fragment_view_location_0", R.layout.fragment_view_location);
      layoutIdsByTag.put("layout/fragment_view_timetable_0", R.layout.fragment_view_timetable);
      layoutIdsByTag.put("layout/home_0", R.layout.home);
      layoutIdsByTag.put("layout/layout_create_shortcut_0", R.layout.layout_create_shortcut);
      layoutIdsByTag.put("layout/main_0", R.layout.main);
      layoutIdsByTag.put("layout/mini_booked_trip_0", R.layout.mini_booked_trip);
      layoutIdsByTag.put("layout/my_account_0", R.layout.my_account);
      layoutIdsByTag.put("layout/my_booking_0", R.layout.my_booking);
      layoutIdsByTag.put("layout/my_bookings_0", R.layout.my_bookings);
      layoutIdsByTag.put("layout/my_bookings_fetcher_0", R.layout.my_bookings_fetcher);
      layoutIdsByTag.put("layout/my_bookings_section_0", R.layout.my_bookings_section);
      layoutIdsByTag.put("layout/my_personal_data_0", R.layout.my_personal_data);
      layoutIdsByTag.put("layout/my_personal_data_section_0", R.layout.my_personal_data_section);
      layoutIdsByTag.put("layout/my_personal_data_switch_section_0", R.layout.my_personal_data_switch_section);
      layoutIdsByTag.put("layout/myki_tutorial_0", R.layout.myki_tutorial);
      layoutIdsByTag.put("layout/onboarding_0", R.layout.onboarding);
      layoutIdsByTag.put("layout/onboarding_home_work_0", R.layout.onboarding_home_work);
      layoutIdsByTag.put("layout/onboarding_modes_0", R.layout.onboarding_modes);
      layoutIdsByTag.put("layout/onboarding_priorities_0", R.layout.onboarding_priorities);
      layoutIdsByTag.put("layout/onboarding_transport_mode_0", R.layout.onboarding_transport_mode);
      layoutIdsByTag.put("layout/onboarding_welcome_0", R.layout.onboarding_welcome);
      layoutIdsByTag.put("layout/optus_stop_0", R.layout.optus_stop);
      layoutIdsByTag.put("layout/optus_timetables_0", R.layout.optus_timetables);
      layoutIdsByTag.put("layout/parking_lot_0", R.layout.parking_lot);
      layoutIdsByTag.put("layout/pod_details_0", R.layout.pod_details);
      layoutIdsByTag.put("layout/priority_seekbar_0", R.layout.priority_seekbar);
      layoutIdsByTag.put("layout/private_vehicles_0", R.layout.private_vehicles);
      layoutIdsByTag.put("layout/qr_code_viewer_0", R.layout.qr_code_viewer);
      layoutIdsByTag.put("layout/quick_booking_item_0", R.layout.quick_booking_item);
      layoutIdsByTag.put("layout/quick_bookings_0", R.layout.quick_bookings);
      layoutIdsByTag.put("layout/routes_0", R.layout.routes);
      layoutIdsByTag.put("layout/safety_info_view_0", R.layout.safety_info_view);
      layoutIdsByTag.put("layout/search_0", R.layout.search);
      layoutIdsByTag.put("layout/search_error_0", R.layout.search_error);
      layoutIdsByTag.put("layout/search_location_0", R.layout.search_location);
      layoutIdsByTag.put("layout/search_view_and_city_selector_0", R.layout.search_view_and_city_selector);
      layoutIdsByTag.put("layout/service_0", R.layout.service);
      layoutIdsByTag.put("layout/settings_parent_0", R.layout.settings_parent);
      layoutIdsByTag.put("layout/sms_bus_alert_0", R.layout.sms_bus_alert);
      layoutIdsByTag.put("layout/station_map_0", R.layout.station_map);
      layoutIdsByTag.put("layout/success_quick_booking_0", R.layout.success_quick_booking);
      layoutIdsByTag.put("layout/summary_segment_0", R.layout.summary_segment);
      layoutIdsByTag.put("layout/temporary_url_handler_0", R.layout.temporary_url_handler);
      layoutIdsByTag.put("layout/timetable_entry_0", R.layout.timetable_entry);
      layoutIdsByTag.put("layout/timetable_entry2_0", R.layout.timetable_entry2);
      layoutIdsByTag.put("layout/timetable_occupancy_0", R.layout.timetable_occupancy);
      layoutIdsByTag.put("layout/train_item_0", R.layout.train_item);
      layoutIdsByTag.put("layout/transit_mode_0", R.layout.transit_mode);
      layoutIdsByTag.put("layout/transport_mode_details_0", R.layout.transport_mode_details);
      layoutIdsByTag.put("layout/transport_mode_item_0", R.layout.transport_mode_item);
      layoutIdsByTag.put("layout/transport_mode_selector2_0", R.layout.transport_mode_selector2);
      layoutIdsByTag.put("layout/trip_result_pager_0", R.layout.trip_result_pager);
      layoutIdsByTag.put("layout/trip_segment_0", R.layout.trip_segment);
      layoutIdsByTag.put("layout/trip_segment_item_common_0", R.layout.trip_segment_item_common);
      layoutIdsByTag.put("layout/trip_segments_0", R.layout.trip_segments);
      layoutIdsByTag.put("layout/tutorial_item_0", R.layout.tutorial_item);
      layoutIdsByTag.put("layout/url_resolver_0", R.layout.url_resolver);
      layoutIdsByTag.put("layout/v4_list_item_location_suggestion_0", R.layout.v4_list_item_location_suggestion);
      layoutIdsByTag.put("layout/valid_booking_count_0", R.layout.valid_booking_count);
      layoutIdsByTag.put("layout/view_vehicle_item_0", R.layout.view_vehicle_item);
      layoutIdsByTag.put("layout/work_day_0", R.layout.work_day);
      // Last of the 89 entries; its layout has compact number 89 in layoutIdByViewId.
      layoutIdsByTag.put("layout/work_time_summary_0", R.layout.work_time_summary);
    }
  }
}
