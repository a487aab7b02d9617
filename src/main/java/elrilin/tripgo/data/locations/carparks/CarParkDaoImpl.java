/*
 * Writes a batch of car-park data into five SQLite tables through Room as one unit. The
 * constructor builds five insertion adapters, and each pairs an INSERT OR REPLACE statement with a
 * bind method that copies one entity's fields into the numbered placeholders, binding SQL NULL for
 * each null reference. storeMappedCarParks runs the adapters in a fixed order inside one
 * transaction. If any insert throws, the transaction is never marked successful, so none of the
 * five lists is kept.
 */
package elrilin.tripgo.data.locations.carparks;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * The adapter fields use the raw EntityInsertionAdapter type, so each insert(list) call below is
 * unchecked.
 */
@SuppressWarnings("unchecked")
public final class CarParkDaoImpl implements CarParkStorage {
  /**
   * Shared by all five adapters; it also owns the transaction that storeMappedCarParks opens and
   * closes.
   */
  private final RoomDatabase database;

  /**
   * Built once in the constructor and reused for every batch. The type argument given at
   * construction decides which entity class bind() casts to.
   */
  private final EntityInsertionAdapter carParkInsertionAdapter;

  private final EntityInsertionAdapter openingDayInsertionAdapter;

  private final EntityInsertionAdapter openingTimeInsertionAdapter;

  private final EntityInsertionAdapter pricingTableInsertionAdapter;

  private final EntityInsertionAdapter pricingEntryInsertionAdapter;

  public CarParkDaoImpl(RoomDatabase database) {
    this.database = database;
    // Binds 13 placeholders in column order. Columns 4 and 5 come from primitive doubles, so they
    // are never NULL.
    this.carParkInsertionAdapter = new EntityInsertionAdapter<CarParkCellEntry>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides on a unique or primary key is replaced instead of
        // making the batch fail.
        return "INSERT OR REPLACE INTO `carParks`(`identifier`,`cellId`,`name`,`lat`,`lng`,`address`,`info`,`modeIdentifier`,`localIconName`,`remoteIconName`,`operator_name`,`phone`,`website`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarParkCellEntry value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.cellId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.cellId);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        if (value.getAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress());
        }
        // Column 7 is `info`, and it is filled from getCarParkId(), not from a field named info.
        if (value.getCarParkId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCarParkId());
        }
        if (value.getModeId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModeId());
        }
        if (value.localIconName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.localIconName);
        }
        if (value.getRemoteIconName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemoteIconName());
        }
        // The operator object is flattened into three columns. When it is null, all three are
        // bound to NULL, so every placeholder is still set on each row.
        CarParkAttribute _tmpOperator = value.operator;
        if(_tmpOperator != null) {
          if (_tmpOperator.key == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpOperator.key);
          }
          if (_tmpOperator.getLabel() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpOperator.getLabel());
          }
          if (_tmpOperator.getValue() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpOperator.getValue());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    // Binds id to `id`, the entity's name to `carParkId`, and fuelType to `name`.
    this.openingDayInsertionAdapter = new EntityInsertionAdapter<CarParkVehicle>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `OpeningDayEntity`(`id`,`carParkId`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarParkVehicle value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.fuelType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fuelType);
        }
      }
    };
    // getRateCount() feeds the `id` column, rateName goes to `openingDayId`, rateDescription to
    // `opens`, and rateUnit to `closes`.
    this.openingTimeInsertionAdapter = new EntityInsertionAdapter<CarParkRate>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound 0 into NULL. A rate count of 0 stores NULL as the id, while a
        // count of 5 stores 5.
        return "INSERT OR REPLACE INTO `OpeningTimeEntity`(`id`,`openingDayId`,`opens`,`closes`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarParkRate value) {
        stmt.bindLong(1, value.getRateCount());
        if (value.rateName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.rateName);
        }
        if (value.rateDescription == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.rateDescription);
        }
        if (value.rateUnit == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.rateUnit);
        }
      }
    };
    // Besides id and name→title, getType() goes to `subtitle`, address to `currencySymbol`, phone
    // to `currency`, and website to `carParkId`.
    this.pricingTableInsertionAdapter = new EntityInsertionAdapter<CarParkDescriptor>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PricingTableEntity`(`id`,`title`,`subtitle`,`currencySymbol`,`currency`,`carParkId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarParkDescriptor value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.address == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.address);
        }
        if (value.phone == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.phone);
        }
        if (value.website == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.website);
        }
      }
    };
    this.pricingEntryInsertionAdapter = new EntityInsertionAdapter<CarParkSummary>(database) {
      @Override
      public String createQuery() {
        // As with opening times, a capacity of 0 reaches the id column as NULL through nullif.
        return "INSERT OR REPLACE INTO `PricingEntryEntity`(`id`,`price`,`label`,`maxDurationInMinutes`,`pricingTableId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarParkSummary value) {
        // The capacity and rating getters are bound directly with no null check; getSpaces() below
        // is checked first.
        stmt.bindLong(1, value.getCapacity());
        stmt.bindDouble(2, value.getRating());
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        // getSpaces() is checked for null before being bound as a long, so a missing value becomes
        // NULL instead of failing to unbox.
        if (value.getSpaces() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSpaces());
        }
        if (value.name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.name);
        }
      }
    };
  }

  /**
   * The parameter names do not match the tables they fill: `schedule` goes to OpeningDayEntity,
   * `hours` to OpeningTimeEntity, `tables` to PricingTableEntity, and `entries` to
   * PricingEntryEntity.
   */
  @Override
  public void storeMappedCarParks(List<CarParkCellEntry> cars,
     List<CarParkVehicle> schedule,  List<CarParkRate> hours,
     List<CarParkDescriptor> tables, List<CarParkSummary> entries) {
    database.beginTransaction();
    try {
      carParkInsertionAdapter.insert(cars);
      openingDayInsertionAdapter.insert(schedule);
      openingTimeInsertionAdapter.insert(hours);
      pricingTableInsertionAdapter.insert(tables);
      pricingEntryInsertionAdapter.insert(entries);
      // Reached only when all five inserts return normally. An exception skips this line, and
      // endTransaction then rolls back every row written in this call.
      database.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is closed even when an insert throws; otherwise the
      // connection would stay inside an open transaction.
      database.endTransaction();
    }
  }
}
