/*
 * Mutable holder for a year, month and day, with value equality over all three fields.
 */
package app.binding;

/**
 * 日期類
 */
public final class DateItem {
  public int year;

  public int month;

  public int day;

  public DateItem() {
    this.year = 2000;
    this.month = 0;
    this.day = 1;
  }

  @Override
  public final boolean equals(Object other) {
    if(this == other) return true;
    if(!(other instanceof app.binding.DateItem)) return false;
    app.binding.DateItem item = (app.binding.DateItem) other;
    if(this.year != item.year) return false;
    if(this.month != item.month) return false;
    if(this.day != item.day) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Folds the fields as ((year*31)+month)*31+day; the default date gives 2000, then 62000, then
    // 1922001.
    int result = Integer.hashCode(this.year);
    result = result * 31 + Integer.hashCode(this.month);
    result = result * 31 + Integer.hashCode(this.day);

    return result;
  }

  @Override
  public final String toString() {
    return "DateItem(year=" + this.year + ", month=" + this.month + ", day=" + this.day + ")";
  }
}
