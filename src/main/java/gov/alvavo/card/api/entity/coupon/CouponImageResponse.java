/*
 * Wraps a single CouponImage in a response envelope of status, name, reasonPhrase and extra, each
 * filled by Gson from the key of the same name. Callers read getData for the image and the other
 * fields for the outcome. data is null when its key is absent.
 */
package gov.alvavo.card.api.entity.coupon;

import com.google.gson.annotations.SerializedName;

public class CouponImageResponse {

    @SerializedName("data")
    private CouponImage data;
    /**
     * Typed as String, so a JSON object or array under extra makes Gson's parse fail instead of
     * being kept.
     */
    @SerializedName("extra")
    private String extra;
    @SerializedName("reasonPhrase")
    private String reasonPhrase;
    @SerializedName("name")
    private String name;
    /**
     * A primitive int, so a response without status reads as 0.
     */
    @SerializedName("status")
    private int status;

    public CouponImage getData() {
        return data;
    }

    public String getExtra() {
        return extra;
    }

    public String getName() {
        return name;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public int getStatus() {
        return status;
    }

    public void setData(CouponImage data) {
        this.data = data;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReasonPhrase(String reasonPhrase) {
        this.reasonPhrase = reasonPhrase;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Labels the output CommonResponse, not the class name. data prints through CouponImage's
        // toString, which that class does not override, so it shows as a class name and hash.
        return "CommonResponse{" +
                "reasonPhrase = '" + reasonPhrase + '\'' +
                ",extra = '" + extra + '\'' +
                ",name = '" + name + '\'' +
                ",status = '" + status + '\'' +
                ",data = '" + data + '\'' +
                "}";
    }
}
