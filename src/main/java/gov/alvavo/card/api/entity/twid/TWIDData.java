/*
 * Holds a reply parsed by Gson, whose PascalCase keys such as ReturnCode and ResultCode are bound
 * to camelCase fields through SerializedName. Renaming a field is harmless, but changing an
 * annotation breaks parsing. Every value except the nested "OutputParams" object is kept as a
 * String, and that object is handed to the OutputParams type. Getters and setters only store and
 * return, so any absent key comes back null. toString lists all nine fields in an order unlike
 * their declaration and prints the nested object through its own toString.
 */
package gov.alvavo.card.api.entity.twid;

import com.google.gson.annotations.SerializedName;

import gov.alvavo.card.api.entity.OutputParams;

public class TWIDData {

    @SerializedName("HashKeyNo")
    private String hashKeyNo;

    @SerializedName("IdentifyNo")
    private String identifyNo;

    /**
     * ResultCode, ReturnCode and ReturnCodeDesc arrive as three separate keys, and nothing in this
     * class ties them together or checks them against each other.
     */
    @SerializedName("ResultCode")
    private String resultCode;

    @SerializedName("ReturnCodeDesc")
    private String returnCodeDesc;

    @SerializedName("VerifyNo")
    private String verifyNo;

    @SerializedName("ApiVersion")
    private String apiVersion;

    /**
     * Kept as a String, so a code such as "0001" keeps its leading zeros and must be compared as
     * text, not as a number.
     */
    @SerializedName("ReturnCode")
    private String returnCode;

    @SerializedName("BusinessNo")
    private String businessNo;

    /**
     * Null when the reply has no OutputParams object, so check it before reading its contents.
     */
    @SerializedName("OutputParams")
    private OutputParams outputParams;

    public String getApiVersion() {
        return apiVersion;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public String getHashKeyNo() {
        return hashKeyNo;
    }

    public String getIdentifyNo() {
        return identifyNo;
    }

    public OutputParams getOutputParams() {
        return outputParams;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnCodeDesc() {
        return returnCodeDesc;
    }

    public String getVerifyNo() {
        return verifyNo;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public void setHashKeyNo(String hashKeyNo) {
        this.hashKeyNo = hashKeyNo;
    }

    public void setIdentifyNo(String identifyNo) {
        this.identifyNo = identifyNo;
    }

    public void setOutputParams(OutputParams outputParams) {
        this.outputParams = outputParams;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnCodeDesc(String returnCodeDesc) {
        this.returnCodeDesc = returnCodeDesc;
    }

    public void setVerifyNo(String verifyNo) {
        this.verifyNo = verifyNo;
    }

    @Override
    public String toString() {
        return "TWIDData{" +
                "verifyNo = '" + verifyNo + '\'' +
                ",apiVersion = '" + apiVersion + '\'' +
                ",returnCode = '" + returnCode + '\'' +
                ",businessNo = '" + businessNo + '\'' +
                ",hashKeyNo = '" + hashKeyNo + '\'' +
                ",identifyNo = '" + identifyNo + '\'' +
                ",outputParams = '" + outputParams + '\'' +
                ",returnCodeDesc = '" + returnCodeDesc + '\'' +
                ",resultCode = '" + resultCode + '\'' +
                "}";
    }
}
