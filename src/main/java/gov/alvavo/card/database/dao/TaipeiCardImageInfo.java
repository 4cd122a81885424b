package gov.alvavo.card.database.dao;

/** A card face image kept for a card (its code) so that the card list can show it offline. */
public class TaipeiCardImageInfo {
    private Long id;
    private String cardCode;
    private String image;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getCardCode() { return cardCode; }
    public void setCardCode(String cardCode) { this.cardCode = cardCode; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
}
