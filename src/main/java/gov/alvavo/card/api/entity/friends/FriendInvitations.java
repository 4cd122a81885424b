/*
 * Holds the entries under the JSON key invitations as UserId objects. The getter and setter pass
 * the list reference through, so changes made to it through either are seen by this holder.
 */
package gov.alvavo.card.api.entity.friends;

import com.google.gson.annotations.SerializedName;

import gov.alvavo.card.api.entity.my.UserId;

import java.util.List;

public class FriendInvitations {

    @SerializedName("invitations")
    private List<UserId> invitations;

    public List<UserId> getInvitations() {
        return invitations;
    }

    public void setInvitations(List<UserId> invitations) {
        this.invitations = invitations;
    }


}
