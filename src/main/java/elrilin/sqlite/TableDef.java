/*
 * Holds a table name, its column definitions and optional extra SQL, and turns them into DROP and
 * CREATE statements. create runs CREATE TABLE first and then each extra statement in the order
 * given, so extras such as a SqlIndexes unique index can refer to the new table.
 */
package elrilin.sqlite;

import android.database.sqlite.SQLiteDatabase;

public final class TableDef {
    private String tableName;
    private ColumnDef[] columns;
    private String[] columnNames;

    private String[] extraStatements;

    public TableDef(String tableName, ColumnDef[] columns, String... extraStatements) {
        this.tableName = tableName;
        this.columns = columns;
        this.extraStatements = extraStatements;
    }

    public String getTableName() {
        return tableName;
    }

    public ColumnDef[] getColumns() {
        return columns;
    }

    @Override
    public String toString() {
        return tableName;
    }

    public String[] getColumnNames() {
        // Computed on the first call and cached; the columns array is held as given, so changes
        // made to it later are not reflected here.
        if (columnNames == null) {
            columnNames = new String[columns.length];
            for (int i = 0, length = columns.length; i < length; i++) {
                columnNames[i] = columns[i].getName();
            }
        }

        return columnNames;
    }

    public String dropSql() {
        // IF EXISTS lets the drop succeed when the table is absent.
        return "DROP TABLE IF EXISTS " + tableName;
    }

    public String createSql() {
        StringBuilder builder = new StringBuilder();

        builder.append("CREATE TABLE ");
        builder.append(tableName);
        builder.append(" ");
        builder.append("(");

        // The prefix is empty for the first column and ", " after that; for example, columns id
        // INTEGER PRIMARY KEY and name TEXT give "CREATE TABLE t (id INTEGER PRIMARY KEY, name
        // TEXT)".
        String prefix = "";
        for (ColumnDef column : getColumns()) {
            builder.append(prefix);
            builder.append(column.getName());
            builder.append(" ");
            builder.append(column.getType());

            // A null constraint adds nothing, not even a space.
            if (column.getConstraint() != null) {
                builder.append(" ");
                builder.append(column.getConstraint());
            }

            prefix = ", ";
        }

        builder.append(")");

        return builder.toString();
    }

    public void create(SQLiteDatabase db) {
        db.execSQL(createSql());

        // Varargs may still be passed an explicit null, so this check is needed.
        if (extraStatements != null) {
            for (String statement : extraStatements) {
                db.execSQL(statement);
            }
        }
    }
}
