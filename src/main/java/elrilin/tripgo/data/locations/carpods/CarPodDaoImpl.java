/*
 * Stores car pods and their vehicles in SQLite through Room and reads them back as entity objects.
 * saveCarPods writes both lists in one transaction using INSERT OR REPLACE adapters.
 * fetchCarPodsInArea builds its SQL at call time, with one placeholder per cell id plus four
 * coordinate placeholders. It returns an RxJava Flowable that re-runs the query whenever Room
 * reports the carPods table as changed. getCarPod and getVehicles each run a single blocking query
 * on the calling thread. On both the write and read sides, columns map to fields by position and
 * name, so a change to one mapping has to be matched in the other.
 */
package elrilin.tripgo.data.locations.carpods;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter fields are raw types, so the insert calls in saveCarPods are unchecked.
 */
@SuppressWarnings("unchecked")
public final class CarPodDaoImpl implements CarPodRepository {
  private final RoomDatabase database;

  /**
   * Created once in the constructor. Its bind() fills 18 placeholders per CarPodEntity in the
   * column order of the INSERT.
   */
  private final EntityInsertionAdapter carPodInsertionAdapter;

  /**
   * Writes CarPodVehicle rows. getVehicles reads them back using the reverse of this adapter's
   * column mapping.
   */
  private final EntityInsertionAdapter carPodVehicleInsertionAdapter;

  public CarPodDaoImpl(RoomDatabase database) {
    this.database = database;
    this.carPodInsertionAdapter = new EntityInsertionAdapter<CarPodEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `carPods`(`id`,`address`,`cellId`,`lat`,`lng`,`name`,`localIcon`,`remoteIcon`,`operatorName`,`operatorPhone`,`operatorWebsite`,`availableChargingSpaces`,`availableVehicles`,`totalSpaces`,`lastUpdate`,`inService`,`deepLink`,`appURLAndroid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarPodEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        // The field `key` is stored in the `cellId` column, which fetchCarPodsInArea filters on.
        if (value.key == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.key);
        }
        // Latitude and longitude are primitive doubles, so columns 4 and 5 are never NULL and need
        // no null branch.
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        if (value.name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name);
        }
        if (value.localIcon == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.localIcon);
        }
        if (value.getRemoteIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRemoteIcon());
        }
        if (value.operatorName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.operatorName);
        }
        if (value.getPhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhone());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWebsite());
        }
        // Each of these counts is a boxed Integer, or a Long for lastUpdate. The null check binds
        // SQL NULL instead of unboxing a null, which would throw.
        if (value.getAvailableChargingSpaces() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getAvailableChargingSpaces());
        }
        if (value.getAvailableVehicles() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getAvailableVehicles());
        }
        if (value.getTotalSpaces() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getTotalSpaces());
        }
        if (value.getLastUpdate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getLastUpdate());
        }
        // Booleans are stored as integers: true becomes 1, false becomes 0, and null becomes NULL.
        // The read loops reverse this, so any non-zero value reads back as true.
        final Integer _tmp;
        if (value.getInService() == null) {
          _tmp = null;
        } else {
          _tmp = value.getInService() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp);
        }
        if (value.getDeepLink() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDeepLink());
        }
        if (value.getAppUrlAndroid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAppUrlAndroid());
        }
      }
    };
    // The fields go to columns as follows: capacity→id (through nullif), code→carPodId, name→name,
    // getAddress()→fuelType, and getDescription()→licensePlate. getVehicles reads the same pairs
    // in reverse.
    this.carPodVehicleInsertionAdapter = new EntityInsertionAdapter<CarPodVehicle>(database) {
      @Override
      public String createQuery() {
        // A capacity of 0 is bound as NULL for id by nullif. Any other value is stored as given.
        return "INSERT OR REPLACE INTO `carPodVehicles`(`id`,`carPodId`,`name`,`fuelType`,`licensePlate`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarPodVehicle value) {
        stmt.bindLong(1, value.getCapacity());
        if (value.code == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.code);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
      }
    };
  }

  /**
   * Both lists are written in one transaction, so vehicles are never kept without their pods from
   * the same call, and the reverse also holds.
   */
  @Override
  public void saveCarPods(List<CarPodEntity> carPods, List<CarPodVehicle> vehicles) {
    database.beginTransaction();
    try {
      carPodInsertionAdapter.insert(carPods);
      carPodVehicleInsertionAdapter.insert(vehicles);
      // Marked successful only after both inserts finish. An exception skips this line, and the
      // finally block then rolls both back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * The SQL and its bindings are fixed when this method is called. Later emissions of the Flowable
   * reuse this same statement and argument values.
   */
  @Override
  public Flowable<List<CarPodEntity>> fetchCarPodsInArea(List<String> ids, double south,
      double north, double west, double east) {
    // The SQL is assembled by hand because the IN list needs as many placeholders as there are
    // ids, so the statement text varies from call to call.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from carPods WHERE cellId IN (");
    final int _inputSize = ids.size();
    // Writes one comma-separated `?` per id. For example, three ids produce `IN (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" < lat AND lat < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" < lng AND lng < ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One slot per id plus four coordinates. Three ids give 7 arguments: slots 1 to 3 for ids and
    // 4 to 7 for the doubles.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order starting at slot 1, and a null id is bound as NULL.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Each coordinate slot index is computed from the id count, so all four doubles always come
    // after the ids.
    _argIndex = 1 + _inputSize;
    _statement.bindDouble(_argIndex, south);
    _argIndex = 2 + _inputSize;
    _statement.bindDouble(_argIndex, west);
    _argIndex = 3 + _inputSize;
    _statement.bindDouble(_argIndex, north);
    _argIndex = 4 + _inputSize;
    _statement.bindDouble(_argIndex, east);
    // RxRoom watches the listed table names. Each time Room invalidates carPods, the Callable runs
    // again and emits a fresh list.
    return RxRoom.createFlowable(database, new String[]{"carPods"}, new Callable<List<CarPodEntity>>() {
      @Override
      public List<CarPodEntity> call() throws Exception {
        // Each run opens its own cursor on the shared statement and closes it in the finally block
        // below.
        final Cursor _cursor = database.query(_statement);
        try {
          // Indexes are found by column name once per run, and getColumnIndexOrThrow throws if a
          // name is missing. `cellId` fills key, and operatorPhone and operatorWebsite fill phone
          // and website.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("cellId");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLocalIcon = _cursor.getColumnIndexOrThrow("localIcon");
          final int _cursorIndexOfRemoteIcon = _cursor.getColumnIndexOrThrow("remoteIcon");
          final int _cursorIndexOfOperatorName = _cursor.getColumnIndexOrThrow("operatorName");
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("operatorPhone");
          final int _cursorIndexOfWebsite = _cursor.getColumnIndexOrThrow("operatorWebsite");
          final int _cursorIndexOfAvailableChargingSpaces = _cursor.getColumnIndexOrThrow("availableChargingSpaces");
          final int _cursorIndexOfAvailableVehicles = _cursor.getColumnIndexOrThrow("availableVehicles");
          final int _cursorIndexOfTotalSpaces = _cursor.getColumnIndexOrThrow("totalSpaces");
          final int _cursorIndexOfLastUpdate = _cursor.getColumnIndexOrThrow("lastUpdate");
          final int _cursorIndexOfInService = _cursor.getColumnIndexOrThrow("inService");
          final int _cursorIndexOfDeepLink = _cursor.getColumnIndexOrThrow("deepLink");
          final int _cursorIndexOfAppUrlAndroid = _cursor.getColumnIndexOrThrow("appURLAndroid");
          // The list is sized from the row count. An empty result gives an empty list, not null.
          final List<CarPodEntity> _result = new ArrayList<CarPodEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CarPodEntity _item_1;
            _item_1 = new CarPodEntity();
            _item_1.id = _cursor.getString(_cursorIndexOfId);
            _item_1.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _item_1.key = _cursor.getString(_cursorIndexOfKey);
            _item_1.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _item_1.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            _item_1.name = _cursor.getString(_cursorIndexOfName);
            _item_1.localIcon = _cursor.getString(_cursorIndexOfLocalIcon);
            _item_1.setRemoteIcon(_cursor.getString(_cursorIndexOfRemoteIcon));
            _item_1.operatorName = _cursor.getString(_cursorIndexOfOperatorName);
            _item_1.setPhone(_cursor.getString(_cursorIndexOfPhone));
            _item_1.setWebsite(_cursor.getString(_cursorIndexOfWebsite));
            final Integer _tmpAvailableChargingSpaces;
            // NULL columns are checked with isNull before getInt or getLong is called, so a
            // missing value stays null on the entity instead of becoming a number.
            if (_cursor.isNull(_cursorIndexOfAvailableChargingSpaces)) {
              _tmpAvailableChargingSpaces = null;
            } else {
              _tmpAvailableChargingSpaces = _cursor.getInt(_cursorIndexOfAvailableChargingSpaces);
            }
            _item_1.setAvailableChargingSpaces(_tmpAvailableChargingSpaces);
            final Integer _tmpAvailableVehicles;
            if (_cursor.isNull(_cursorIndexOfAvailableVehicles)) {
              _tmpAvailableVehicles = null;
            } else {
              _tmpAvailableVehicles = _cursor.getInt(_cursorIndexOfAvailableVehicles);
            }
            _item_1.setAvailableVehicles(_tmpAvailableVehicles);
            final Integer _tmpTotalSpaces;
            if (_cursor.isNull(_cursorIndexOfTotalSpaces)) {
              _tmpTotalSpaces = null;
            } else {
              _tmpTotalSpaces = _cursor.getInt(_cursorIndexOfTotalSpaces);
            }
            _item_1.setTotalSpaces(_tmpTotalSpaces);
            final Long _tmpLastUpdate;
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmpLastUpdate = null;
            } else {
              _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            _item_1.setLastUpdate(_tmpLastUpdate);
            final Integer _tmpInService;
            if (_cursor.isNull(_cursorIndexOfInService)) {
              _tmpInService = null;
            } else {
              _tmpInService = _cursor.getInt(_cursorIndexOfInService);
            }
            final Boolean _tmp;
            // This reverses the write-side encoding: NULL gives null, 0 gives false, and any other
            // integer gives true.
            if (_tmpInService == null) {
              _tmp = null;
            } else {
              _tmp = _tmpInService != 0;
            }
            _item_1.setInService(_tmp);
            _item_1.setDeepLink(_cursor.getString(_cursorIndexOfDeepLink));
            _item_1.setAppUrlAndroid(_cursor.getString(_cursorIndexOfAppUrlAndroid));
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement has to live as long as the Flowable re-runs the query, so it is released
      // here only when this Callable is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the first row whose id matches, or null when none does. The query runs synchronously
   * on the calling thread.
   */
  @Override
  public CarPodEntity getCarPod(String identifier) {
    final String _sql = "SELECT * from carPods WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null identifier is bound as NULL. Since `id == NULL` is never true in SQL, that call
    // returns null.
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("cellId");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLocalIcon = _cursor.getColumnIndexOrThrow("localIcon");
      final int _cursorIndexOfRemoteIcon = _cursor.getColumnIndexOrThrow("remoteIcon");
      final int _cursorIndexOfOperatorName = _cursor.getColumnIndexOrThrow("operatorName");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("operatorPhone");
      final int _cursorIndexOfWebsite = _cursor.getColumnIndexOrThrow("operatorWebsite");
      final int _cursorIndexOfAvailableChargingSpaces = _cursor.getColumnIndexOrThrow("availableChargingSpaces");
      final int _cursorIndexOfAvailableVehicles = _cursor.getColumnIndexOrThrow("availableVehicles");
      final int _cursorIndexOfTotalSpaces = _cursor.getColumnIndexOrThrow("totalSpaces");
      final int _cursorIndexOfLastUpdate = _cursor.getColumnIndexOrThrow("lastUpdate");
      final int _cursorIndexOfInService = _cursor.getColumnIndexOrThrow("inService");
      final int _cursorIndexOfDeepLink = _cursor.getColumnIndexOrThrow("deepLink");
      final int _cursorIndexOfAppUrlAndroid = _cursor.getColumnIndexOrThrow("appURLAndroid");
      final CarPodEntity _result;
      // Only the first row is read; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new CarPodEntity();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.key = _cursor.getString(_cursorIndexOfKey);
        _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.localIcon = _cursor.getString(_cursorIndexOfLocalIcon);
        _result.setRemoteIcon(_cursor.getString(_cursorIndexOfRemoteIcon));
        _result.operatorName = _cursor.getString(_cursorIndexOfOperatorName);
        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _result.setWebsite(_cursor.getString(_cursorIndexOfWebsite));
        final Integer _tmpAvailableChargingSpaces;
        if (_cursor.isNull(_cursorIndexOfAvailableChargingSpaces)) {
          _tmpAvailableChargingSpaces = null;
        } else {
          _tmpAvailableChargingSpaces = _cursor.getInt(_cursorIndexOfAvailableChargingSpaces);
        }
        _result.setAvailableChargingSpaces(_tmpAvailableChargingSpaces);
        final Integer _tmpAvailableVehicles;
        if (_cursor.isNull(_cursorIndexOfAvailableVehicles)) {
          _tmpAvailableVehicles = null;
        } else {
          _tmpAvailableVehicles = _cursor.getInt(_cursorIndexOfAvailableVehicles);
        }
        _result.setAvailableVehicles(_tmpAvailableVehicles);
        final Integer _tmpTotalSpaces;
        if (_cursor.isNull(_cursorIndexOfTotalSpaces)) {
          _tmpTotalSpaces = null;
        } else {
          _tmpTotalSpaces = _cursor.getInt(_cursorIndexOfTotalSpaces);
        }
        _result.setTotalSpaces(_tmpTotalSpaces);
        final Long _tmpLastUpdate;
        if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
          _tmpLastUpdate = null;
        } else {
          _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        }
        _result.setLastUpdate(_tmpLastUpdate);
        final Integer _tmpInService;
        if (_cursor.isNull(_cursorIndexOfInService)) {
          _tmpInService = null;
        } else {
          _tmpInService = _cursor.getInt(_cursorIndexOfInService);
        }
        final Boolean _tmp;
        if (_tmpInService == null) {
          _tmp = null;
        } else {
          _tmp = _tmpInService != 0;
        }
        _result.setInService(_tmp);
        _result.setDeepLink(_cursor.getString(_cursorIndexOfDeepLink));
        _result.setAppUrlAndroid(_cursor.getString(_cursorIndexOfAppUrlAndroid));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released in finally, so both happen even
      // when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every vehicle row whose carPodId equals the identifier, as a list that is empty, not
   * null, when nothing matches.
   */
  @Override
  public List<CarPodVehicle> getVehicles(String identifier) {
    final String _sql = "SELECT * FROM carPodVehicles WHERE carPodId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      // The column reads mirror the vehicle adapter's bind(): id→capacity, carPodId→code,
      // fuelType→address, and licensePlate→description.
      final int _cursorIndexOfCapacity = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("carPodId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("fuelType");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("licensePlate");
      final List<CarPodVehicle> _result = new ArrayList<CarPodVehicle>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CarPodVehicle _item;
        _item = new CarPodVehicle();
        // id is read with getInt and not checked for NULL.
        _item.setCapacity(_cursor.getInt(_cursorIndexOfCapacity));
        _item.code = _cursor.getString(_cursorIndexOfCode);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released in finally so the cursor and the pooled query are returned whether or not mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
