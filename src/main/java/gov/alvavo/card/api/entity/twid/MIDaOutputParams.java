/*
 * Groups three strings that Gson reads from the keys ReqSeq, SessionKey and Profile. The object is
 * reached as the nested "MIDaOutputParams" value inside MIDOutputParams. Each getter returns the
 * stored value as is, or null when its key was absent. toString prints all three fields in
 * declaration order.
 */
package gov.alvavo.card.api.entity.twid;

import com.google.gson.annotations.SerializedName;

public class MIDaOutputParams {

    @SerializedName("ReqSeq")
    private String reqSeq;

    @SerializedName("SessionKey")
    private String sessionKey;

    @SerializedName("Profile")
    private String profile;

    public String getProfile() {
        return profile;
    }

    public String getReqSeq() {
        return reqSeq;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setReqSeq(String reqSeq) {
        this.reqSeq = reqSeq;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @Override
    public String toString() {
        return "MIDaOutputParams{" + 
			"reqSeq = '" + reqSeq + '\'' + 
			",sessionKey = '" + sessionKey + '\'' + 
			",profile = '" + profile + '\'' + 
			"}";
    }
}
