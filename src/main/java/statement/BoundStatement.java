package statement;

import org.greenrobot.greendao.database.DatabaseStatement;

/** Binds a DAO's column values into a compiled database statement. */
public class BoundStatement extends DatabaseStatementImpl {
    public BoundStatement(DatabaseStatement statement) {
        super(statement);
    }
}
