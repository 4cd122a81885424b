/*
 * One bonus consumption record as read by Gson: three string fields and a point count, listed
 * inside BonusConsumedData.
 */
package gov.alvavo.card.api.entity.bonus;

import com.google.gson.annotations.SerializedName;

public class BonusConsumedItem {

    @SerializedName("consumeId")
    private String consumeId;

    @SerializedName("consumeMsg")
    private String consumeMsg;

    /**
     * The time is kept as raw text; nothing here parses it or checks its format.
     */
    @SerializedName("consumeTime")
    private String consumeTime;

    /**
     * Primitive int: an absent "points" key gives 0, so a zero here does not tell a missing value
     * apart from a real zero.
     */
    @SerializedName("points")
    private int points;

    public String getConsumeId() {
        return consumeId;
    }

    public String getConsumeMsg() {
        return consumeMsg;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public int getPoints() {
        return points;
    }

    public void setConsumeId(String consumeId) {
        this.consumeId = consumeId;
    }

    public void setConsumeMsg(String consumeMsg) {
        this.consumeMsg = consumeMsg;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    @Override
    public String toString() {
        // Prints the fields in a different order from their declaration, with each value wrapped
        // in single quotes.
        return
                "BonusConsumedItem{" +
                        "consumeId = '" + consumeId + '\'' +
                        ",consumeTime = '" + consumeTime + '\'' +
                        ",consumeMsg = '" + consumeMsg + '\'' +
                        ",points = '" + points + '\'' +
                        "}";
    }
}
