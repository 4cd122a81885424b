/*
 * Mutable year-month-day holder with value equality: two items are equal only when year, month and
 * day all match. New items start at year 2000, month 0, day 1.
 */
package app.common.ui;

import app.allatia.MessageFormatter;

/**
 * 年月日 item
 */
public final class DateItem2 {
	public int year = 2000;
	public int month = 0;
	public int day = 1;

	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof DateItem2)) {
			return false;
		}
		final DateItem2 item = (DateItem2) other;
		if (year != (item).year) {
			return false;
		}
		if (month != (item).month) {
			return false;
		}
		return day == (item).day;
	}

	/**
	 * Starts from year times 31, folds month in through MessageFormatter.mixHash, then adds day.
	 * It reads exactly the fields equals compares, so do not change an item while it is a key in a
	 * hash-based collection.
	 */
	public int hashCode() {
		int hash = Integer.hashCode(year) * 31;
		hash = MessageFormatter.mixHash(month, hash, 31);
		hash += Integer.hashCode(day);
		return hash;
	}

	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("DateItem(year=").append(year)
				.append(", month=").append(month)
				.append(", day=").append(day)
				.append(')');
		return sb.toString();
	}
}
