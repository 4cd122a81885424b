/*
 * An immutable value holding one int, reorderType. equals and hashCode use only that int, so two
 * events with reorderType 2 are equal, and toString prints ReorderChangeEvent(reorderType=2).
 */
package app.event;

import app.allatia.MessageFormatter;

public final class ReorderChangeEvent {

    public final int reorderType;

    public ReorderChangeEvent(int i) {
        this.reorderType = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReorderChangeEvent)) {
            return false;
        }
        if (this.reorderType != ((ReorderChangeEvent) obj).reorderType) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.reorderType);
    }

    @Override
    public final String toString() {
        return MessageFormatter.appendAndBuild(new StringBuilder("ReorderChangeEvent(reorderType="), this.reorderType, ')');
    }
}
