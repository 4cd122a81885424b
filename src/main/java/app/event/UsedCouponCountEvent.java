/*
 * An immutable value holding one int count. equals and hashCode use count alone, so two instances
 * with count 5 are equal, and toString prints UsedCouponCountEvent(count=5).
 */
package app.event;

import app.allatia.MessageFormatter;

public final class UsedCouponCountEvent {

    public final int count;

    public UsedCouponCountEvent(int i) {
        this.count = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsedCouponCountEvent)) {
            return false;
        }
        if (this.count != ((UsedCouponCountEvent) obj).count) {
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
        return MessageFormatter.appendAndBuild(new StringBuilder("UsedCouponCountEvent(count="), this.count, ')');
    }

    /**
     * Returns the count field itself; there is no separate type value.
     */
    public final int getType() {
        return count;
    }
}
