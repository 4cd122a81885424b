/*
 * Carries one coupon's image string with its coupon id and a last-update timestamp, which Gson
 * maps to couponId, image and lastUpdateTime.
 */
package gov.alvavo.card.api.entity.coupon;

import com.google.gson.annotations.SerializedName;

public class CouponImage {

    @SerializedName("couponId")
    private String couponId;
    /**
     * Kept as a long, so a missing key in the JSON leaves 0 rather than null.
     */
    @SerializedName("lastUpdateTime")
    private long lastUpdateTime;
    @SerializedName("image")
    private String image;

    /**
     * This is the only constructor and it takes all three values. Because there is no no-arg
     * constructor, Gson creates instances without running it.
     */
    public CouponImage(String couponId, String image, long lastUpdateTime) {
        this.couponId = couponId;
        this.image = image;
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * The accessors getId and setId read and write couponId; only the JSON key keeps the longer
     * name.
     */
    public String getId() {
        return couponId;
    }

    public String getImage() {
        return image;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setId(String couponId) {
        this.couponId = couponId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

}
