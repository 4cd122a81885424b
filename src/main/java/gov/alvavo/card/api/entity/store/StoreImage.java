/*
 * Pairs a store identifier with an image string and the long lastUpdateTime recorded with it.
 * Objects are made through the three-argument constructor. The field is named storeId and
 * serialized as "storeId", yet its accessors are getId and setId.
 */
package gov.alvavo.card.api.entity.store;

import com.google.gson.annotations.SerializedName;

public class StoreImage {
    @SerializedName("storeId")
    private String storeId;

    @SerializedName("image")
    private String image;

    @SerializedName("lastUpdateTime")
    private long lastUpdateTime;

    /**
     * No value is checked, so null strings and any long are stored as given.
     */
    public StoreImage(String storeId, String image, long lastUpdateTime) {
        this.storeId = storeId;
        this.image = image;
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getId() {
        return storeId;
    }

    public String getImage() {
        return image;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setId(String storeId) {
        this.storeId = storeId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
