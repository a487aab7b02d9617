/*
 * Sealed hierarchy tagging where a trip came from for analytics. Each origin carrying a trip group
 * UUID implements TripSourceProvider, returning a fixed TripSource and echoing that UUID as
 * tripGroupId. FromRoutesScreen instead takes its source from the caller and also exposes query
 * and sortOrder through TripQueryHolder.
 */
package elrilin.tripgo.analytics

import com.elrilin.android.common.model.Query

/**
 * This class can help to indicate different trip origins along with any addition info
 * during logging trip analytics.
 */
sealed class TripOrigin {

  /**
   * Declares tripSource as a plain property rather than through TripSourceProvider, so type checks
   * against that interface skip this origin.
   */
  class UnknownOrigin : TripOrigin() {
    val tripSource: TripSource
      get() = TripSource.Unknown
  }

  class AgendaOrigin(val tripGroupUUID: String) : TripOrigin(), TripSourceProvider {
    override val tripSource: TripSource
      get() = TripSource.Agenda

    override val tripGroupId: String
      get() = tripGroupUUID
  }

  class BookingOrigin(val tripGroupUUID: String) : TripOrigin(), TripSourceProvider {
    override val tripSource: TripSource
      get() = TripSource.Booking

    override val tripGroupId: String
      get() = tripGroupUUID
  }

  class ExternalOrigin(val tripGroupUUID: String) : TripOrigin(), TripSourceProvider {
    override val tripSource: TripSource
      get() = TripSource.External

    override val tripGroupId: String
      get() = tripGroupUUID
  }

  /**
   * Unlike the other group origins, the UUID is private and readable only through tripGroupId.
   */
  class UnknownGroupOrigin(private val tripGroupUUID: String) : TripOrigin(), TripSourceProvider {
    override val tripSource: TripSource
      get() = TripSource.Unknown

    override val tripGroupId: String
      get() = tripGroupUUID
  }

  class UnknownTripGroupOrigin(val tripGroupUUID: String) : TripOrigin(), TripSourceProvider {
    override val tripSource: TripSource
      get() = TripSource.Unknown

    override val tripGroupId: String
      get() = tripGroupUUID
  }

  /**
   * Carries only the favorite trip id, with no source or group id.
   */
  data class ForFavoriteTrip(val favoriteTripId: String) : TripOrigin()

  data class FromRoutesScreen(
      override val query: Query,
      val tripGroupUUID: String,
      val displayTripID: Long,
      override val sortOrder: Int,
      override val tripSource: TripSource
  ) : TripOrigin(), TripQueryHolder, TripSourceProvider {
    override val tripGroupId: String
      get() = tripGroupUUID
  }

}
