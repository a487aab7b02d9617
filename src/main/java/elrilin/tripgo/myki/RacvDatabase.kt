/*
 * Room database base whose companion holds a schema migration from version 3 to 4.
 */
package elrilin.tripgo.myki

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration
import androidx.room.RoomDatabase

abstract class RacvDatabase : RoomDatabase() {

    companion object {
        /**
         * Upgrading to version 4 creates the fakePendingBalances table, keyed by cardNumber;
         * lastMoneyAmount is required, and the pending columns may be null.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(("CREATE TABLE fakePendingBalances " +
                        "(cardNumber TEXT NOT NULL, pendingMoney INTEGER, pendingMoneyTimestamp INTEGER, " +
                        "lastMoneyAmount INTEGER NOT NULL, pendingPassTimestamp INTEGER, " +
                        "pendingPass INTEGER, lastPassAmount TEXT, PRIMARY KEY(cardNumber))"))
            }
        }

    }
}
