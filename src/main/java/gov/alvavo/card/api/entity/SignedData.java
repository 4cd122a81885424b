/*
 * Gson pair of strings: signedData holds the signed content as received, and encodeType names its
 * encoding. Neither value is decoded here.
 */
package gov.alvavo.card.api.entity;

import com.google.gson.annotations.SerializedName;

public class SignedData {

    @SerializedName("encodeType")
    private String encodeType;
    @SerializedName("signedData")
    private String signedData;

    public String getEncodeType() {
        return encodeType;
    }
    public String getSignedData() {
        return signedData;
    }
    public void setEncodeType(String encodeType) {
        this.encodeType = encodeType;
    }
    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

    @Override
    public String toString() {
        return "CreateCertiCard [encodeType=" + encodeType + ", signedData=" + signedData + "]";
    }
}
