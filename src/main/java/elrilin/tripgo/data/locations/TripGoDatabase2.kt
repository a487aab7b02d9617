/*
 * Defines a Room database for transit location data and the schema migrations that move an
 * on-device copy from version 2 up to 12. create() opens the file "tripgo2.db" and registers one
 * migration per version step, so Room can chain them from whatever version is on disk. A version 1
 * database is dropped and rebuilt instead. Each migration is a lazily built object that runs raw
 * SQL on the open database, and after migrating Room checks the resulting tables against the
 * schema it expects.
 */
package elrilin.tripgo.data.locations

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import elrilin.tripgo.data.alerts.AlertSyncDao
import elrilin.tripgo.data.alerts.ServiceAlertsDao
import elrilin.tripgo.data.alerts.StopRelationDao
import elrilin.tripgo.data.locations.bikepods.BikePodLocationStore
import elrilin.tripgo.data.locations.carparks.CarParkStorage
import elrilin.tripgo.data.locations.carpods.CarPodRepository
import elrilin.tripgo.data.locations.onstreetparking.SpotsCallback
import elrilin.tripgo.data.stops.StopDao

/**
 * Room generates the concrete subclass, including the bodies of the abstract getters below; each
 * getter hands back one DAO for its group of tables.
 */
abstract class TripGoDatabase2 : RoomDatabase() {
  abstract fun getCarParkDao(): CarParkStorage
  abstract fun getCarPodDao(): CarPodRepository
  abstract fun getBikePodDao(): BikePodLocationStore
  abstract fun getStopDao(): StopDao
  abstract fun getServiceAlertDao(): AlertSyncDao
  abstract fun getRealtimeInfoDao(): StopRelationDao
  abstract fun getOnStreetParkingDao(): SpotsCallback
  abstract fun getParentStopDao(): ServiceAlertsDao

  companion object {
    /**
     * Each call builds a new database object, and it is given the application context so that it
     * does not hold on to an Activity. Only version 1 is wiped; starting from any other version
     * that has no chain of migrations, Room throws when it opens the database. For example, a
     * version 5 file runs 5→6, 6→7 and so on through 11→12, in that order.
     */
    fun create(context: Context): TripGoDatabase2 {
      return Room.databaseBuilder(
        context.getApplicationContext(),
        TripGoDatabase2::class.java, "tripgo2.db"
      )
        .fallbackToDestructiveMigrationFrom(1)
        .addMigrations(MIGRATION_2_3)
        .addMigrations(MIGRATION_3_4)
        .addMigrations(MIGRATION_4_5)
        .addMigrations(MIGRATION_5_6)
        .addMigrations(MIGRATION_6_7)
        .addMigrations(MIGRATION_7_8)
        .addMigrations(MIGRATION_8_9)
        .addMigrations(MIGRATION_9_10)
        .addMigrations(MIGRATION_10_11)
        .addMigrations(MIGRATION_11_12)
        .build()
    }

    /**
     * The lazy delegate builds the object on first access, which happens when create() registers
     * it, and the default lazy mode synchronises that first access. This step creates the
     * stopLocations table and adds mode-info columns to bikepods.
     */
    val MIGRATION_2_3: Migration by lazy {
      object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
          database.execSQL(
            /* sql = */ "CREATE TABLE stopLocations (address TEXT, code TEXT NOT NULL, name TEXT NOT NULL, popularify INTEGER NOT NULL, services TEXT NOT NULL, stopType TEXT NOT NULL, timeZone TEXT, wheelchairAccessible INTEGER NOT NULL, lat REAL NOT NULL, lng REAL NOT NULL, modeinfo_identifier TEXT, modeinfo_alt TEXT, modeinfo_localIcon TEXT, modeinfo_remoteIcon TEXT, modeinfo_remoteDarkIcon TEXT, modeinfo_description TEXT, modeinfo_remoteIconIsTemplate INTEGER NOT NULL, modeinfo_serviceColor_red INTEGER, modeinfo_serviceColor_blue INTEGER, modeinfo_serviceColor_green INTEGER, PRIMARY KEY(code))"
          )
          // SQLite's ADD COLUMN takes one column per statement, hence the separate calls; existing
          // bikepods rows get NULL in each new column.
          database.execSQL(
            "ALTER TABLE bikepods ADD COLUMN modeinfo_description TEXT"
          )
          database.execSQL(
            "ALTER TABLE bikepods ADD COLUMN modeinfo_remoteIconIsTemplate INTEGER"
          )
          database.execSQL(
            "ALTER TABLE bikepods ADD COLUMN modeinfo_serviceColor_red INTEGER"
          )
          database.execSQL(
            "ALTER TABLE bikepods ADD COLUMN modeinfo_serviceColor_blue INTEGER"
          )
          database.execSQL(
            "ALTER TABLE bikepods ADD COLUMN modeinfo_serviceColor_green INTEGER"
          )
        }
      }
    }

    val MIGRATION_3_4: Migration by lazy {
      object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
          // With IF NOT EXISTS, this statement does nothing if the table is already present,
          // instead of failing the migration.
          database.execSQL(
           "CREATE TABLE IF NOT EXISTS scheduledServiceRealtimeInfo (id INTEGER NOT NULL, realTimeDeparture INTEGER NOT NULL, realTimeArrival INTEGER NOT NULL, PRIMARY KEY(id))"
          )
        }
      }
    }

    val MIGRATION_4_5: Migration by lazy {
      object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
          // Both pod tables gain a nullable deepLink column, so rows stored before this step read
          // back with no link.
          database.execSQL(
            "ALTER TABLE bikepods ADD COLUMN deepLink TEXT"
          )
          database.execSQL(
            "ALTER TABLE carPods ADD COLUMN deepLink TEXT"
          )
        }
      }
    }

    val MIGRATION_5_6: Migration by lazy {
      object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
          database.execSQL("ALTER TABLE bikepods ADD COLUMN operator_appURLAndroid TEXT")
          database.execSQL("ALTER TABLE carPods ADD COLUMN appURLAndroid TEXT")
        }
      }
    }

    val MIGRATION_6_7: Migration by lazy {
      object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
          // The two-column primary key stores each parent/child stop pair at most once.
          database.execSQL("CREATE TABLE IF NOT EXISTS `parent_stops_to_children_stops` (`parentStopCode` TEXT NOT NULL, `childrenStopCode` TEXT NOT NULL, PRIMARY KEY(`parentStopCode`, `childrenStopCode`))")
        }
      }
    }

    val MIGRATION_7_8: Migration by lazy {
      object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
          // The whole table is created at once with its key on identifier, so this step adds no
          // columns to any existing table.
          database.execSQL("CREATE TABLE IF NOT EXISTS `onStreetParkings` (`identifier` TEXT NOT NULL, `cellId` TEXT NOT NULL, `name` TEXT NOT NULL, `encodedPolyline` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `address` TEXT, `info` TEXT NOT NULL, `availableContent` TEXT NOT NULL, `modeIdentifier` TEXT, `localIconName` TEXT NOT NULL, `remoteIconName` TEXT, `operator_name` TEXT NOT NULL, `phone` TEXT, `website` TEXT, PRIMARY KEY(`identifier`))")
        }
      }
    }

    val MIGRATION_8_9: Migration by lazy {
      object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
          database.execSQL("CREATE TABLE IF NOT EXISTS `serviceAlerts` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `remoteHashCode` INTEGER NOT NULL, `severity` TEXT NOT NULL, `text` TEXT, `url` TEXT, `remoteIcon` TEXT, `lastUpdated` INTEGER NOT NULL, `fromDate` INTEGER NOT NULL, `location_lat` REAL, `location_lng` REAL, `location_timezone` TEXT, `location_address` TEXT, `action_text` TEXT, `action_type` TEXT, `action_excludedStopCodes` TEXT, PRIMARY KEY(`id`))")
          // service_alert links trips to alerts by id; its composite key stops the same pair from
          // being stored twice.
          database.execSQL("CREATE TABLE IF NOT EXISTS `service_alert` (`serviceTripId` TEXT NOT NULL, `alertId` TEXT NOT NULL, PRIMARY KEY(`serviceTripId`, `alertId`))")
        }
      }
    }

    val MIGRATION_9_10: Migration by lazy {
      object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
          // All stored alerts are lost here. serviceAlerts comes back with a serviceTripId column
          // but is still keyed on id alone, so there is one row per alert id, and service_alert is
          // not recreated.
          database.execSQL("DROP TABLE `serviceAlerts`")
          database.execSQL("DROP TABLE `service_alert`")
          database.execSQL("CREATE TABLE IF NOT EXISTS `serviceAlerts` (`id` TEXT NOT NULL, `serviceTripId` TEXT NOT NULL, `title` TEXT NOT NULL, `remoteHashCode` INTEGER NOT NULL, `severity` TEXT NOT NULL, `text` TEXT, `url` TEXT, `remoteIcon` TEXT, `lastUpdated` INTEGER NOT NULL, `fromDate` INTEGER NOT NULL, `location_lat` REAL, `location_lng` REAL, `location_timezone` TEXT, `location_address` TEXT, `action_text` TEXT, `action_type` TEXT, `action_excludedStopCodes` TEXT, PRIMARY KEY(`id`))")
        }
      }
    }

    val MIGRATION_10_11: Migration by lazy {
      object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
          // The existing rows are cleared first, so after the upgrade every row in the table was
          // written when parkingVacancy already existed.
          database.execSQL("DELETE FROM onStreetParkings")
          database.execSQL("ALTER TABLE onStreetParkings ADD COLUMN parkingVacancy TEXT")
        }
      }
    }

    val MIGRATION_11_12: Migration by lazy {
      object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
          // This step changes no schema; it only empties carPods, so the table is empty at version
          // 12.
          database.execSQL("DELETE FROM carPods")
        }
      }
    }
  }
}
