/*
 * Stores bike-pod locations in the bikepods table of a Room database and reads them back,
 * flattening each location and its nested pod, operator, data-source and mode-info objects into 29
 * columns and rebuilding them on read. saveLocations writes a batch inside one transaction through
 * a shared insertion adapter whose bind method maps every object field to a numbered placeholder.
 * fetchLocationsInBounds builds a query over a variable list of cell ids plus a lat/lng box and
 * returns a Flowable that re-runs it when the bikepods table changes, while findLocation runs a
 * single lookup by identifier on the calling thread. Both read paths use the same cursor-to-object
 * mapping, in which a nested object comes back null only when every one of its columns is null.
 */
package elrilin.tripgo.data.locations.bikepods;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the three storage operations of BikePodLocationStore against the RoomDatabase passed
 * to the constructor; the column names used on read must match those in the insert statement and
 * the table schema, or getColumnIndexOrThrow fails at query time.
 */
public final class BikePodLocationDaoImpl extends BikePodLocationStore {
  /**
   * The database handle shared by all three operations: transactions in saveLocations, cursors in
   * the two read methods, and change tracking for the Flowable.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every saveLocations call, so the insert SQL and
   * its binding logic live in one place.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBikePodLocationEntity;

  public BikePodLocationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter ties the insert statement to the database; its bind method is called once per
    // entity, filling the 29 placeholders in the same order as the column list.
    this.__insertionAdapterOfBikePodLocationEntity = new EntityInsertionAdapter<BikePodLocationEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing row on a unique constraint
        // replaces it instead of failing, so saving a location again overwrites its previous
        // values.
        return "INSERT OR REPLACE INTO `bikepods`(`identifier`,`cellId`,`lat`,`lng`,`address`,`timezone`,`inService`,`totalSpaces`,`availableBikes`,`lastUpdate`,`deepLink`,`operator_name`,`operator_website`,`operator_phone`,`operator_appURLAndroid`,`datasource_disclaimer`,`datasource_name`,`datasource_phone`,`datasource_website`,`modeinfo_identifier`,`modeinfo_alt`,`modeinfo_localIcon`,`modeinfo_remoteIcon`,`modeinfo_remoteDarkIcon`,`modeinfo_description`,`modeinfo_remoteIconIsTemplate`,`modeinfo_serviceColor_red`,`modeinfo_serviceColor_blue`,`modeinfo_serviceColor_green`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders 1 to 6 hold the location's own fields, 7 to 11 the pod's fields, 12 to 15 the
      // operator, 16 to 19 the data source and 20 to 29 the mode info; every placeholder is bound
      // on every path, so no value from a previous entity can linger on the reused statement.
      @Override
      public void bind(SupportSQLiteStatement stmt,
          BikePodLocationEntity value) {
        // Nullable strings bind NULL rather than passing null to bindString, and the read side
        // turns a NULL back into a null string.
        if (value.identifier == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.identifier);
        }
        if (value.getCellId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCellId());
        }
        // Latitude and longitude are bound without a null check, so the getters yield primitive
        // values and these two columns always hold a number.
        stmt.bindDouble(3, value.getLat());
        stmt.bindDouble(4, value.getLng());
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimezone());
        }
        // When the pod is null, every column from 7 to 29 is bound NULL, which the read side turns
        // back into a null pod.
        BikePodEntity _tmpBikePod = value.bikePod;
        if (_tmpBikePod != null) {
          // A nullable Boolean becomes 1, 0 or NULL, so three states survive the round trip; for
          // example false is stored as 0 and read back as false, not as null.
          final Integer _tmp;
          if (_tmpBikePod.getInService() == null) {
            _tmp = null;
          } else {
            _tmp = _tmpBikePod.getInService() ? 1 : 0;
          }
          if (_tmp == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, _tmp);
          }
          // Nullable integer counts keep NULL distinct from zero, so an unknown space count is not
          // confused with a full or empty pod.
          if (_tmpBikePod.getTotalSpaces() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmpBikePod.getTotalSpaces());
          }
          if (_tmpBikePod.getAvailableBikes() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmpBikePod.getAvailableBikes());
          }
          if (_tmpBikePod.getLastUpdate() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmpBikePod.getLastUpdate());
          }
          if (_tmpBikePod.getDeepLink() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpBikePod.getDeepLink());
          }
          // Operator columns 12 to 15 are bound NULL as a group when the operator is missing,
          // matching the group test the read side uses to decide whether to build an Operator.
          Operator _tmpOperator = _tmpBikePod.operator;
          if (_tmpOperator != null) {
            if (_tmpOperator.name == null) {
              stmt.bindNull(12);
            } else {
              stmt.bindString(12, _tmpOperator.name);
            }
            if (_tmpOperator.getWebsite() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _tmpOperator.getWebsite());
            }
            if (_tmpOperator.getPhone() == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpOperator.getPhone());
            }
            // The Android app URL is the one field stored from the app-info object; an operator
            // without app info still writes its other three columns and leaves column 15 NULL.
            AppInfoEntity _tmpAppInfo = _tmpOperator.getAppInfo();
            if (_tmpAppInfo != null) {
              if (_tmpAppInfo.getAppURLAndroid() == null) {
                stmt.bindNull(15);
              } else {
                stmt.bindString(15, _tmpAppInfo.getAppURLAndroid());
              }
            } else {
              stmt.bindNull(15);
            }
          } else {
            stmt.bindNull(12);
            stmt.bindNull(13);
            stmt.bindNull(14);
            stmt.bindNull(15);
          }
          // The data source has two levels: the disclaimer sits on the attribution itself and
          // name, phone and website come from its provider, so a missing provider nulls only
          // columns 17 to 19 while the disclaimer can still be written.
          DataSourceAttribution _tmpDataSource = _tmpBikePod.getDataSource();
          if (_tmpDataSource != null) {
            if (_tmpDataSource.getDisclaimer() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpDataSource.getDisclaimer());
            }
            CompanyInfo _tmpProvider = _tmpDataSource.getProvider();
            if (_tmpProvider != null) {
              if (_tmpProvider.name == null) {
                stmt.bindNull(17);
              } else {
                stmt.bindString(17, _tmpProvider.name);
              }
              if (_tmpProvider.getPhone() == null) {
                stmt.bindNull(18);
              } else {
                stmt.bindString(18, _tmpProvider.getPhone());
              }
              if (_tmpProvider.getWebsite() == null) {
                stmt.bindNull(19);
              } else {
                stmt.bindString(19, _tmpProvider.getWebsite());
              }
            } else {
              stmt.bindNull(17);
              stmt.bindNull(18);
              stmt.bindNull(19);
            }
          } else {
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
          }
          // Mode-info strings each bind NULL or text independently, so a partly filled mode info
          // keeps whichever fields it has.
          ModeInfoEntity _tmpModeInfo = _tmpBikePod.getModeInfo();
          if (_tmpModeInfo != null) {
            if (_tmpModeInfo.getIdentifier() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpModeInfo.getIdentifier());
            }
            if (_tmpModeInfo.getAlt() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpModeInfo.getAlt());
            }
            if (_tmpModeInfo.getLocalIcon() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpModeInfo.getLocalIcon());
            }
            if (_tmpModeInfo.getRemoteIcon() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpModeInfo.getRemoteIcon());
            }
            if (_tmpModeInfo.getRemoteDarkIcon() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpModeInfo.getRemoteDarkIcon());
            }
            if (_tmpModeInfo.getDescription() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpModeInfo.getDescription());
            }
            // The template flag is a primitive boolean stored as 1 or 0, so whenever mode info
            // exists column 26 is not NULL, and on read that alone is enough to make the mode info
            // come back non-null.
            final int _tmp_1 = _tmpModeInfo.getRemoteIconIsTemplate() ? 1 : 0;
            stmt.bindLong(26, _tmp_1);
            // The colour is stored as three integer columns in the order red, blue, green at 27,
            // 28 and 29, and the read side must use the same mapping to avoid swapping channels.
            ServiceColorEntity _tmpColor = _tmpModeInfo.getColor();
            if (_tmpColor != null) {
              stmt.bindLong(27, _tmpColor.getRed());
              stmt.bindLong(28, _tmpColor.getBlue());
              stmt.bindLong(29, _tmpColor.getGreen());
            } else {
              stmt.bindNull(27);
              stmt.bindNull(28);
              stmt.bindNull(29);
            }
          } else {
            // Without mode info, all ten of its columns including the template flag are bound
            // NULL, the one case in which column 26 is NULL.
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
          }
        } else {
          // A null pod nulls all 23 pod-related columns; the location row itself is still stored
          // with columns 1 to 6.
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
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
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
      }
    };
  }

  /**
   * Writes the whole list in one transaction, so either all entities are stored or, if the insert
   * throws, none are.
   */
  @Override
  public void saveLocations(List<BikePodLocationEntity> bikePods) {
    // Opening the transaction before the insert keeps the batch atomic and lets SQLite commit all
    // rows at once instead of once per row.
    __db.beginTransaction();
    try {
      // The adapter prepares the insert statement and runs bind plus execute for each element of
      // the list in turn.
      __insertionAdapterOfBikePodLocationEntity.insert(bikePods);
      // Marking success is the last step inside try; if insert throws, this line is skipped and
      // endTransaction rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is always closed, committing if marked
      // successful and rolling back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Returns a Flowable of the locations whose cellId is in geohashes and whose coordinates lie
   * strictly inside the box; the parameters arrive as south, west, north, east but are bound in
   * the query's order south, north, west, east.
   */
  @Override
  public io.reactivex.Flowable<List<BikePodLocationEntity>> fetchLocationsInBounds(final List<String> geohashes,
      final double southLat, final double westLng, final double northLat, final double eastLng) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list needs one placeholder per cell id, so the SQL text is assembled at call time
    // instead of being a fixed string.
    _stringBuilder.append("SELECT * from bikepods WHERE cellId IN (");
    final int _inputSize = geohashes.size();
    // appendPlaceholders writes the comma-separated question marks; for two cell ids it appends
    // "?,?", and for an empty list it appends nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND ");
    _stringBuilder.append("?");
    // The comparisons are strict, so a pod lying exactly on a boundary latitude or longitude is
    // excluded; the box test on lat requires southLat below northLat for any row to match.
    _stringBuilder.append(" < lat AND lat < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" < lng AND lng < ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The count is the cell ids plus four bounds; with three cell ids it is 1 + 3 + 1 + 1 + 1 = 7,
    // matching seven question marks in the SQL.
    final int _argCount = 1 + _inputSize + 1 + 1 + 1;
    // acquire takes a query object from Room's pool sized for the argument count; it must be
    // released afterwards to return it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Cell ids fill indexes 1 through n in list order; a null entry binds NULL, which an IN
    // comparison never matches.
    for (String _item : geohashes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Bounds are bound in the order their placeholders appear in the query.
    _statement.bindDouble(_argIndex, southLat);
    // With three cell ids the loop leaves the index at 4, so southLat goes to 4, northLat to 5,
    // westLng to 6 and eastLng to 7; with an empty list southLat goes to 1 and the others follow
    // at 2, 3 and 4.
    _argIndex = 1 + _inputSize + 1;
    _statement.bindDouble(_argIndex, northLat);
    _argIndex = 1 + _inputSize + 1 + 1;
    _statement.bindDouble(_argIndex, westLng);
    _argIndex = 1 + _inputSize + 1 + 1 + 1;
    _statement.bindDouble(_argIndex, eastLng);
    // The Flowable runs the callable for its first emission and again whenever Room reports a
    // change to the bikepods table, so subscribers receive a fresh list after each saveLocations.
    return RxRoom.createFlowable(__db, new String[]{"bikepods"}, new Callable<List<BikePodLocationEntity>>() {
      @Override
      public List<BikePodLocationEntity> call() throws Exception {
        // The same bound statement is reused on every re-run, which is why it is not released at
        // the end of call.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run, before the row loop, so each row
          // only does cheap index-based reads.
          final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("identifier");
          final int _cursorIndexOfCellId = _cursor.getColumnIndexOrThrow("cellId");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
          final int _cursorIndexOfInService = _cursor.getColumnIndexOrThrow("inService");
          final int _cursorIndexOfTotalSpaces = _cursor.getColumnIndexOrThrow("totalSpaces");
          final int _cursorIndexOfAvailableBikes = _cursor.getColumnIndexOrThrow("availableBikes");
          final int _cursorIndexOfLastUpdate = _cursor.getColumnIndexOrThrow("lastUpdate");
          final int _cursorIndexOfDeepLink = _cursor.getColumnIndexOrThrow("deepLink");
          final int _cursorIndexOfOperatorName = _cursor.getColumnIndexOrThrow("operator_name");
          final int _cursorIndexOfOperatorWebsite = _cursor.getColumnIndexOrThrow("operator_website");
          final int _cursorIndexOfOperatorPhone = _cursor.getColumnIndexOrThrow("operator_phone");
          final int _cursorIndexOfOperatorAppURLAndroid = _cursor.getColumnIndexOrThrow("operator_appURLAndroid");
          final int _cursorIndexOfDatasourceDisclaimer = _cursor.getColumnIndexOrThrow("datasource_disclaimer");
          final int _cursorIndexOfDatasourceName = _cursor.getColumnIndexOrThrow("datasource_name");
          final int _cursorIndexOfDatasourcePhone = _cursor.getColumnIndexOrThrow("datasource_phone");
          final int _cursorIndexOfDatasourceWebsite = _cursor.getColumnIndexOrThrow("datasource_website");
          final int _cursorIndexOfModeinfoIdentifier = _cursor.getColumnIndexOrThrow("modeinfo_identifier");
          final int _cursorIndexOfModeinfoAlt = _cursor.getColumnIndexOrThrow("modeinfo_alt");
          final int _cursorIndexOfModeinfoLocalIcon = _cursor.getColumnIndexOrThrow("modeinfo_localIcon");
          final int _cursorIndexOfModeinfoRemoteIcon = _cursor.getColumnIndexOrThrow("modeinfo_remoteIcon");
          final int _cursorIndexOfModeinfoRemoteDarkIcon = _cursor.getColumnIndexOrThrow("modeinfo_remoteDarkIcon");
          final int _cursorIndexOfModeinfoDescription = _cursor.getColumnIndexOrThrow("modeinfo_description");
          final int _cursorIndexOfModeinfoRemoteIconIsTemplate = _cursor.getColumnIndexOrThrow("modeinfo_remoteIconIsTemplate");
          final int _cursorIndexOfModeinfoColorRed = _cursor.getColumnIndexOrThrow("modeinfo_serviceColor_red");
          final int _cursorIndexOfModeinfoColorBlue = _cursor.getColumnIndexOrThrow("modeinfo_serviceColor_blue");
          final int _cursorIndexOfModeinfoColorGreen = _cursor.getColumnIndexOrThrow("modeinfo_serviceColor_green");
          // The list is pre-sized to the row count; an empty result yields an empty list, never
          // null.
          final List<BikePodLocationEntity> _result = new ArrayList<BikePodLocationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BikePodLocationEntity _item;
            final BikePodEntity _tmpBikePod;
            // The pod is built only when at least one of its 23 columns is non-null; a pod stored
            // with every field and nested object null is therefore read back as null, the same as
            // a missing pod.
            if (_cursor.isNull(_cursorIndexOfInService) && _cursor.isNull(_cursorIndexOfTotalSpaces) && _cursor.isNull(_cursorIndexOfAvailableBikes) && _cursor.isNull(_cursorIndexOfLastUpdate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfOperatorName) && _cursor.isNull(_cursorIndexOfOperatorWebsite) && _cursor.isNull(_cursorIndexOfOperatorPhone) && _cursor.isNull(_cursorIndexOfOperatorAppURLAndroid) && _cursor.isNull(_cursorIndexOfDatasourceDisclaimer) && _cursor.isNull(_cursorIndexOfDatasourceName) && _cursor.isNull(_cursorIndexOfDatasourcePhone) && _cursor.isNull(_cursorIndexOfDatasourceWebsite) && _cursor.isNull(_cursorIndexOfModeinfoIdentifier) && _cursor.isNull(_cursorIndexOfModeinfoAlt) && _cursor.isNull(_cursorIndexOfModeinfoLocalIcon) && _cursor.isNull(_cursorIndexOfModeinfoRemoteIcon) && _cursor.isNull(_cursorIndexOfModeinfoRemoteDarkIcon) && _cursor.isNull(_cursorIndexOfModeinfoDescription) && _cursor.isNull(_cursorIndexOfModeinfoRemoteIconIsTemplate) && _cursor.isNull(_cursorIndexOfModeinfoColorRed) && _cursor.isNull(_cursorIndexOfModeinfoColorBlue) && _cursor.isNull(_cursorIndexOfModeinfoColorGreen)) {
              _tmpBikePod = null;
            } else {
              final Operator _tmpOperator;
              // Operator is null only when all four operator columns are NULL; otherwise an
              // Operator is created and any individually NULL column becomes a null field.
              if (_cursor.isNull(_cursorIndexOfOperatorName) && _cursor.isNull(_cursorIndexOfOperatorWebsite) && _cursor.isNull(_cursorIndexOfOperatorPhone) && _cursor.isNull(_cursorIndexOfOperatorAppURLAndroid)) {
                _tmpOperator = null;
              } else {
                final AppInfoEntity _tmpAppInfo;
                // App info is created only when its single column has a value, so an operator
                // whose app URL column is NULL gets null app info.
                if (!_cursor.isNull(_cursorIndexOfOperatorAppURLAndroid)) {
                  _tmpAppInfo = new AppInfoEntity();
                  _tmpAppInfo.setAppURLAndroid(_cursor.getString(_cursorIndexOfOperatorAppURLAndroid));
                } else {
                  _tmpAppInfo = null;
                }
                _tmpOperator = new Operator();
                _tmpOperator.name = _cursor.getString(_cursorIndexOfOperatorName);
                _tmpOperator.setWebsite(_cursor.getString(_cursorIndexOfOperatorWebsite));
                _tmpOperator.setPhone(_cursor.getString(_cursorIndexOfOperatorPhone));
                _tmpOperator.setAppInfo(_tmpAppInfo);
              }
              final DataSourceAttribution _tmpDataSource;
              // The attribution exists if the disclaimer or any provider column is set; for
              // example a row with only a disclaimer yields an attribution with a null provider.
              if (_cursor.isNull(_cursorIndexOfDatasourceDisclaimer) && _cursor.isNull(_cursorIndexOfDatasourceName) && _cursor.isNull(_cursorIndexOfDatasourcePhone) && _cursor.isNull(_cursorIndexOfDatasourceWebsite)) {
                _tmpDataSource = null;
              } else {
                final CompanyInfo _tmpProvider;
                // The provider is tested separately from the disclaimer, so provider fields all
                // NULL give a null provider inside a non-null attribution.
                if (_cursor.isNull(_cursorIndexOfDatasourceName) && _cursor.isNull(_cursorIndexOfDatasourcePhone) && _cursor.isNull(_cursorIndexOfDatasourceWebsite)) {
                  _tmpProvider = null;
                } else {
                  _tmpProvider = new CompanyInfo();
                  _tmpProvider.name = _cursor.getString(_cursorIndexOfDatasourceName);
                  _tmpProvider.setPhone(_cursor.getString(_cursorIndexOfDatasourcePhone));
                  _tmpProvider.setWebsite(_cursor.getString(_cursorIndexOfDatasourceWebsite));
                }
                _tmpDataSource = new DataSourceAttribution();
                _tmpDataSource.setDisclaimer(_cursor.getString(_cursorIndexOfDatasourceDisclaimer));
                _tmpDataSource.setProvider(_tmpProvider);
              }
              final ModeInfoEntity _tmpModeInfo;
              // Mode info is null only when all ten of its columns are NULL, including the
              // template flag, which the write side leaves NULL only when mode info itself was
              // null.
              if (_cursor.isNull(_cursorIndexOfModeinfoIdentifier) && _cursor.isNull(_cursorIndexOfModeinfoAlt) && _cursor.isNull(_cursorIndexOfModeinfoLocalIcon) && _cursor.isNull(_cursorIndexOfModeinfoRemoteIcon) && _cursor.isNull(_cursorIndexOfModeinfoRemoteDarkIcon) && _cursor.isNull(_cursorIndexOfModeinfoDescription) && _cursor.isNull(_cursorIndexOfModeinfoRemoteIconIsTemplate) && _cursor.isNull(_cursorIndexOfModeinfoColorRed) && _cursor.isNull(_cursorIndexOfModeinfoColorBlue) && _cursor.isNull(_cursorIndexOfModeinfoColorGreen)) {
                _tmpModeInfo = null;
              } else {
                final ServiceColorEntity _tmpColor;
                // The colour is built when any of the three channels is non-null; getInt on a NULL
                // channel returns 0, so a partly NULL colour reads those channels as 0.
                if (_cursor.isNull(_cursorIndexOfModeinfoColorRed) && _cursor.isNull(_cursorIndexOfModeinfoColorBlue) && _cursor.isNull(_cursorIndexOfModeinfoColorGreen)) {
                  _tmpColor = null;
                } else {
                  _tmpColor = new ServiceColorEntity();
                  _tmpColor.setRed(_cursor.getInt(_cursorIndexOfModeinfoColorRed));
                  _tmpColor.setBlue(_cursor.getInt(_cursorIndexOfModeinfoColorBlue));
                  _tmpColor.setGreen(_cursor.getInt(_cursorIndexOfModeinfoColorGreen));
                }
                _tmpModeInfo = new ModeInfoEntity();
                _tmpModeInfo.setIdentifier(_cursor.getString(_cursorIndexOfModeinfoIdentifier));
                _tmpModeInfo.setAlt(_cursor.getString(_cursorIndexOfModeinfoAlt));
                _tmpModeInfo.setLocalIcon(_cursor.getString(_cursorIndexOfModeinfoLocalIcon));
                _tmpModeInfo.setRemoteIcon(_cursor.getString(_cursorIndexOfModeinfoRemoteIcon));
                _tmpModeInfo.setRemoteDarkIcon(_cursor.getString(_cursorIndexOfModeinfoRemoteDarkIcon));
                _tmpModeInfo.setDescription(_cursor.getString(_cursorIndexOfModeinfoDescription));
                final boolean _tmpRemoteIconIsTemplate;
                final int _tmp;
                // The flag is read as an int and any non-zero value counts as true, matching the 1
                // or 0 written by bind.
                _tmp = _cursor.getInt(_cursorIndexOfModeinfoRemoteIconIsTemplate);
                _tmpRemoteIconIsTemplate = _tmp != 0;
                _tmpModeInfo.setRemoteIconIsTemplate(_tmpRemoteIconIsTemplate);
                _tmpModeInfo.setColor(_tmpColor);
              }
              _tmpBikePod = new BikePodEntity();
              // InService goes through an Integer first so that NULL becomes a null Boolean
              // instead of false; 1 becomes true and 0 becomes false.
              final Boolean _tmpInService;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfInService)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfInService);
              }
              if (_tmp_1 == null) {
                _tmpInService = null;
              } else {
                _tmpInService = _tmp_1 != 0;
              }
              _tmpBikePod.setInService(_tmpInService);
              final Integer _tmpTotalSpaces;
              // Each nullable numeric column is checked with isNull first, because getInt and
              // getLong on NULL return 0 and would lose the difference between unknown and zero.
              if (_cursor.isNull(_cursorIndexOfTotalSpaces)) {
                _tmpTotalSpaces = null;
              } else {
                _tmpTotalSpaces = _cursor.getInt(_cursorIndexOfTotalSpaces);
              }
              _tmpBikePod.setTotalSpaces(_tmpTotalSpaces);
              final Integer _tmpAvailableBikes;
              if (_cursor.isNull(_cursorIndexOfAvailableBikes)) {
                _tmpAvailableBikes = null;
              } else {
                _tmpAvailableBikes = _cursor.getInt(_cursorIndexOfAvailableBikes);
              }
              _tmpBikePod.setAvailableBikes(_tmpAvailableBikes);
              final Long _tmpLastUpdate;
              if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                _tmpLastUpdate = null;
              } else {
                _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
              }
              _tmpBikePod.setLastUpdate(_tmpLastUpdate);
              // getString already returns null for a NULL column, so string fields need no
              // separate null check.
              _tmpBikePod.setDeepLink(_cursor.getString(_cursorIndexOfDeepLink));
              _tmpBikePod.operator = _tmpOperator;
              _tmpBikePod.setDataSource(_tmpDataSource);
              _tmpBikePod.setModeInfo(_tmpModeInfo);
            }
            // The location's own fields are read in every case, so a row always yields an entity
            // even when its pod is null.
            _item = new BikePodLocationEntity();
            _item.identifier = _cursor.getString(_cursorIndexOfIdentifier);
            _item.setCellId(_cursor.getString(_cursorIndexOfCellId));
            _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
            _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
            _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _item.setTimezone(_cursor.getString(_cursorIndexOfTimezone));
            _item.bikePod = _tmpBikePod;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing in finalize returns the pooled query only once the callable is
      // garbage-collected, because every re-run of the Flowable still needs the bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one location by identifier and returns it, or null when no row matches; it queries on
   * the calling thread and returns only the first row if several match.
   */
  @Override
  public BikePodLocationEntity findLocation(final String identifier) {
    final String _sql = "SELECT * from bikepods WHERE identifier == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null identifier binds NULL, and an equality comparison with NULL is never true in SQL, so
    // the lookup then finds no row and returns null.
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    // Unlike the Flowable path, the query runs once and the statement can be released as soon as
    // the cursor has been read.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("identifier");
      final int _cursorIndexOfCellId = _cursor.getColumnIndexOrThrow("cellId");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
      final int _cursorIndexOfInService = _cursor.getColumnIndexOrThrow("inService");
      final int _cursorIndexOfTotalSpaces = _cursor.getColumnIndexOrThrow("totalSpaces");
      final int _cursorIndexOfAvailableBikes = _cursor.getColumnIndexOrThrow("availableBikes");
      final int _cursorIndexOfLastUpdate = _cursor.getColumnIndexOrThrow("lastUpdate");
      final int _cursorIndexOfDeepLink = _cursor.getColumnIndexOrThrow("deepLink");
      final int _cursorIndexOfOperatorName = _cursor.getColumnIndexOrThrow("operator_name");
      final int _cursorIndexOfOperatorWebsite = _cursor.getColumnIndexOrThrow("operator_website");
      final int _cursorIndexOfOperatorPhone = _cursor.getColumnIndexOrThrow("operator_phone");
      final int _cursorIndexOfOperatorAppURLAndroid = _cursor.getColumnIndexOrThrow("operator_appURLAndroid");
      final int _cursorIndexOfDatasourceDisclaimer = _cursor.getColumnIndexOrThrow("datasource_disclaimer");
      final int _cursorIndexOfDatasourceName = _cursor.getColumnIndexOrThrow("datasource_name");
      final int _cursorIndexOfDatasourcePhone = _cursor.getColumnIndexOrThrow("datasource_phone");
      final int _cursorIndexOfDatasourceWebsite = _cursor.getColumnIndexOrThrow("datasource_website");
      final int _cursorIndexOfModeinfoIdentifier = _cursor.getColumnIndexOrThrow("modeinfo_identifier");
      final int _cursorIndexOfModeinfoAlt = _cursor.getColumnIndexOrThrow("modeinfo_alt");
      final int _cursorIndexOfModeinfoLocalIcon = _cursor.getColumnIndexOrThrow("modeinfo_localIcon");
      final int _cursorIndexOfModeinfoRemoteIcon = _cursor.getColumnIndexOrThrow("modeinfo_remoteIcon");
      final int _cursorIndexOfModeinfoRemoteDarkIcon = _cursor.getColumnIndexOrThrow("modeinfo_remoteDarkIcon");
      final int _cursorIndexOfModeinfoDescription = _cursor.getColumnIndexOrThrow("modeinfo_description");
      final int _cursorIndexOfModeinfoRemoteIconIsTemplate = _cursor.getColumnIndexOrThrow("modeinfo_remoteIconIsTemplate");
      final int _cursorIndexOfModeinfoColorRed = _cursor.getColumnIndexOrThrow("modeinfo_serviceColor_red");
      final int _cursorIndexOfModeinfoColorBlue = _cursor.getColumnIndexOrThrow("modeinfo_serviceColor_blue");
      final int _cursorIndexOfModeinfoColorGreen = _cursor.getColumnIndexOrThrow("modeinfo_serviceColor_green");
      final BikePodLocationEntity _result;
      // moveToFirst returns false for an empty cursor, which leads to the null result at the end.
      if(_cursor.moveToFirst()) {
        final BikePodEntity _tmpBikePod;
        // The same all-columns-NULL rule as in fetchLocationsInBounds applies, so both read paths
        // produce identical objects for the same row.
        if (_cursor.isNull(_cursorIndexOfInService) && _cursor.isNull(_cursorIndexOfTotalSpaces) && _cursor.isNull(_cursorIndexOfAvailableBikes) && _cursor.isNull(_cursorIndexOfLastUpdate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfOperatorName) && _cursor.isNull(_cursorIndexOfOperatorWebsite) && _cursor.isNull(_cursorIndexOfOperatorPhone) && _cursor.isNull(_cursorIndexOfOperatorAppURLAndroid) && _cursor.isNull(_cursorIndexOfDatasourceDisclaimer) && _cursor.isNull(_cursorIndexOfDatasourceName) && _cursor.isNull(_cursorIndexOfDatasourcePhone) && _cursor.isNull(_cursorIndexOfDatasourceWebsite) && _cursor.isNull(_cursorIndexOfModeinfoIdentifier) && _cursor.isNull(_cursorIndexOfModeinfoAlt) && _cursor.isNull(_cursorIndexOfModeinfoLocalIcon) && _cursor.isNull(_cursorIndexOfModeinfoRemoteIcon) && _cursor.isNull(_cursorIndexOfModeinfoRemoteDarkIcon) && _cursor.isNull(_cursorIndexOfModeinfoDescription) && _cursor.isNull(_cursorIndexOfModeinfoRemoteIconIsTemplate) && _cursor.isNull(_cursorIndexOfModeinfoColorRed) && _cursor.isNull(_cursorIndexOfModeinfoColorBlue) && _cursor.isNull(_cursorIndexOfModeinfoColorGreen)) {
          _tmpBikePod = null;
        } else {
          final Operator _tmpOperator;
          if (_cursor.isNull(_cursorIndexOfOperatorName) && _cursor.isNull(_cursorIndexOfOperatorWebsite) && _cursor.isNull(_cursorIndexOfOperatorPhone) && _cursor.isNull(_cursorIndexOfOperatorAppURLAndroid)) {
            _tmpOperator = null;
          } else {
            final AppInfoEntity _tmpAppInfo;
            if (!_cursor.isNull(_cursorIndexOfOperatorAppURLAndroid)) {
              _tmpAppInfo = new AppInfoEntity();
              _tmpAppInfo.setAppURLAndroid(_cursor.getString(_cursorIndexOfOperatorAppURLAndroid));
            } else {
              _tmpAppInfo = null;
            }
            _tmpOperator = new Operator();
            _tmpOperator.name = _cursor.getString(_cursorIndexOfOperatorName);
            _tmpOperator.setWebsite(_cursor.getString(_cursorIndexOfOperatorWebsite));
            _tmpOperator.setPhone(_cursor.getString(_cursorIndexOfOperatorPhone));
            _tmpOperator.setAppInfo(_tmpAppInfo);
          }
          final DataSourceAttribution _tmpDataSource;
          if (_cursor.isNull(_cursorIndexOfDatasourceDisclaimer) && _cursor.isNull(_cursorIndexOfDatasourceName) && _cursor.isNull(_cursorIndexOfDatasourcePhone) && _cursor.isNull(_cursorIndexOfDatasourceWebsite)) {
            _tmpDataSource = null;
          } else {
            final CompanyInfo _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfDatasourceName) && _cursor.isNull(_cursorIndexOfDatasourcePhone) && _cursor.isNull(_cursorIndexOfDatasourceWebsite)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = new CompanyInfo();
              _tmpProvider.name = _cursor.getString(_cursorIndexOfDatasourceName);
              _tmpProvider.setPhone(_cursor.getString(_cursorIndexOfDatasourcePhone));
              _tmpProvider.setWebsite(_cursor.getString(_cursorIndexOfDatasourceWebsite));
            }
            _tmpDataSource = new DataSourceAttribution();
            _tmpDataSource.setDisclaimer(_cursor.getString(_cursorIndexOfDatasourceDisclaimer));
            _tmpDataSource.setProvider(_tmpProvider);
          }
          final ModeInfoEntity _tmpModeInfo;
          if (_cursor.isNull(_cursorIndexOfModeinfoIdentifier) && _cursor.isNull(_cursorIndexOfModeinfoAlt) && _cursor.isNull(_cursorIndexOfModeinfoLocalIcon) && _cursor.isNull(_cursorIndexOfModeinfoRemoteIcon) && _cursor.isNull(_cursorIndexOfModeinfoRemoteDarkIcon) && _cursor.isNull(_cursorIndexOfModeinfoDescription) && _cursor.isNull(_cursorIndexOfModeinfoRemoteIconIsTemplate) && _cursor.isNull(_cursorIndexOfModeinfoColorRed) && _cursor.isNull(_cursorIndexOfModeinfoColorBlue) && _cursor.isNull(_cursorIndexOfModeinfoColorGreen)) {
            _tmpModeInfo = null;
          } else {
            final ServiceColorEntity _tmpColor;
            if (_cursor.isNull(_cursorIndexOfModeinfoColorRed) && _cursor.isNull(_cursorIndexOfModeinfoColorBlue) && _cursor.isNull(_cursorIndexOfModeinfoColorGreen)) {
              _tmpColor = null;
            } else {
              _tmpColor = new ServiceColorEntity();
              _tmpColor.setRed(_cursor.getInt(_cursorIndexOfModeinfoColorRed));
              _tmpColor.setBlue(_cursor.getInt(_cursorIndexOfModeinfoColorBlue));
              _tmpColor.setGreen(_cursor.getInt(_cursorIndexOfModeinfoColorGreen));
            }
            _tmpModeInfo = new ModeInfoEntity();
            _tmpModeInfo.setIdentifier(_cursor.getString(_cursorIndexOfModeinfoIdentifier));
            _tmpModeInfo.setAlt(_cursor.getString(_cursorIndexOfModeinfoAlt));
            _tmpModeInfo.setLocalIcon(_cursor.getString(_cursorIndexOfModeinfoLocalIcon));
            _tmpModeInfo.setRemoteIcon(_cursor.getString(_cursorIndexOfModeinfoRemoteIcon));
            _tmpModeInfo.setRemoteDarkIcon(_cursor.getString(_cursorIndexOfModeinfoRemoteDarkIcon));
            _tmpModeInfo.setDescription(_cursor.getString(_cursorIndexOfModeinfoDescription));
            final boolean _tmpRemoteIconIsTemplate;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfModeinfoRemoteIconIsTemplate);
            _tmpRemoteIconIsTemplate = _tmp != 0;
            _tmpModeInfo.setRemoteIconIsTemplate(_tmpRemoteIconIsTemplate);
            _tmpModeInfo.setColor(_tmpColor);
          }
          _tmpBikePod = new BikePodEntity();
          final Boolean _tmpInService;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfInService)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfInService);
          }
          if (_tmp_1 == null) {
            _tmpInService = null;
          } else {
            _tmpInService = _tmp_1 != 0;
          }
          _tmpBikePod.setInService(_tmpInService);
          final Integer _tmpTotalSpaces;
          if (_cursor.isNull(_cursorIndexOfTotalSpaces)) {
            _tmpTotalSpaces = null;
          } else {
            _tmpTotalSpaces = _cursor.getInt(_cursorIndexOfTotalSpaces);
          }
          _tmpBikePod.setTotalSpaces(_tmpTotalSpaces);
          final Integer _tmpAvailableBikes;
          if (_cursor.isNull(_cursorIndexOfAvailableBikes)) {
            _tmpAvailableBikes = null;
          } else {
            _tmpAvailableBikes = _cursor.getInt(_cursorIndexOfAvailableBikes);
          }
          _tmpBikePod.setAvailableBikes(_tmpAvailableBikes);
          final Long _tmpLastUpdate;
          if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
            _tmpLastUpdate = null;
          } else {
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
          }
          _tmpBikePod.setLastUpdate(_tmpLastUpdate);
          _tmpBikePod.setDeepLink(_cursor.getString(_cursorIndexOfDeepLink));
          _tmpBikePod.operator = _tmpOperator;
          _tmpBikePod.setDataSource(_tmpDataSource);
          _tmpBikePod.setModeInfo(_tmpModeInfo);
        }
        _result = new BikePodLocationEntity();
        _result.identifier = _cursor.getString(_cursorIndexOfIdentifier);
        _result.setCellId(_cursor.getString(_cursorIndexOfCellId));
        _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _result.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setTimezone(_cursor.getString(_cursorIndexOfTimezone));
        _result.bikePod = _tmpBikePod;
      } else {
        // No matching row is reported as a null result instead of an exception, so callers must
        // check for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool in finally, so both are freed
      // even if mapping a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
