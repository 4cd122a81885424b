/*
 * Gson model holding the list under the JSON key "favs"; the list stays null when the key is
 * absent.
 */
package gov.alvavo.card.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Favs {

    @SerializedName("favs")
    private List<FavsItem> favs;

    public List<FavsItem> getFavs() {
        return this.favs;
    }
    public void setFavs(List<FavsItem> favs) {
        this.favs = favs;
    }

    @Override
    public String toString() {
        return "Favs{" +
                "favs = '" + favs + '\'' +
                "}";
    }
}
