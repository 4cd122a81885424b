/*
 * Maps NotificationInfo through ColumnDao as an autoincrement id plus one text column, METADATA.
 */
package gov.alvavo.card.database.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "NOTIFICATION_INFO". */
public class NotificationInfoDao extends ColumnDao<NotificationInfo> {
    public static final String TABLENAME = "NOTIFICATION_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Metadata = new Property(1, String.class, "metadata", false, "METADATA");
    }

    public NotificationInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Produces CREATE TABLE "NOTIFICATION_INFO" ("_id" INTEGER PRIMARY KEY
        // AUTOINCREMENT,"METADATA" TEXT);, adding IF NOT EXISTS when asked.
        create(db, ifNotExists, TABLENAME, Properties.Id, Properties.Metadata);
    }

    public static void dropTable(Database db, boolean ifExists) {
        drop(db, ifExists, TABLENAME);
    }

    @Override
    Object[] values(NotificationInfo e) {
        // Slot 0 is the key. A null id binds NULL, so SQLite assigns the row id, which
        // updateKeyAfterInsert then writes back.
        return new Object[]{e.getId(), e.getMetadata()};
    }

    @Override
    NotificationInfo newEntity() {
        return new NotificationInfo();
    }

    @Override
    void fill(NotificationInfo e, Object[] v) {
        // The slots hold a Long and a String exactly as readEntity produced them, or null for NULL
        // columns.
        e.setId((Long) v[0]);
        e.setMetadata((String) v[1]);
    }
}
