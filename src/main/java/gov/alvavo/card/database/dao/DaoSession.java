/*
 * Holds one unit of work over the nine DAOs. It copies each DaoConfig from the master's map, gives
 * each copy its own identity cache of the requested type, builds one DAO per copy and registers
 * that DAO by entity class. Entities such as EInvoicingInfo receive this session through
 * __setDaoSession, which is how they reach their own DAO and related DAOs. Configs must exist
 * before the DAOs, and each DAO before its registration. clear empties the caches without touching
 * the database.
 */
package gov.alvavo.card.database.dao;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the registered configs; they carry the identity caches that
     * clear empties.
     */
    private final DaoConfig eInvoicingInfoDaoConfig;
    private final DaoConfig gPSCompareRecordDaoConfig;
    private final DaoConfig goodsInfoDaoConfig;
    private final DaoConfig myCodeDataInfoDaoConfig;
    private final DaoConfig notificationInfoDaoConfig;
    private final DaoConfig taipeiCardImageInfoDaoConfig;
    private final DaoConfig taipeiCardInfoDaoConfig;
    private final DaoConfig testRecordDaoConfig;
    private final DaoConfig vaccineRecordDaoConfig;

    /**
     * Each DAO is created once per session and is shared by every caller of its getter and by
     * every attached entity.
     */
    private final EInvoicingInfoDao eInvoicingInfoDao;
    private final GPSCompareRecordDao gPSCompareRecordDao;
    private final GoodsInfoDao goodsInfoDao;
    private final MyCodeDataInfoDao myCodeDataInfoDao;
    private final NotificationInfoDao notificationInfoDao;
    private final TaipeiCardImageInfoDao taipeiCardImageInfoDao;
    private final TaipeiCardInfoDao taipeiCardInfoDao;
    private final TestRecordDao testRecordDao;
    private final VaccineRecordDao vaccineRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Copying the master's DaoConfig instead of using it directly keeps each session's
        // identity cache separate, so two sessions from one DaoMaster don't hand out the same
        // cached object. The lookup key must match a class registered in the DaoMaster
        // constructor.
        eInvoicingInfoDaoConfig = new DaoConfig(daoConfigMap.get(EInvoicingInfoDao.class));
        eInvoicingInfoDaoConfig.initIdentityScope(type);

        gPSCompareRecordDaoConfig = new DaoConfig(daoConfigMap.get(GPSCompareRecordDao.class));
        gPSCompareRecordDaoConfig.initIdentityScope(type);

        goodsInfoDaoConfig = new DaoConfig(daoConfigMap.get(GoodsInfoDao.class));
        goodsInfoDaoConfig.initIdentityScope(type);

        myCodeDataInfoDaoConfig = new DaoConfig(daoConfigMap.get(MyCodeDataInfoDao.class));
        myCodeDataInfoDaoConfig.initIdentityScope(type);

        notificationInfoDaoConfig = new DaoConfig(daoConfigMap.get(NotificationInfoDao.class));
        notificationInfoDaoConfig.initIdentityScope(type);

        taipeiCardImageInfoDaoConfig = new DaoConfig(daoConfigMap.get(TaipeiCardImageInfoDao.class));
        taipeiCardImageInfoDaoConfig.initIdentityScope(type);

        taipeiCardInfoDaoConfig = new DaoConfig(daoConfigMap.get(TaipeiCardInfoDao.class));
        taipeiCardInfoDaoConfig.initIdentityScope(type);

        testRecordDaoConfig = new DaoConfig(daoConfigMap.get(TestRecordDao.class));
        testRecordDaoConfig.initIdentityScope(type);

        vaccineRecordDaoConfig = new DaoConfig(daoConfigMap.get(VaccineRecordDao.class));
        vaccineRecordDaoConfig.initIdentityScope(type);

        // Each DAO is built from its session-local config, so its loads go through that config's
        // identity cache.
        eInvoicingInfoDao = new EInvoicingInfoDao(eInvoicingInfoDaoConfig, this);
        gPSCompareRecordDao = new GPSCompareRecordDao(gPSCompareRecordDaoConfig, this);
        goodsInfoDao = new GoodsInfoDao(goodsInfoDaoConfig, this);
        myCodeDataInfoDao = new MyCodeDataInfoDao(myCodeDataInfoDaoConfig, this);
        notificationInfoDao = new NotificationInfoDao(notificationInfoDaoConfig, this);
        taipeiCardImageInfoDao = new TaipeiCardImageInfoDao(taipeiCardImageInfoDaoConfig, this);
        taipeiCardInfoDao = new TaipeiCardInfoDao(taipeiCardInfoDaoConfig, this);
        testRecordDao = new TestRecordDao(testRecordDaoConfig, this);
        vaccineRecordDao = new VaccineRecordDao(vaccineRecordDaoConfig, this);

        // Registering by entity class lets the generic session methods inherited from
        // AbstractDaoSession, such as insert(entity) or load(Class, key), find the right DAO. An
        // entity class left out here has no DAO for those calls.
        registerDao(EInvoicingInfo.class, eInvoicingInfoDao);
        registerDao(GPSCompareRecord.class, gPSCompareRecordDao);
        registerDao(GoodsInfo.class, goodsInfoDao);
        registerDao(MyCodeDataInfo.class, myCodeDataInfoDao);
        registerDao(NotificationInfo.class, notificationInfoDao);
        registerDao(TaipeiCardImageInfo.class, taipeiCardImageInfoDao);
        registerDao(TaipeiCardInfo.class, taipeiCardInfoDao);
        registerDao(TestRecord.class, testRecordDao);
        registerDao(VaccineRecord.class, vaccineRecordDao);
    }
    
    public void clear() {
        // Only the in-memory caches are emptied. Database rows stay, entity objects already handed
        // out keep their fields, and the next load by key reads the row again and builds a new
        // instance.
        eInvoicingInfoDaoConfig.clearIdentityScope();
        gPSCompareRecordDaoConfig.clearIdentityScope();
        goodsInfoDaoConfig.clearIdentityScope();
        myCodeDataInfoDaoConfig.clearIdentityScope();
        notificationInfoDaoConfig.clearIdentityScope();
        taipeiCardImageInfoDaoConfig.clearIdentityScope();
        taipeiCardInfoDaoConfig.clearIdentityScope();
        testRecordDaoConfig.clearIdentityScope();
        vaccineRecordDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance on every call; EInvoicingInfo.__setDaoSession fetches its DAO this
     * way.
     */
    public EInvoicingInfoDao getEInvoicingInfoDao() {
        return eInvoicingInfoDao;
    }

    public GPSCompareRecordDao getGPSCompareRecordDao() {
        return gPSCompareRecordDao;
    }

    /**
     * EInvoicingInfo.getGoodsInfoList uses this to load an invoice's goods.
     */
    public GoodsInfoDao getGoodsInfoDao() {
        return goodsInfoDao;
    }

    public MyCodeDataInfoDao getMyCodeDataInfoDao() {
        return myCodeDataInfoDao;
    }

    public NotificationInfoDao getNotificationInfoDao() {
        return notificationInfoDao;
    }

    public TaipeiCardImageInfoDao getTaipeiCardImageInfoDao() {
        return taipeiCardImageInfoDao;
    }

    public TaipeiCardInfoDao getTaipeiCardInfoDao() {
        return taipeiCardInfoDao;
    }

    public TestRecordDao getTestRecordDao() {
        return testRecordDao;
    }

    public VaccineRecordDao getVaccineRecordDao() {
        return vaccineRecordDao;
    }

}
