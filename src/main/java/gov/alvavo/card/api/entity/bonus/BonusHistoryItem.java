/*
 * One bonus acquisition record read by Gson, pairing an activity name and an acquisition time with
 * two point counts; BonusHistoryData holds a list of these.
 */
package gov.alvavo.card.api.entity.bonus;

import com.google.gson.annotations.SerializedName;

public class BonusHistoryItem {

    @SerializedName("acquireId")
    private String acquireId;

    @SerializedName("acquireTime")
    private String acquireTime;

    @SerializedName("activityName")
    private String activityName;

    /**
     * points and totalPoints come from separate keys; nothing here computes or checks one from the
     * other, so both hold whatever was sent.
     */
    @SerializedName("points")
    private int points;

    /**
     * int, so an absent "totalPoints" key reads as 0.
     */
    @SerializedName("totalPoints")
    private int totalPoints;

    public String getAcquireId() {
        return acquireId;
    }

    public String getAcquireTime() {
        return acquireTime;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getPoints() {
        return points;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setAcquireId(String acquireId) {
        this.acquireId = acquireId;
    }

    public void setAcquireTime(String acquireTime) {
        this.acquireTime = acquireTime;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    @Override
    public String toString() {
        // The output order differs from the declaration order, and every value is quoted, ints
        // included; a record with 5 points prints points = '5'.
        return
                "BonusHistoryItem{" +
                        "acquireId = '" + acquireId + '\'' +
                        ",activityName = '" + activityName + '\'' +
                        ",totalPoints = '" + totalPoints + '\'' +
                        ",acquireTime = '" + acquireTime + '\'' +
                        ",points = '" + points + '\'' +
                        "}";
    }
}
