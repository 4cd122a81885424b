/*
 * One bonus record with fourteen fields, each bound by Gson to a JSON key of the same name, and
 * listed in pages by TaipeiCardBonusData. The numeric keys map to primitive int and isCitizen to a
 * primitive boolean, so those read as 0 or false when absent. All the other fields are Strings and
 * read as null when absent. Dates such as crtdate and joindate are kept as unparsed text. The
 * accessors copy values in and out without validation.
 */
package gov.alvavo.card.api.entity.bonus;

import com.google.gson.annotations.SerializedName;

public class TaipeiCardBonus {

    @SerializedName("activity")
    private int activity;

    @SerializedName("crtdate")
    private String crtdate;

    @SerializedName("crtid")
    private String crtid;

    @SerializedName("idno")
    private String idno;

    /**
     * Gson binds through the field itself, so the JSON key stays "isCitizen" whatever the
     * isIsCitizen and setIsCitizen accessors are called.
     */
    @SerializedName("isCitizen")
    private boolean isCitizen;

    @SerializedName("joindate")
    private String joindate;

    /**
     * mseqno and seqNo are separate keys held in separate fields; both are int, so a JSON number
     * outside the int range makes Gson's parse fail.
     */
    @SerializedName("mseqno")
    private int mseqno;

    @SerializedName("point")
    private int point;

    @SerializedName("purseid")
    private String purseid;

    @SerializedName("seqNo")
    private int seqNo;

    @SerializedName("source")
    private String source;

    /**
     * Status is plain text; no set of allowed values is enforced here.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("value1")
    private String value1;

    @SerializedName("value2")
    private String value2;

    public int getActivity() {
        return activity;
    }

    public String getCrtdate() {
        return crtdate;
    }

    public String getCrtid() {
        return crtid;
    }

    public String getIdno() {
        return idno;
    }

    public String getJoindate() {
        return joindate;
    }

    public int getMseqno() {
        return mseqno;
    }

    public int getPoint() {
        return point;
    }

    public String getPurseid() {
        return purseid;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public boolean isIsCitizen() {
        return isCitizen;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public void setCrtdate(String crtdate) {
        this.crtdate = crtdate;
    }

    public void setCrtid(String crtid) {
        this.crtid = crtid;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public void setIsCitizen(boolean isCitizen) {
        this.isCitizen = isCitizen;
    }

    public void setJoindate(String joindate) {
        this.joindate = joindate;
    }

    public void setMseqno(int mseqno) {
        this.mseqno = mseqno;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setPurseid(String purseid) {
        this.purseid = purseid;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    @Override
    public String toString() {
        // Lists the fields in an order unrelated to their declaration, and wraps every value in
        // single quotes, numbers and the boolean included, so a record with point 30 prints point
        // = '30'.
        return
                "TaipeiCardBonus{" +
                        ",joindate = '" + joindate + '\'' +
                        ",activity = '" + activity + '\'' +
                        ",value2 = '" + value2 + '\'' +
                        ",seqNo = '" + seqNo + '\'' +
                        ",isCitizen = '" + isCitizen + '\'' +
                        ",value1 = '" + value1 + '\'' +
                        ",crtid = '" + crtid + '\'' +
                        ",source = '" + source + '\'' +
                        ",idno = '" + idno + '\'' +
                        ",point = '" + point + '\'' +
                        ",crtdate = '" + crtdate + '\'' +
                        ",mseqno = '" + mseqno + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
