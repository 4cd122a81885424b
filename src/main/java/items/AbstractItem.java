/*
 * Base list item with a mutable selection flag that starts false, and clickable and focusable
 * flags that are always true.
 */
package items;

public abstract class AbstractItem implements ItemAdapterDelegate {

    public boolean selected = false;
    public final boolean clickable = true;
    public final boolean focusable = true;

}
