package gov.alvavo.card.api.entity;

import d5.b_2;

import gov.alvavo.card.api.entity.cert.CertiCard;

public class MyCertiCard {

    /**
     * The annotation string starts with a digit, which a Java field name cannot.
     */
    @b_2("30Card")
    private CertiCard certiCard;

    public CertiCard getCertiCard() {
        return this.certiCard;
    }
    public void setCertiCard(CertiCard certiCard) {
        this.certiCard = certiCard;
    }
}
