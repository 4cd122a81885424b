/*
 * Compares two sort items and exposes two characters and a priority.
 */
package ordering;

import sorting.SortItem;

public interface Ordering {
    int compare(SortItem sortItem, SortItem sortItem2);

    char firstChar();

    int priority();

    char secondChar();
}
