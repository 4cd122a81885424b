/*
 * Holds one promotion's image payload as read from JSON by Gson, with each field bound to the key
 * named in its SerializedName annotation. Because of that binding, renaming a Java field leaves
 * parsing intact, but editing an annotation does not. The getters and setters only store and
 * return values, and toString lists all five fields. PromotionImageResponse nests one of these
 * under its "data" key, so the outer reply and this payload each carry their own status and
 * reasonPhrase.
 */
package gov.alvavo.card.api.entity.promotion;

import com.google.gson.annotations.SerializedName;

public class PromotionImageData {
    @SerializedName("image")
    private String image;

    @SerializedName("name")
    private String name;

    @SerializedName("promotionId")
    private String promotionId;

    @SerializedName("reasonPhrase")
    private String reasonPhrase;

    /**
     * An int, so a missing or null "status" key leaves it at 0 rather than null.
     */
    @SerializedName("status")
    private int status;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public int getStatus() {
        return status;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setReasonPhrase(String reasonPhrase) {
        this.reasonPhrase = reasonPhrase;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "PromotionImageData{" + 
			"image = '" + image + '\'' + 
			",reasonPhrase = '" + reasonPhrase + '\'' + 
			",name = '" + name + '\'' + 
			",promotionId = '" + promotionId + '\'' + 
			",status = '" + status + '\'' + 
			"}";
    }
}
