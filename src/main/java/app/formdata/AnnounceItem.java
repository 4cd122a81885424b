/*
 * Immutable category entry holding ids, two names, an icon and a key, compared field by field. The
 * constructor always sets backgroundColor to -1.
 */
package app.formdata;

import app.allatia.MessageFormatter;

public final class AnnounceItem {

    public final String categoryUid, categoryName, categoryNameUs;
    public final int icon;
    public final String gaKey;
    public final int backgroundColor;

    /**
     * The icon comes first in the parameter list, then uid, name, US name and gaKey, in that
     * order.
     */
    public AnnounceItem(final int _drawable, String str, String str2, String str3, String str4) {
        categoryUid = str;
        categoryName = str2;
        categoryNameUs = str3;
        icon = _drawable;
        gaKey = str4;
        backgroundColor = -1;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnnounceItem)) {
            return false;
        }
        // Every string field must be non-null: each one is dereferenced here and in hashCode, so a
        // null field throws NullPointerException.
        AnnounceItem css = (AnnounceItem)obj;
        if (!categoryUid.equals(css.categoryUid)) {
            return false;
        }
        if (!categoryName.equals(css.categoryName)) {
            return false;
        }
        if (!categoryNameUs.equals(css.categoryNameUs)) {
            return false;
        }
        if (icon != css.icon) {
            return false;
        }
        if (!gaKey.equals(css.gaKey)) {
            return false;
        }
        return backgroundColor == css.backgroundColor;
    }

    @Override
    public int hashCode() {
        // Combines the same six fields that equals compares, folding them in with multiplier 31
        // through the MessageFormatter helpers.
        return Integer.hashCode(backgroundColor) + MessageFormatter.hashWithString(MessageFormatter.hashWithInt(icon, MessageFormatter.hashWithString(MessageFormatter.hashWithString(categoryUid.hashCode() * 31, 31, categoryName), 31, categoryNameUs), 31), 31, gaKey);
    }

    @Override
    public String toString() {
        return "AnnounceItem(categoryUID=" + categoryUid + ", categoryName=" + categoryName + ", categoryNameUS=" + categoryNameUs + ", icon=" + icon + ", gaKey=" + gaKey + ", backgroundColor=" + backgroundColor + ')';
    }

    public String getUid() { return categoryUid; }
    /**
     * Returns categoryName; getNameEn returns categoryNameUs, and getTypeName returns gaKey.
     */
    public String getNameZh() { return categoryName; }
    public String getNameEn() { return categoryNameUs; }
    public String getTypeName() { return gaKey; }
}
