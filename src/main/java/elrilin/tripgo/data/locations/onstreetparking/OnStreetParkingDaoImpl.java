/*
 * Writes on-street parking spots into the Room table onStreetParkings whenever a list of spots
 * arrives through SpotsCallback. The constructor prepares one EntityInsertionAdapter, which
 * supplies the insert SQL and binds each spot's fields to the sixteen placeholders. onSpotsLoaded
 * then runs the insert for the whole list inside one database transaction.
 */
package elrilin.tripgo.data.locations.onstreetparking;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import elrilin.tripgo.data.locations.carparks.CarParkAttribute;

public final class OnStreetParkingDaoImpl implements SpotsCallback {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<OnStreetParkingSpot> __insertionAdapterOfOnStreetParkingSpot;

  public OnStreetParkingDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Created once per instance and reused for every batch, so the insert statement does not need
    // to be rebuilt for each spot.
    this.__insertionAdapterOfOnStreetParkingSpot = new EntityInsertionAdapter<OnStreetParkingSpot>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a spot whose key matches an existing row overwrite that row instead of
        // failing the batch.
        return "INSERT OR REPLACE INTO `onStreetParkings`(`identifier`,`cellId`,`name`,`encodedPolyline`,`lat`,`lng`,`address`,`info`,`parkingVacancy`,`availableContent`,`modeIdentifier`,`localIconName`,`remoteIconName`,`operator_name`,`phone`,`website`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnStreetParkingSpot value) {
        // Bind indexes follow the column order of the query above, not the field names. For
        // example, index 1 is `identifier` and takes value.name, and index 3 is `name` and takes
        // value.id. Any change to the column list must be matched here.
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
        if (value.cellId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.cellId);
        }
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.notes == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.notes);
        }
        // lat and lng are bound without a null branch, unlike the string columns.
        stmt.bindDouble(5, value.getLatitude());
        stmt.bindDouble(6, value.getLongitude());
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        if (value.title == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.title);
        }
        final String _tmp;
        // The availability value is stored as a string produced by
        // ParkingAvailabilityNames.nameOf. A null result is stored as SQL NULL.
        _tmp = ParkingAvailabilityNames.nameOf(value.getAvailability());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        if (value.restrictionCodes == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.restrictionCodes);
        }
        if (value.getModeId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModeId());
        }
        if (value.localIconName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.localIconName);
        }
        if (value.getRemoteIconName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRemoteIconName());
        }
        // The provider is flattened into columns 14 to 16. When there is no provider, all three
        // are bound to NULL, so every placeholder still gets a value.
        final CarParkAttribute _tmpProvider;
        _tmpProvider = value.provider;
        if (_tmpProvider != null) {
          if (_tmpProvider.key == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpProvider.key);
          }
          if (_tmpProvider.getLabel() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpProvider.getLabel());
          }
          if (_tmpProvider.getValue() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpProvider.getValue());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
  }

  @Override
  public void onSpotsLoaded(final List<OnStreetParkingSpot> spots) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the batch
    // back, so either every spot in the list is written or none is.
    __db.beginTransaction();
    try {
      // Binds and executes the prepared statement once for each element of the list.
      __insertionAdapterOfOnStreetParkingSpot.insert(spots);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
