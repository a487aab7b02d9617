/*
 * Describes one table column as a name, an SQL type and an optional constraint, where null means
 * none. toString returns only the name, so joining columns gives a plain name list.
 */
package elrilin.sqlite;

public final class ColumnDef {

    private String name;
    private String type;
    private String constraint;

    /**
     * Leaves the constraint null, so createSql writes just the name and type.
     */
    public ColumnDef(String name, String type) {
        this(name, type, null);
    }

    public ColumnDef(String name, String type, String constraint) {
        this.name = name;
        this.type = type;
        this.constraint = constraint;
    }

    @Override
    public String toString() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getConstraint() {
        return constraint;
    }
}
