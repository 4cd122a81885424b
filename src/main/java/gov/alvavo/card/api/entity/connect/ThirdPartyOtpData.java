/*
 * Holds a one-time password with the user and transaction it belongs to, as plain strings. Gson
 * maps these fields to and from the JSON keys otp, otpUserId and transactionId. Gson writes the
 * fields directly, so the setters matter only to code that builds the object by hand.
 */
package gov.alvavo.card.api.entity.connect;

import com.google.gson.annotations.SerializedName;

public class ThirdPartyOtpData {

    @SerializedName("otp")
    private String otp;

    @SerializedName("otpUserId")
    private String otpUserId;

    @SerializedName("transactionId")
    private String transactionId;

    public String getOtp(){
        return otp;
    }

    public String getOtpUserId(){
        return otpUserId;
    }

    public String getTransactionId(){
        return transactionId;
    }

    public void setOtp(String otp){
        this.otp = otp;
    }

    public void setOtpUserId(String otpUserId){
        this.otpUserId = otpUserId;
    }

    public void setTransactionId(String transactionId){
        this.transactionId = transactionId;
    }

    @Override
    public String toString(){
        // Prints the fields in the order otp, transactionId, otpUserId, which is not the order
        // they are declared in; a null field shows as the text null.
        return
                "ThirdPartyOtpData{" +
                        "otp = '" + otp + '\'' +
                        ",transactionId = '" + transactionId + '\'' +
                        ",otpUserId = '" + otpUserId + '\'' +
                        "}";
    }
}
