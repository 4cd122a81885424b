package gov.alvavo.card.api.entity;

import d5.b_2;

/**
 * Both values are plain strings, null until set, and nothing here checks or decodes them.
 */
public class SignedData {

    @b_2("encodeType")
    private String encodeType;
    @b_2("signedData")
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
