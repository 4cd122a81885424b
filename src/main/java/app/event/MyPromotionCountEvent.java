/*
 * An immutable int-count value type. Equality and hashing use count alone, and toString prints
 * MyPromotionCountEvent(count=n).
 */
package app.event;

import app.allatia.MessageFormatter;

public final class MyPromotionCountEvent {

    public final int count;

    public MyPromotionCountEvent(int i) {
        this.count = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyPromotionCountEvent)) {
            return false;
        }
        if (this.count != ((MyPromotionCountEvent) obj).count) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return MessageFormatter.appendAndBuild(new StringBuilder("MyPromotionCountEvent(count="), this.count, ')');
    }

    /**
     * Returns the same count field, not a separate type value.
     */
    public final int getType() {
        return count;
    }
}
