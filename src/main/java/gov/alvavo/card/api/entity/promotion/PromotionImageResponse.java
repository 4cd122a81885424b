/*
 * Wraps a single promotion image reply. Gson fills the top-level status, reasonPhrase, name and
 * extra keys, and parses the nested "data" object into a PromotionImageData. Callers read
 * getData() for the image itself and the outer fields for the reply's own outcome. toString prints
 * the nested data through PromotionImageData's own toString.
 */
package gov.alvavo.card.api.entity.promotion;

import com.google.gson.annotations.SerializedName;

public class PromotionImageResponse {
    @SerializedName("data")
    private PromotionImageData data;

    @SerializedName("extra")
    private String extra;

    @SerializedName("name")
    private String name;

    @SerializedName("reasonPhrase")
    private String reasonPhrase;

    /**
     * An int that Gson leaves at 0 when the key is absent or null.
     */
    @SerializedName("status")
    private int status;

    public PromotionImageData getData() {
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

    public void setData(PromotionImageData data) {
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
        return "CommonResponse{" + 
			"reasonPhrase = '" + reasonPhrase + '\'' + 
			",extra = '" + extra + '\'' + 
			",name = '" + name + '\'' + 
			",status = '" + status + '\'' + 
			",data = '" + data + '\'' + 
			"}";
    }
}
