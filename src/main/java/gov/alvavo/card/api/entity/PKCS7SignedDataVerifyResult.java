/*
 * Top-level Gson wrapper for a verification reply. The JSON key "pkcs7-signed-data-verify" holds
 * the PKCS7SignedDataVerifyInfo, which is null when the key is missing.
 */
package gov.alvavo.card.api.entity;

import com.google.gson.annotations.SerializedName;

public class PKCS7SignedDataVerifyResult {

    @SerializedName("pkcs7-signed-data-verify")
    private PKCS7SignedDataVerifyInfo signedDataVerifyInfo;

    public PKCS7SignedDataVerifyInfo getSignedDataVerifyInfo() {
        return signedDataVerifyInfo;
    }
    public void setSignedDataVerifyInfo(PKCS7SignedDataVerifyInfo signedDataVerifyInfo) {
        this.signedDataVerifyInfo = signedDataVerifyInfo;
    }

    @Override
    public String toString() {
        return "PKCS7SignedDataVerifyResult [signedDataVerifyInfo=" + signedDataVerifyInfo + "]";
    }
}
