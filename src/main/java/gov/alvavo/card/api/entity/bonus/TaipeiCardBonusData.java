/*
 * One page of TaipeiCardBonus records: Gson fills data from the "data" array and fills maxPages
 * from "maxPages", which reads as 0 when absent.
 */
package gov.alvavo.card.api.entity.bonus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaipeiCardBonusData {

    /**
     * Null, not empty, when the JSON lacks "data", so guard it before iterating.
     */
    @SerializedName("data")
    private List<TaipeiCardBonus> data;

    @SerializedName("maxPages")
    private int maxPages;

    public List<TaipeiCardBonus> getData() {
        return data;
    }

    public int getMaxPages() {
        return maxPages;
    }

    public void setData(List<TaipeiCardBonus> data) {
        this.data = data;
    }

    public void setMaxPages(int maxPages) {
        this.maxPages = maxPages;
    }

    @Override
    public String toString() {
        return
                "TaipeiCardBonusData{" +
                        "data = '" + data + '\'' +
                        ",maxPages = '" + maxPages + '\'' +
                        "}";
    }
}
