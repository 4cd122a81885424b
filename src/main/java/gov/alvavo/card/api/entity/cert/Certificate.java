/*
 * Pairs certificate text with its encodeType string, as Gson reads them; nothing here decodes the
 * text.
 */
package gov.alvavo.card.api.entity.cert;

import com.google.gson.annotations.SerializedName;

public class Certificate {

    /**
     * The JSON key "certificateRaw" is read into the field named certificateBase64.
     */
    @SerializedName("certificateRaw")
    private String certificateBase64;

    @SerializedName("encodeType")
    private String encodeType;

    public String getCertificateBase64() {
        return certificateBase64;
    }

    public String getEncodeType() {
        return encodeType;
    }

    public void setCertificateBase64(String certificateBase64) {
        this.certificateBase64 = certificateBase64;
    }

    public void setEncodeType(String encodeType) {
        this.encodeType = encodeType;
    }
}
