package gov.alvavo.card.database.dao;

/**
 * Shared view of a stored card. Only the certificate, certificate base64, health-service flag and
 * note can be set through it.
 */
public interface CardInfo {
    long getLastUpdate();

    String getType();

    String getNotAfter();

    String getSerialNo();

    String getName();

    String getCertCard();

    String getAuthCode();

    void setCertCard(String cert);

    String getCardFace();

    boolean getVisibility();

    String getCertBase64();

    void setCertBase64(String cert);

    String getCardId();

    boolean getHasHealthService();

    void setHasHealthService(boolean hasHealthService);

    String getNote();

    void setNote(String note);
}
