/*
 * Room's database implementation for two tables: creditCards, which has encrypted BLOB columns
 * keyed by id, and fakePendingBalances, keyed by cardNumber. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, opens and validates these tables into the SQLite
 * helper chosen by the configuration. createInvalidationTracker registers the same two table names
 * for change notification. clearAllTables wipes both tables in one transaction and then compacts
 * the file. The table list is repeated in each of these places, so a schema change must touch all
 * of them.
 */
package elrilin.tripgo.myki;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class RacvDatabase_Impl extends RacvDatabase {
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 4, followed by the identity hash and the legacy hash of the schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `creditCards` (`id` TEXT NOT NULL, `encryptedCardHolderName` BLOB NOT NULL, `encryptedCardNumber` BLOB NOT NULL, `encryptedExpiryDate` BLOB NOT NULL, `encryptedCCV` BLOB NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fakePendingBalances` (`cardNumber` TEXT NOT NULL, `pendingMoney` INTEGER, `pendingMoneyTimestamp` INTEGER, `lastMoneyAmount` INTEGER NOT NULL, `pendingPassTimestamp` INTEGER, `pendingPass` INTEGER, `lastPassAmount` TEXT, PRIMARY KEY(`cardNumber`))");
        // Room's metadata table stores the schema hash in row 42; the same string is passed to
        // RoomOpenHelper below, which checks it when the database is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b5587f81fb0162aa4d31d6dd06a8be27\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `creditCards`");
        _db.execSQL("DROP TABLE IF EXISTS `fakePendingBalances`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks registered on the database builder and may be null when
        // none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database and invalidation tracker are set before callbacks run, so a callback's
        // own queries see a ready database.
        mDatabase = _db;
        RacvDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCreditCards = new HashMap<String, TableInfo.Column>(5);
        // Each expected column gives name, SQL type, not-null flag and primary key position, where
        // 1 marks the first key column and 0 a non-key column.
        _columnsCreditCards.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCreditCards.put("encryptedCardHolderName", new TableInfo.Column("encryptedCardHolderName", "BLOB", true, 0));
        _columnsCreditCards.put("encryptedCardNumber", new TableInfo.Column("encryptedCardNumber", "BLOB", true, 0));
        _columnsCreditCards.put("encryptedExpiryDate", new TableInfo.Column("encryptedExpiryDate", "BLOB", true, 0));
        _columnsCreditCards.put("encryptedCCV", new TableInfo.Column("encryptedCCV", "BLOB", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCreditCards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCreditCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCreditCards = new TableInfo("creditCards", _columnsCreditCards, _foreignKeysCreditCards, _indicesCreditCards);
        // Comparing against the table read from the database makes any difference fail, with both
        // shapes in the message.
        final TableInfo _existingCreditCards = TableInfo.read(_db, "creditCards");
        if (! _infoCreditCards.equals(_existingCreditCards)) {
          throw new IllegalStateException("Migration didn't properly handle creditCards(elrilin.tripgo.myki.CreditCardEntity).\n"
                  + " Expected:\n" + _infoCreditCards + "\n"
                  + " Found:\n" + _existingCreditCards);
        }
        final HashMap<String, TableInfo.Column> _columnsFakePendingBalances = new HashMap<String, TableInfo.Column>(7);
        _columnsFakePendingBalances.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", true, 1));
        _columnsFakePendingBalances.put("pendingMoney", new TableInfo.Column("pendingMoney", "INTEGER", false, 0));
        _columnsFakePendingBalances.put("pendingMoneyTimestamp", new TableInfo.Column("pendingMoneyTimestamp", "INTEGER", false, 0));
        _columnsFakePendingBalances.put("lastMoneyAmount", new TableInfo.Column("lastMoneyAmount", "INTEGER", true, 0));
        _columnsFakePendingBalances.put("pendingPassTimestamp", new TableInfo.Column("pendingPassTimestamp", "INTEGER", false, 0));
        _columnsFakePendingBalances.put("pendingPass", new TableInfo.Column("pendingPass", "INTEGER", false, 0));
        _columnsFakePendingBalances.put("lastPassAmount", new TableInfo.Column("lastPassAmount", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFakePendingBalances = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFakePendingBalances = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFakePendingBalances = new TableInfo("fakePendingBalances", _columnsFakePendingBalances, _foreignKeysFakePendingBalances, _indicesFakePendingBalances);
        final TableInfo _existingFakePendingBalances = TableInfo.read(_db, "fakePendingBalances");
        if (! _infoFakePendingBalances.equals(_existingFakePendingBalances)) {
          throw new IllegalStateException("Migration didn't properly handle fakePendingBalances(elrilin.tripgo.myki.FakePendingBalance).\n"
                  + " Expected:\n" + _infoFakePendingBalances + "\n"
                  + " Found:\n" + _existingFakePendingBalances);
        }
      }
    }, "b5587f81fb0162aa4d31d6dd06a8be27", "85e170ce82c0bf33dd985d181518c334");
    // The SQLite helper receives the context and file name from the Room configuration, with the
    // RoomOpenHelper above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers of either table are notified through this tracker after writes.
    return new InvalidationTracker(this, "creditCards", "fakePendingBalances");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, since the deletes block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // If a delete throws, setTransactionSuccessful is skipped, and endTransaction in the finally
    // block rolls both deletes back.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `creditCards`");
      _db.execSQL("DELETE FROM `fakePendingBalances`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file, and VACUUM then reclaims
      // freed space; SQLite rejects VACUUM inside a transaction, hence the inTransaction check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
