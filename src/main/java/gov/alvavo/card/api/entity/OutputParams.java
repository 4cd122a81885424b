/*
 * Gson model for output parameters read from PascalCase JSON keys: a member number, a nested
 * MIDOutputParams, a timestamp and a token. Every field except the nested object is a string.
 */
package gov.alvavo.card.api.entity;

import com.google.gson.annotations.SerializedName;

import gov.alvavo.card.api.entity.twid.MIDOutputParams;

public class OutputParams {

    @SerializedName("MemberNo")
    private String memberNo;
    @SerializedName("MIDOutputParams")
    private MIDOutputParams mIDOutputParams;
    /**
     * Kept as the raw string from JSON; nothing here parses it.
     */
    @SerializedName("TimeStamp")
    private String timeStamp;
    @SerializedName("Token")
    private String token;

    /**
     * The getter is named getmIDOutputParams while the setter is setMIDOutputParams, and callers
     * must use these exact names.
     */
    public MIDOutputParams getmIDOutputParams() {
        return mIDOutputParams;
    }
    public String getMemberNo() {
        return this.memberNo;
    }
    public String getTimeStamp() {
        return this.timeStamp;
    }
    public String getToken() {
        return this.token;
    }
    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }
    public void setMIDOutputParams(MIDOutputParams mIDOutputParams) {
        this.mIDOutputParams = mIDOutputParams;
    }
    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "OutputParams{" +
                "mIDOutputParams = '" + mIDOutputParams + '\'' +
                ",token = '" + token + '\'' +
                ",timeStamp = '" + timeStamp + '\'' +
                ",memberNo = '" + memberNo + '\'' +
                "}";
    }
}
