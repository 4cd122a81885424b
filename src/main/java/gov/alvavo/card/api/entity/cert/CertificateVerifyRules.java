/*
 * Wraps the list found under the "verify-rule" key, with one CertificateVerifyRule per check; the
 * list is null when that key is absent.
 */
package gov.alvavo.card.api.entity.cert;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CertificateVerifyRules {

    @SerializedName("verify-rule")
    private List<CertificateVerifyRule> verifyRules;

    public List<CertificateVerifyRule> getVerifyRules() {
        return verifyRules;
    }

    public void setVerifyRules(List<CertificateVerifyRule> verifyRules) {
        this.verifyRules = verifyRules;
    }

    @Override
    public String toString() {
        return "CertificateVerifyRules [verifyRules=" + verifyRules + "]";
    }
}
