/*
 * Maps TaipeiCardImageInfo through ColumnDao as an autoincrement id and two text columns,
 * CARD_CODE and IMAGE, in Properties order.
 */
package gov.alvavo.card.database.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "TAIPEI_CARD_IMAGE_INFO". */
public class TaipeiCardImageInfoDao extends ColumnDao<TaipeiCardImageInfo> {
    public static final String TABLENAME = "TAIPEI_CARD_IMAGE_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Both properties are String, so create() makes them TEXT columns and readEntity reads
         * them with getString.
         */
        public final static Property CardCode = new Property(1, String.class, "cardCode", false, "CARD_CODE");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
    }

    public TaipeiCardImageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The column order follows the Properties ordinals 0 to 2.
        create(db, ifNotExists, TABLENAME, Properties.Id, Properties.CardCode, Properties.Image);
    }

    public static void dropTable(Database db, boolean ifExists) {
        drop(db, ifExists, TABLENAME);
    }

    @Override
    Object[] values(TaipeiCardImageInfo e) {
        // Same order as Properties: id, card code, image.
        return new Object[]{e.getId(), e.getCardCode(), e.getImage()};
    }

    @Override
    TaipeiCardImageInfo newEntity() {
        return new TaipeiCardImageInfo();
    }

    @Override
    void fill(TaipeiCardImageInfo e, Object[] v) {
        // A NULL code or image column arrives as null and is set on the entity as null.
        e.setId((Long) v[0]);
        e.setCardCode((String) v[1]);
        e.setImage((String) v[2]);
    }
}
