/*
 * Reply to a certificate application as read by Gson: the application id plus a numeric code and a
 * message.
 */
package gov.alvavo.card.api.entity.cert;

import com.google.gson.annotations.SerializedName;

public class CertiCardApplyStatus {

    @SerializedName("certificateApplyId")
    private String certificateApplyId;

    /**
     * Primitive int, so a missing "code" key reads as 0, which cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    public String getCertificateApplyId() {
        return certificateApplyId;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCertificateApplyId(String certificateApplyId) {
        this.certificateApplyId = certificateApplyId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
