/*
 * Gson wrapper that reads one CertiCard from the JSON key "30Card", a name that cannot be a Java
 * identifier.
 */
package gov.alvavo.card.api.entity;

import com.google.gson.annotations.SerializedName;

import gov.alvavo.card.api.entity.cert.CertiCard;

public class MyCertiCard {

    @SerializedName("30Card")
    private CertiCard certiCard;

    public CertiCard getCertiCard() {
        return this.certiCard;
    }
    public void setCertiCard(CertiCard certiCard) {
        this.certiCard = certiCard;
    }
}
