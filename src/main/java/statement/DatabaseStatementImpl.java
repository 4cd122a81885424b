/*
 * Forwards every bind and clear call unchanged to the greenDAO statement it holds. The methods
 * ending in 2 go through the plain ones, so a subclass that overrides bindLong also changes
 * bindLong2.
 */
package statement;

import org.greenrobot.greendao.database.DatabaseStatement;

/** Binds a DAO's column values into a compiled database statement. */
public class DatabaseStatementImpl {
    private final DatabaseStatement statement;

    public DatabaseStatementImpl(DatabaseStatement statement) {
        this.statement = statement;
    }

    public void clearBindings() { statement.clearBindings(); }
    public void bindLong(int index, long value) { statement.bindLong(index, value); }
    public void bindString(int index, String value) { statement.bindString(index, value); }
    public void bindDouble(int index, double value) { statement.bindDouble(index, value); }
    public void clearBindings2() { clearBindings(); }
    public void bindLong2(int index, long value) { bindLong(index, value); }
    public void bindString2(int index, String value) { bindString(index, value); }
}
