/*
 * An event carrying a list reference, with equality and hash code delegated to that list.
 */
package app.event;

import java.util.ArrayList;

public final class OnSubscriptionMsgRefresh {

    public final ArrayList subscriptionMsgList;

    /**
     * The list is stored without copying, so later changes to it change this event's hash code and
     * equality.
     */
    public OnSubscriptionMsgRefresh(ArrayList arrayList) {
        this.subscriptionMsgList = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnSubscriptionMsgRefresh)) {
            return false;
        }
        // A null list makes equals and hashCode throw NullPointerException. Distinct events whose
        // lists are equal compare equal.
        if (!this.subscriptionMsgList.equals(((OnSubscriptionMsgRefresh) obj).subscriptionMsgList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.subscriptionMsgList.hashCode();
    }

    @Override
    public final String toString() {
        return "OnSubscriptionMsgRefresh(subscriptionMsgList=" + this.subscriptionMsgList + ")";
    }
}
