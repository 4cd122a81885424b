/*
 * Gson model of one PKCS#7 signed-data verification: a verification number, status, description,
 * verification type and verified flag. The nested signed data leads through signer-infos down to
 * the signer's certificate and signature check.
 */
package gov.alvavo.card.api.entity;

import com.google.gson.annotations.SerializedName;

public class PKCS7SignedDataVerifyInfo {

    @SerializedName("verifyNo")
    private String verifyNo;
    /**
     * Boxed Integer, so an absent status stays null rather than 0.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("pkcs7-signed-data")
    private PKCS7SignedData signedData;
    @SerializedName("description")
    private String description;
    /**
     * Primitive boolean, so an absent key reads as false, the same as an explicit false.
     */
    @SerializedName("verified")
    private boolean verified;
    @SerializedName("verify-type")
    private String verifyType;

    public String getDescription() {
        return description;
    }
    public PKCS7SignedData getSignedData() {
        return signedData;
    }
    public Integer getStatus() {
        return status;
    }
    public String getVerifyNo() {
        return verifyNo;
    }
    public String getVerifyType() {
        return verifyType;
    }
    public boolean isVerified() {
        return verified;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setSignedData(PKCS7SignedData signedData) {
        this.signedData = signedData;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }
    public void setVerified(boolean verified) {
        this.verified = verified;
    }
    public void setVerifyNo(String verifyNo) {
        this.verifyNo = verifyNo;
    }
    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    @Override
    public String toString() {
        return "PKCS7SignedDataVerifyInfo [verifyNo=" + verifyNo + ", status=" + status + ", signedData="
                + signedData + ", description=" + description + ", verified=" + verified + ", verifyType="
                + verifyType + "]";
    }
}
