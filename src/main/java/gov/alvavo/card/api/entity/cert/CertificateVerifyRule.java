/*
 * One named check and its Boolean outcome, collected in CertificateVerifyRules.
 */
package gov.alvavo.card.api.entity.cert;

import com.google.gson.annotations.SerializedName;

public class CertificateVerifyRule {

    @SerializedName("name")
    private String name;

    /**
     * Boxed, so this is null when "result" is absent and neither true nor false can be assumed;
     * isResult returns that null.
     */
    @SerializedName("result")
    private Boolean result;

    public String getName() {
        return name;
    }

    public Boolean isResult() {
        return result;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "CertificateVerifyRule [name=" + name + ", result=" + result
                + "]";
    }
}
