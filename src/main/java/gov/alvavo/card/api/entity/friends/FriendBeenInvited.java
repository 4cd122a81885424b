/*
 * Holds the users listed under the JSON key beenInvited. The list stays null if the key is
 * missing, and the getter hands out the stored list itself.
 */
package gov.alvavo.card.api.entity.friends;

import com.google.gson.annotations.SerializedName;

import gov.alvavo.card.api.entity.my.User;

import java.util.List;

public class FriendBeenInvited {

    @SerializedName("beenInvited")
    private List<User> beenInvited;
    public List<User> getBeenInvited() {
        return beenInvited;
    }

    public void setBeenInvited(List<User> beenInvited) {
        this.beenInvited = beenInvited;
    }
}
