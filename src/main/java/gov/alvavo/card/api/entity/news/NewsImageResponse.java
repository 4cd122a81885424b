/*
 * Wraps one NewsImageItem in the same envelope of status, name, reasonPhrase and extra used by
 * CouponImageResponse, filled by Gson from keys of the same names.
 */
package gov.alvavo.card.api.entity.news;

import com.google.gson.annotations.SerializedName;

public class NewsImageResponse {

    @SerializedName("data")
    private NewsImageItem data;
    /**
     * A String here, while NewsResponse types extra as Object. A non-string JSON value under this
     * key makes Gson's parse fail.
     */
    @SerializedName("extra")
    private String extra;
    @SerializedName("reasonPhrase")
    private String reasonPhrase;
    @SerializedName("name")
    private String name;
    /**
     * Reads as 0 when the key is missing.
     */
    @SerializedName("status")
    private int status;

    public NewsImageItem getData() {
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

    public void setData(NewsImageItem data) {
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
        // Labelled CommonResponse. data prints through NewsImageItem's toString, so an item with
        // image x and id 7 gives data = 'NewsImageItem{image = 'x',newsId = '7'}'.
        return "CommonResponse{" +
                "reasonPhrase = '" + reasonPhrase + '\'' +
                ",extra = '" + extra + '\'' +
                ",name = '" + name + '\'' +
                ",status = '" + status + '\'' +
                ",data = '" + data + '\'' +
                "}";
    }
}
