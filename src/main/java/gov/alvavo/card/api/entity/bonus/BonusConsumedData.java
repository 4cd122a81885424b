/*
 * One page of bonus consumption records: Gson fills data from the "data" array as
 * BonusConsumedItem objects and fills maxPages from "maxPages".
 */
package gov.alvavo.card.api.entity.bonus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BonusConsumedData {

    /**
     * Null, not an empty list, when the JSON has no "data" key, so check it before iterating.
     */
    @SerializedName("data")
    private List<BonusConsumedItem> data;

    /**
     * Primitive int, so a missing "maxPages" key leaves 0 rather than null.
     */
    @SerializedName("maxPages")
    private int maxPages;

    public List<BonusConsumedItem> getData() {
        return data;
    }

    public int getMaxPages() {
        return maxPages;
    }

    public void setData(List<BonusConsumedItem> data) {
        this.data = data;
    }

    public void setMaxPages(int maxPages) {
        this.maxPages = maxPages;
    }

    @Override
    public String toString() {
        return
                "BonusConsumedData{" +
                        "data = '" + data + '\'' +
                        ",maxPages = '" + maxPages + '\'' +
                        "}";
    }
}
