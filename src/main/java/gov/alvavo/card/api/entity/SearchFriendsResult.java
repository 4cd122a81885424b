/*
 * Gson model of a user search reply: the JSON keys "summary", "data" and "paging" map to a summary
 * object, the list of matched users and paging details.
 */
package gov.alvavo.card.api.entity;

import com.google.gson.annotations.SerializedName;

import gov.alvavo.card.api.entity.my.User;

import java.util.List;

public class SearchFriendsResult {

    @SerializedName("summary")
    private SearchFriendsSummary searchFriendsSummary;

    /**
     * Named matchedUsers in Java but read from the generic key "data"; it is null if the reply
     * omits that key.
     */
    @SerializedName("data")
    private List<User> matchedUsers;

    /**
     * The type name SearchFriendsPaginng is spelled this way in code and must be referenced
     * exactly so.
     */
    @SerializedName("paging")
    private SearchFriendsPaginng searchFriendsPaging;

    public List<User> getMatchedUsers() {
        return this.matchedUsers;
    }

    public SearchFriendsPaginng getSearchFriendsPaging() {
        return this.searchFriendsPaging;
    }

    public SearchFriendsSummary getSearchFriendsSummary() {
        return this.searchFriendsSummary;
    }

    public void setMatchedUsers(List<User> matchedUsers) {
        this.matchedUsers = matchedUsers;
    }

    public void setSearchFriendsPaging(SearchFriendsPaginng searchFriendsPaging) {
        this.searchFriendsPaging = searchFriendsPaging;
    }

    public void setSearchFriendsSummary(SearchFriendsSummary searchFriendsSummary) {
        this.searchFriendsSummary = searchFriendsSummary;
    }

    @Override
    public String toString() {
        return "SearchFriendsResult [searchFriendsSummary=" + searchFriendsSummary +
                ", matchedUsers=" + matchedUsers +
                ", searchFriendsPaging=" + searchFriendsPaging + "]";
    }
}
