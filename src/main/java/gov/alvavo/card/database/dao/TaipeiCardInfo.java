/*
 * A plain bean for a stored Taipei card, with private fields, getters and setters, a no-argument
 * constructor and one taking fourteen values. Four fields declared after the accessors are not
 * constructor parameters and keep their initial values unless they are set. Visibility has two
 * getters that read the same field.
 */
package gov.alvavo.card.database.dao;

/** Entity of table "TAIPEI_CARD_INFO" (see TaipeiCardInfoDao). */
public class TaipeiCardInfo {
    /**
     * A boxed Long, so the id can be null.
     */
    private Long id;
    private String name;
    private String serialNo;
    /**
     * Validity bounds are kept as strings, not parsed dates.
     */
    private String notBefore;
    private String notAfter;
    private String encodeType;
    /**
     * Certificate data is held as two independent strings, certCard here and certBase64 further
     * down.
     */
    private String certCard;
    private String cardFace;
    private String note;
    private String type;
    /**
     * Boxed, so getLastUpdate can return null, and unboxing that null into a long throws.
     */
    private Long lastUpdate;
    /**
     * Primitive and false by default; its accessors are getIsInit and setIsInit, which keep the is
     * prefix.
     */
    private boolean isInit;
    private String applyCode;
    private String certBase64;

    /**
     * Leaves every field at its initial value: null for objects, false for isInit and
     * hasHealthService, "" for authCode and true for visibility.
     */
    public TaipeiCardInfo() {
    }

    /**
     * Takes the fourteen fields declared above in order; authCode, cardId, hasHealthService and
     * visibility keep "", null, false and true.
     */
    public TaipeiCardInfo(Long id, String name, String serialNo, String notBefore, String notAfter, String encodeType, String certCard, String cardFace, String note, String type, Long lastUpdate, boolean isInit, String applyCode, String certBase64) {
        this.id = id;
        this.name = name;
        this.serialNo = serialNo;
        this.notBefore = notBefore;
        this.notAfter = notAfter;
        this.encodeType = encodeType;
        this.certCard = certCard;
        this.cardFace = cardFace;
        this.note = note;
        this.type = type;
        this.lastUpdate = lastUpdate;
        this.isInit = isInit;
        this.applyCode = applyCode;
        this.certBase64 = certBase64;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getNotBefore() {
        return notBefore;
    }

    public void setNotBefore(String notBefore) {
        this.notBefore = notBefore;
    }

    public String getNotAfter() {
        return notAfter;
    }

    public void setNotAfter(String notAfter) {
        this.notAfter = notAfter;
    }

    public String getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(String encodeType) {
        this.encodeType = encodeType;
    }

    public String getCertCard() {
        return certCard;
    }

    public void setCertCard(String certCard) {
        this.certCard = certCard;
    }

    public String getCardFace() {
        return cardFace;
    }

    public void setCardFace(String cardFace) {
        this.cardFace = cardFace;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public boolean getIsInit() {
        return isInit;
    }

    public void setIsInit(boolean isInit) {
        this.isInit = isInit;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public String getCertBase64() {
        return certBase64;
    }

    public void setCertBase64(String certBase64) {
        this.certBase64 = certBase64;
    }

    /**
     * Starts as an empty string, so it is non-null unless it is set to null.
     */
    private String authCode = "";
    private String cardId;
    private boolean hasHealthService;
    /**
     * Starts true, so a card counts as visible until it is set otherwise.
     */
    private boolean visibility = true;

    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public String getCardId() { return cardId; }
    public void setCardId(String cardId) { this.cardId = cardId; }
    public boolean getHasHealthService() { return hasHealthService; }
    public void setHasHealthService(boolean hasHealthService) { this.hasHealthService = hasHealthService; }
    public boolean getVisibility() { return visibility; }
    public void setVisibility(boolean visibility) { this.visibility = visibility; }
    /**
     * Returns the same field as getVisibility.
     */
    public boolean isVisibility() { return visibility; }
}
