/*
 * One stored certificate entry as read by Gson: identifiers, subject and issuer names, validity
 * bounds, a note and device info, plus the nested Certificate that carries the certificate text
 * and its encodeType. The validity bounds and lastUpdated stay as unparsed strings, so any date
 * comparison must parse them first. isDefault is a boxed Boolean, so entries without that key read
 * as null rather than false. The accessors neither validate nor convert anything.
 */
package gov.alvavo.card.api.entity.cert;

import com.google.gson.annotations.SerializedName;

public class CertiCard {

    @SerializedName("certificate")
    private Certificate certificate;

    @SerializedName("deviceInfo")
    private String deviceInfo;

    @SerializedName("id")
    private String id;

    /**
     * Gson binds this field directly, so the accessor names isDefault and setIsDefault do not
     * affect which JSON key is read; callers testing it must handle null before unboxing.
     */
    @SerializedName("isDefault")
    private Boolean isDefault;

    @SerializedName("issuerDN")
    private String issuerDN;

    @SerializedName("lastUpdated")
    private String lastUpdated;

    @SerializedName("notAfter")
    private String notAfter;

    /**
     * notBefore and notAfter hold the text as sent; nothing here checks that one comes before the
     * other.
     */
    @SerializedName("notBefore")
    private String notBefore;

    @SerializedName("note")
    private String note;

    @SerializedName("serialNo")
    private String serialNo;

    @SerializedName("subjectDN")
    private String subjectDN;

    public Certificate getCertificate() {
        return certificate;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getId() {
        return id;
    }

    public String getIssuerDN() {
        return issuerDN;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public String getNotAfter() {
        return notAfter;
    }

    public String getNotBefore() {
        return notBefore;
    }

    public String getNote() {
        return note;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSubjectDN() {
        return subjectDN;
    }

    public Boolean isDefault() {
        return isDefault;
    }

    public void setCertificate(Certificate certificate) {
        this.certificate = certificate;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setIssuerDN(String issuerDN) {
        this.issuerDN = issuerDN;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setNotAfter(String notAfter) {
        this.notAfter = notAfter;
    }

    public void setNotBefore(String notBefore) {
        this.notBefore = notBefore;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSubjectDN(String subjectDN) {
        this.subjectDN = subjectDN;
    }

    @Override
    public String toString() {
        // Builds a one-line summary that embeds the nested Certificate. Certificate declares no
        // toString, so it appears as its class name and hash code.
        return "CertiCard [id=" + id + ", serialNo=" + serialNo + ", subjectDN="
                + subjectDN + ", issuerDN=" + issuerDN + ", notBefore="
                + notBefore + ", notAfter=" + notAfter + ", note=" + note
                + ", isDefault=" + isDefault + ", certificate=" + certificate
                + ", lastUpdated=" + lastUpdated + "]";
    }
}
