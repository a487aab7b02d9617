/*
 * Stores stop records in the stopLocations table and reads them back by code. saveStops sends a
 * list through the insertion adapter built in the constructor. That adapter flattens each
 * StopEntity, its optional ModeInfoEntity and that entity's optional ServiceColorEntity into
 * twenty positional parameters. loadStops runs a SELECT and rebuilds the same object tree from
 * those columns. Both directions rely on one column layout, so the INSERT column list, the
 * parameter order in bind and the column names read in loadStops must change together.
 */
package elrilin.tripgo.data.stops;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import elrilin.tripgo.data.locations.bikepods.ModeInfoEntity;
import elrilin.tripgo.data.locations.bikepods.ServiceColorEntity;

public final class StopLocationDaoImpl extends StopDao {
  /**
   * Database handle for transactions and queries; the insertion adapter is bound to this same
   * instance, so its inserts join the transaction that saveStops opens here.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by every saveStops call.
   */
  private final EntityInsertionAdapter<StopEntity> __insertionAdapterOfstopEntity;

  public StopLocationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfstopEntity = new EntityInsertionAdapter<StopEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that clashes with an existing one on a unique key
        // replaces it instead of failing, so saving the same stop twice keeps one row holding the
        // newer values.
        return "INSERT OR REPLACE INTO `stopLocations`(`address`,`code`,`name`,`popularify`,`services`,`stopType`,`timeZone`,`wheelchairAccessible`,`lat`,`lng`,`modeinfo_identifier`,`modeinfo_alt`,`modeinfo_localIcon`,`modeinfo_remoteIcon`,`modeinfo_remoteDarkIcon`,`modeinfo_description`,`modeinfo_remoteIconIsTemplate`,`modeinfo_serviceColor_red`,`modeinfo_serviceColor_blue`,`modeinfo_serviceColor_green`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StopEntity value) {
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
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
        stmt.bindLong(4, value.getPopularity());
        if (value.services == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.services);
        }
        if (value.stopType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.stopType);
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimeZone());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and loadStops reads any
        // nonzero value back as true.
        _tmp = value.isWheelchairAccessible() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindDouble(9, value.getLat());
        stmt.bindDouble(10, value.getLng());
        // When modeInfo is present, its fields fill parameters 11 to 17 and its color fills 18 to
        // 20; when it is absent all ten are NULL, which is how loadStops recognises a missing
        // modeInfo.
        final ModeInfoEntity _tmpModeInfo = value.modeInfo;
        if (_tmpModeInfo != null) {
          if (_tmpModeInfo.getIdentifier() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpModeInfo.getIdentifier());
          }
          if (_tmpModeInfo.getAlt() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpModeInfo.getAlt());
          }
          if (_tmpModeInfo.getLocalIcon() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpModeInfo.getLocalIcon());
          }
          if (_tmpModeInfo.getRemoteIcon() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpModeInfo.getRemoteIcon());
          }
          if (_tmpModeInfo.getRemoteDarkIcon() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpModeInfo.getRemoteDarkIcon());
          }
          if (_tmpModeInfo.getDescription() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpModeInfo.getDescription());
          }
          final int _tmp_1;
          // When modeInfo exists this is always bound as 0 or 1. So even a ModeInfoEntity whose
          // strings and color are all null leaves one non-null column and reads back as an object,
          // not as null.
          _tmp_1 = _tmpModeInfo.getRemoteIconIsTemplate() ? 1 : 0;
          stmt.bindLong(17, _tmp_1);
          final ServiceColorEntity _tmpColor = _tmpModeInfo.getColor();
          if (_tmpColor != null) {
            // Written in red, blue, green order to match columns 18, 19 and 20; loadStops reads
            // the same three columns by name.
            stmt.bindLong(18, _tmpColor.getRed());
            stmt.bindLong(19, _tmpColor.getBlue());
            stmt.bindLong(20, _tmpColor.getGreen());
          } else {
            // A missing color sets all three color columns to NULL, which loadStops turns back
            // into a null color.
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
  }

  @Override
  public void saveStops(List<StopEntity> stops) {
    // The whole list is inserted in one transaction. If any row throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfstopEntity.insert((Iterable<StopEntity>) stops);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StopEntity> loadStops(List<String> codes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM stopLocations WHERE code IN (");
    final int _inputSize = codes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The argument count must equal the number of placeholders appended above; the acquired query
    // is handed back through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
    int _argIndex = 1;
    for (String _item : codes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws here
      // instead of letting wrong data be read.
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPopularify = _cursor.getColumnIndexOrThrow("popularify");
      final int _cursorIndexOfServices = _cursor.getColumnIndexOrThrow("services");
      final int _cursorIndexOfStopType = _cursor.getColumnIndexOrThrow("stopType");
      final int _cursorIndexOfTimeZone = _cursor.getColumnIndexOrThrow("timeZone");
      final int _cursorIndexOfIsWheelchairAccessible = _cursor.getColumnIndexOrThrow("wheelchairAccessible");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfModeInfo = _cursor.getColumnIndexOrThrow("modeinfo_identifier");
      final int _cursorIndexOfModeInfoAlternative = _cursor.getColumnIndexOrThrow("modeinfo_alt");
      final int _cursorIndexOfModeInfoLocalIcon = _cursor.getColumnIndexOrThrow("modeinfo_localIcon");
      final int _cursorIndexOfModeInfoRemoteIcon = _cursor.getColumnIndexOrThrow("modeinfo_remoteIcon");
      final int _cursorIndexOfModeInfoRemoteDarkIcon = _cursor.getColumnIndexOrThrow("modeinfo_remoteDarkIcon");
      final int _cursorIndexOfModeInfoDescription = _cursor.getColumnIndexOrThrow("modeinfo_description");
      final int _cursorIndexOfModeInfoIsTemplate = _cursor.getColumnIndexOrThrow("modeinfo_remoteIconIsTemplate");
      final int _cursorIndexOfModeInfoColorRed = _cursor.getColumnIndexOrThrow("modeinfo_serviceColor_red");
      final int _cursorIndexOfModeInfoColorBlue = _cursor.getColumnIndexOrThrow("modeinfo_serviceColor_blue");
      final int _cursorIndexOfModeInfoColorGreen = _cursor.getColumnIndexOrThrow("modeinfo_serviceColor_green");
      // The list is sized from the row count. The query has no ORDER BY, so rows come back in
      // whatever order SQLite returns them and need not follow the order of codes.
      final List<StopEntity> _result = new ArrayList<StopEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StopEntity _item_1;
        final ModeInfoEntity _tmpModeInfo;
        // modeInfo is rebuilt only when at least one of its ten columns is non-null. If all ten
        // are NULL, as bind writes for a null modeInfo, the stop gets a null modeInfo.
        if (!(_cursor.isNull(_cursorIndexOfModeInfo) && _cursor.isNull(_cursorIndexOfModeInfoAlternative) && _cursor.isNull(_cursorIndexOfModeInfoLocalIcon) && _cursor.isNull(_cursorIndexOfModeInfoRemoteIcon) && _cursor.isNull(_cursorIndexOfModeInfoRemoteDarkIcon) && _cursor.isNull(_cursorIndexOfModeInfoDescription) && _cursor.isNull(_cursorIndexOfModeInfoIsTemplate) && _cursor.isNull(_cursorIndexOfModeInfoColorRed) && _cursor.isNull(_cursorIndexOfModeInfoColorBlue) && _cursor.isNull(_cursorIndexOfModeInfoColorGreen))) {
          // The color is likewise null only when red, blue and green are all NULL, mirroring what
          // bind writes for a missing color.
          final ServiceColorEntity _tmpColor = (_cursor.isNull(_cursorIndexOfModeInfoColorRed) && _cursor.isNull(_cursorIndexOfModeInfoColorBlue) && _cursor.isNull(_cursorIndexOfModeInfoColorGreen)) ? null : new ServiceColorEntity();
          if (_tmpColor != null) {
            _tmpColor.setRed(_cursor.getInt(_cursorIndexOfModeInfoColorRed));
            _tmpColor.setBlue(_cursor.getInt(_cursorIndexOfModeInfoColorBlue));
            _tmpColor.setGreen(_cursor.getInt(_cursorIndexOfModeInfoColorGreen));
          }
          _tmpModeInfo = new ModeInfoEntity();
          _tmpModeInfo.setIdentifier(_cursor.getString(_cursorIndexOfModeInfo));
          _tmpModeInfo.setAlt(_cursor.getString(_cursorIndexOfModeInfoAlternative));
          _tmpModeInfo.setLocalIcon(_cursor.getString(_cursorIndexOfModeInfoLocalIcon));
          _tmpModeInfo.setRemoteIcon(_cursor.getString(_cursorIndexOfModeInfoRemoteIcon));
          _tmpModeInfo.setRemoteDarkIcon(_cursor.getString(_cursorIndexOfModeInfoRemoteDarkIcon));
          _tmpModeInfo.setDescription(_cursor.getString(_cursorIndexOfModeInfoDescription));
          final boolean _tmpRemoteIconIsTemplate;
          _tmpRemoteIconIsTemplate = _cursor.getInt(_cursorIndexOfModeInfoIsTemplate) != 0;
          _tmpModeInfo.setRemoteIconIsTemplate(_tmpRemoteIconIsTemplate);
          _tmpModeInfo.setColor(_tmpColor);
        } else {
          _tmpModeInfo = null;
        }
        _item_1 = new StopEntity();
        _item_1.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _item_1.code = _cursor.getString(_cursorIndexOfCode);
        _item_1.name = _cursor.getString(_cursorIndexOfName);
        // Popularity comes from the popularify column, the same column that bind fills from
        // getPopularity.
        _item_1.setPopularity(_cursor.getInt(_cursorIndexOfPopularify));
        _item_1.services = _cursor.getString(_cursorIndexOfServices);
        _item_1.stopType = _cursor.getString(_cursorIndexOfStopType);
        _item_1.setTimeZone(_cursor.getString(_cursorIndexOfTimeZone));
        final boolean _tmpIsWheelchairAccessible;
        _tmpIsWheelchairAccessible = _cursor.getInt(_cursorIndexOfIsWheelchairAccessible) != 0;
        _item_1.setWheelchairAccessible(_tmpIsWheelchairAccessible);
        _item_1.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item_1.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item_1.modeInfo = _tmpModeInfo;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
