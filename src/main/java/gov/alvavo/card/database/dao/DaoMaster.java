/*
 * Creates and drops the tables for nine greenDAO entity DAOs, gathers their configurations and
 * hands them to new DaoSession objects. The constructor registers each DAO class with the library
 * base class, which fills daoConfigMap, and newSession passes that map to a session. OpenHelper
 * builds the tables when Android's SQLite helper creates a new database file, and DevOpenHelper
 * handles an upgrade by dropping and recreating everything. The usual order is open helper,
 * writable database, DaoMaster, then session.
 */
package gov.alvavo.card.database.dao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 22): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The version the open helpers hand to SQLite (onUpgrade runs when it grows); onCreate logs it.
     */
    public static final int SCHEMA_VERSION = 22;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // OpenHelper.onCreate passes false here because it only runs on a freshly created database
        // file, where none of these tables exist yet.
        EInvoicingInfoDao.createTable(db, ifNotExists);
        GPSCompareRecordDao.createTable(db, ifNotExists);
        GoodsInfoDao.createTable(db, ifNotExists);
        MyCodeDataInfoDao.createTable(db, ifNotExists);
        NotificationInfoDao.createTable(db, ifNotExists);
        TaipeiCardImageInfoDao.createTable(db, ifNotExists);
        TaipeiCardInfoDao.createTable(db, ifNotExists);
        TestRecordDao.createTable(db, ifNotExists);
        VaccineRecordDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Keep this list in step with createAllTables and the constructor: DevOpenHelper.onUpgrade
        // drops tables with this list and rebuilds them with the other.
        EInvoicingInfoDao.dropTable(db, ifExists);
        GPSCompareRecordDao.dropTable(db, ifExists);
        GoodsInfoDao.dropTable(db, ifExists);
        MyCodeDataInfoDao.dropTable(db, ifExists);
        NotificationInfoDao.dropTable(db, ifExists);
        TaipeiCardImageInfoDao.dropTable(db, ifExists);
        TaipeiCardInfoDao.dropTable(db, ifExists);
        TestRecordDao.dropTable(db, ifExists);
        VaccineRecordDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, and that is when the helper's onCreate or
        // onUpgrade runs, so the tables exist before the DaoMaster is built on top.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class stores db and the schema version, and each registerDaoClass call adds one
        // DaoConfig keyed by DAO class to daoConfigMap. DaoSession reads the map by the same keys,
        // so every DAO a session builds must be registered here.
        super(db, SCHEMA_VERSION);
        registerDaoClass(EInvoicingInfoDao.class);
        registerDaoClass(GPSCompareRecordDao.class);
        registerDaoClass(GoodsInfoDao.class);
        registerDaoClass(MyCodeDataInfoDao.class);
        registerDaoClass(NotificationInfoDao.class);
        registerDaoClass(TaipeiCardImageInfoDao.class);
        registerDaoClass(TaipeiCardInfoDao.class);
        registerDaoClass(TestRecordDao.class);
        registerDaoClass(VaccineRecordDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope means that loads by the same key within one session return the same entity
        // instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION lets the helper compare it with the version stored in the
            // file and call onUpgrade when the file's version is lower.
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every row in the nine tables is lost here. Passing true lets the drop skip tables
            // that are missing, and onCreate then rebuilds an empty schema.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
