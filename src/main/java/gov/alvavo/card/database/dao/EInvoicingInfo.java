/*
 * Models one stored e-invoice row together with its lazily loaded list of GoodsInfo. The plain
 * fields are filled by the constructors or setters. Once a DaoSession is attached through
 * __setDaoSession, the entity can load its goods through GoodsInfoDao and can delete, update or
 * refresh itself through EInvoicingInfoDao. Without an attached session, those calls throw
 * DaoException, and so does reading a goods list that is not yet loaded.
 */
package gov.alvavo.card.database.dao;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class EInvoicingInfo {

    /**
     * Transient, so Java serialization skips it and a deserialized copy stays detached until a
     * session is set again.
     */
    private transient DaoSession daoSession;

    private Long id;
    private String invoiceNum;
    private Integer totalMoney;
    private Date date;
    private String shopName;
    private String shopAddrs;
    private String easyCardId;
    /**
     * Primitive, so it is false after the no-arg constructor and can never be null, unlike the
     * boxed fields.
     */
    private boolean isDonate;
    private Long ownerId;
    /**
     * Null means not loaded yet. Both constructors leave it null, so the first getGoodsInfoList
     * call runs the query.
     */
    private List<GoodsInfo> goodsInfoList;
    private transient EInvoicingInfoDao myDao;

    public EInvoicingInfo() {
    }

    public EInvoicingInfo(Long id, String invoiceNum, Integer totalMoney, Date date, String shopName, String shopAddrs, String easyCardId, boolean isDonate, Long ownerId) {
        this.id = id;
        this.invoiceNum = invoiceNum;
        this.totalMoney = totalMoney;
        this.date = date;
        this.shopName = shopName;
        this.shopAddrs = shopAddrs;
        this.easyCardId = easyCardId;
        this.isDonate = isDonate;
        this.ownerId = ownerId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null as well, and delete, update and
        // refresh then throw.
        myDao = daoSession != null ? daoSession.getEInvoicingInfoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public void setInvoiceNum(String invoiceNum) {
        this.invoiceNum = invoiceNum;
    }

    public Integer getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Integer totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddrs() {
        return shopAddrs;
    }

    public void setShopAddrs(String shopAddrs) {
        this.shopAddrs = shopAddrs;
    }

    public String getEasyCardId() {
        return easyCardId;
    }

    public void setEasyCardId(String easyCardId) {
        this.easyCardId = easyCardId;
    }

    public boolean getIsDonate() {
        return isDonate;
    }

    public void setIsDonate(boolean isDonate) {
        this.isDonate = isDonate;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<GoodsInfo> getGoodsInfoList() {
        if (goodsInfoList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock and is keyed by this entity's id. If two threads
            // race, both may query, but only the first result is stored under the lock. Both then
            // return the stored field, so every caller sees one list.
            List<GoodsInfo> goodsInfoListNew = daoSession.getGoodsInfoDao()._queryEInvoicingInfo_GoodsInfoList(id);
            synchronized (this) {
                if(goodsInfoList == null) {
                    goodsInfoList = goodsInfoListNew;
                }
            }
        }
        return goodsInfoList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGoodsInfoList() {
        // Synchronized on the same monitor as the store in getGoodsInfoList, so a reset can't
        // interleave with the null check there.
        goodsInfoList = null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Only __setDaoSession sets myDao, so an entity built with new and never attached fails
        // here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setGoodsInfoList(List<GoodsInfo> goodsInfoList) {
        // Replaces the cached list. Later getGoodsInfoList calls return it without querying until
        // resetGoodsInfoList, and nothing is written to the database.
        this.goodsInfoList = goodsInfoList;
    }

    @Override
    public String toString() {
        // Reads the goodsInfoList field directly instead of the getter, so it never triggers a
        // query; an unloaded list prints as null.
        return "EInvoicingInfo{" +
                "id=" + id +
                ", invoiceNum='" + invoiceNum + '\'' +
                ", totalMoney=" + totalMoney +
                ", date=" + date +
                ", shopName='" + shopName + '\'' +
                ", shopAddrs='" + shopAddrs + '\'' +
                ", isDonate=" + isDonate +
                ", goodsInfoList=" + goodsInfoList +
                ", ownerId=" + ownerId +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                '}';
    }
}
