/*
 * One page of CardImageData entries that Gson reads from "data", with the page count taken from
 * "maxPages".
 */
package gov.alvavo.card.api.entity.card;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TPCardImageData {

    @SerializedName("data")
    private List<CardImageData> data;

    /**
     * int, so an absent "maxPages" key reads as 0, while an absent data list reads as null.
     */
    @SerializedName("maxPages")
    private int maxPages;

    public List<CardImageData> getData() {
        return data;
    }

    public int getMaxPages() {
        return maxPages;
    }

    public void setData(List<CardImageData> data) {
        this.data = data;
    }

    public void setMaxPages(int maxPages) {
        this.maxPages = maxPages;
    }

    @Override
    public String toString() {
        return
                "PhysicalCardImageData{" +
                        "data = '" + data + '\'' +
                        ",maxPages = '" + maxPages + '\'' +
                        "}";
    }
}
