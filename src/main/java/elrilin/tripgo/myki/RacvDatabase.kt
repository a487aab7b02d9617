package elrilin.tripgo.myki

import androidx.k.a.b_2
import androidx.room.a.a_2
import androidx.room.f_2

abstract class RacvDatabase : f_2() {

    companion object {
        /**
         * Schema step from version 3 to 4 adds fakePendingBalances, one row per card number.
         */
        private val MIGRATION_3_4 = object : a_2(3, 4) {
            override fun a(database: b_2) {
                database.c(("CREATE TABLE fakePendingBalances " +
                        "(cardNumber TEXT NOT NULL, pendingMoney INTEGER, pendingMoneyTimestamp INTEGER, " +
                        "lastMoneyAmount INTEGER NOT NULL, pendingPassTimestamp INTEGER, " +
                        "pendingPass INTEGER, lastPassAmount TEXT, PRIMARY KEY(cardNumber))"))
            }
        }

    }
}
