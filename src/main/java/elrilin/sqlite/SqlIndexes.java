/*
 * Builds a CREATE UNIQUE INDEX statement from a table name and columns. For example, table T with
 * columns a and b gives "CREATE UNIQUE INDEX T_UI_a_b ON T (a, b);".
 */
package elrilin.sqlite;

import android.text.TextUtils;

public final class SqlIndexes {

    public static String createUniqueIndex(String tableName, ColumnDef... columns) {
        // Joining works because ColumnDef.toString returns the column name.
        String indexName = tableName
                + "_UI_"
                + TextUtils.join("_", columns);

        return "CREATE UNIQUE INDEX "
                + indexName
                + " ON "
                + tableName
                + " ("
                + TextUtils.join(", ", columns)
                + ");";
    }

}
