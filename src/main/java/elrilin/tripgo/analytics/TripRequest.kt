package elrilin.tripgo.analytics

import com.elrilin.android.common.model.Query

/**
 * There are many places trip request may come from, such as Agenda, Widget, Favorite, etc.
 * At the request stage, some analytics info must be provided, for example, trip source.
 * This class helps to track and combine different trip request type with necessary info ahead.
 */
sealed class TripRequest {

  // Some of trip request would allow to retry, so provide this flag if necessary
  private val retryable: Boolean = false

  abstract val query: Query

  // Return an unknown source by default
  open fun tripSource(): TripSource = TripSource.Unknown

  /**
   * False unless a subclass overrides it, since retryable is never set. ForViewLocation,
   * ForWidget, ForFavorite, ForTimetable and ByManualA2bTripRequest return true.
   */
  open val isRetryable: Boolean
    get() = retryable

  /**
   * -1 means no extra location info; only ByManualA2bTripRequest supplies its own value.
   */
  open val additionalLocationInfo: Int
    get() = -1

  data class ViewLocationTripRequest(override val query: Query) : TripRequest() {
    override val isRetryable = true
  }

  data class WidgetTripRequest(override val query: Query) : TripRequest() {
    override val isRetryable = true
  }

  data class FavoriteTripRequest(override val query: Query) : TripRequest() {
    override fun tripSource() = TripSource.Favorite

    override val isRetryable = true
  }

  /**
   * Keeps every default: not retryable, Unknown source, -1 location info.
   */
  data class TripBrokenRequest(override val query: Query) : TripRequest()

  data class TimetableTripRequest(override val query: Query) : TripRequest() {
    override val isRetryable = true
  }

  data class SingleTripResultRequest(
      override val query: Query,
      private val tripSource: TripSource
  ) : TripRequest() {
    override fun tripSource() = tripSource
  }

  /**
   * As a constructor property, additionalLocationInfo also takes part in equals and hashCode.
   */
  data class ManualA2bTripRequest(
      override val query: Query,
      override val additionalLocationInfo: Int)
    : TripRequest() {

    override fun tripSource() = TripSource.Manual

    override val isRetryable: Boolean
      get() = true
  }

  data class ExternalTripRequest(override val query: Query) : TripRequest() {
    override fun tripSource() = TripSource.External
  }

  data class AlternativeTripsRequest(
      override val query: Query,
      val tripSource: TripSource
  ) : TripRequest() {
    override fun tripSource() = tripSource
  }

  data class AgendaTripRequest(override val query: Query) : TripRequest() {
    override fun tripSource() = TripSource.Agenda
  }

}
