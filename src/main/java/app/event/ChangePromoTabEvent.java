/*
 * A stateless value type whose instances all equal each other, share one constant hash code and
 * print the same fixed text.
 */
package app.event;

public final class ChangePromoTabEvent {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangePromoTabEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hash of "history"
        return 926934164;
    }

    @Override
    public final String toString() {
        return "ChangePromoTabEvent(tab=history)";
    }
}
