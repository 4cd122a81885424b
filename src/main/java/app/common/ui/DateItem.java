/*
 * Mutable holder of year, month and day with value equality over all three fields. The hash is
 * built from the same fields through MessageFormatter.combineHash, and toString gives a readable
 * form.
 */
package app.common.ui;

import app.allatia.MessageFormatter;

public final class DateItem {
    public int year = 2000;
    /**
     * Passed straight to GregorianCalendar by the date picker listener, where month is zero-based.
     */
    public int month = 0;
    public int day = 0;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DateItem)) {
            return false;
        }
        DateItem dateItem = (DateItem) obj;
        if (this.year != dateItem.year) {
            return false;
        }
        if (this.month != dateItem.month) {
            return false;
        }
        return this.day == dateItem.day;
    }

    @Override
    public final int hashCode() {
        // Only the three fields compared in equals feed this, so equal items always hash the same.
        return Integer.hashCode(this.day) + MessageFormatter.combineHash(this.month, Integer.hashCode(this.year) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DateItem(year=");
        sb.append(this.year);
        sb.append(", month=");
        sb.append(this.month);
        sb.append(", day=");
        return MessageFormatter.appendAndClose(sb, this.day, ')');
    }
}
