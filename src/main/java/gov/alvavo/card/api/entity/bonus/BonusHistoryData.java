/*
 * One page of bonus acquisition history: Gson fills data from the "data" array as BonusHistoryItem
 * objects and fills maxPages from "maxPages".
 */
package gov.alvavo.card.api.entity.bonus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BonusHistoryData {

    /**
     * Null when the JSON has no "data" key, so check it before iterating.
     */
    @SerializedName("data")
    private List<BonusHistoryItem> data;

    /**
     * int, so an absent "maxPages" key reads as 0.
     */
    @SerializedName("maxPages")
    private int maxPages;

    public List<BonusHistoryItem> getData() {
        return data;
    }

    public int getMaxPages() {
        return maxPages;
    }

    public void setData(List<BonusHistoryItem> data) {
        this.data = data;
    }

    public void setMaxPages(int maxPages) {
        this.maxPages = maxPages;
    }

    @Override
    public String toString() {
        return
                "BonusHistoryData{" +
                        "data = '" + data + '\'' +
                        ",maxPages = '" + maxPages + '\'' +
                        "}";
    }
}
