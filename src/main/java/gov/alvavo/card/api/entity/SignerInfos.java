/*
 * Gson wrapper holding the single SignerInfo found under the "signer-info" key; it is null when
 * the key is absent.
 */
package gov.alvavo.card.api.entity;

import com.google.gson.annotations.SerializedName;

public class SignerInfos {

    @SerializedName("signer-info")
    private SignerInfo signerInfo;

    public SignerInfo getSignerInfo() {
        return signerInfo;
    }
    public void setSignerInfo(SignerInfo signerInfo) {
        this.signerInfo = signerInfo;
    }

    @Override
    public String toString() {
        return "SignerInfos [signerInfo=" + signerInfo + "]";
    }
}
