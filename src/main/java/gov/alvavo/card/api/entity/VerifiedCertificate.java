/*
 * Holds one certificate's details as read from JSON through Gson, each field bound to a hyphenated
 * key by its @SerializedName annotation. CertificateVerifyResult embeds it under its "certificate"
 * key, and its own verifyRules field carries the nested CertificateVerifyRules list of per-rule
 * outcomes. Every field is a String or a boxed object, so any key missing from the JSON leaves
 * that field null rather than giving it a default value. The getters and setters only read and
 * write the fields, with no checks or conversion.
 */
package gov.alvavo.card.api.entity;

import com.google.gson.annotations.SerializedName;

import gov.alvavo.card.api.entity.cert.CertificateVerifyRules;

public class VerifiedCertificate {

    /**
     * Gson matches on the annotation value, not the field name, so renaming the Java field keeps
     * parsing unchanged, while editing the annotation value changes which JSON key is read.
     */
    @SerializedName("date-from")
    private String dateFrom;

    @SerializedName("date-to")
    private String dateTo;

    @SerializedName("encoded")
    private String encoded;

    @SerializedName("issuer")
    private String issuer;

    @SerializedName("issuer-der")
    private String issuerDer;

    @SerializedName("key-usage")
    private String keyUsage;

    @SerializedName("serial-number")
    private String serialNo;

    @SerializedName("subject")
    private String subject;

    @SerializedName("subject-der")
    private String subjectDer;

    /**
     * Boxed Boolean, so an absent "certificate-verified" key yields null, and unboxing that null
     * into a boolean throws NullPointerException.
     */
    @SerializedName("certificate-verified")
    private Boolean verified;

    @SerializedName("certificate-verify-rules")
    private CertificateVerifyRules verifyRules;

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getEncoded() {
        return encoded;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getIssuerDer() {
        return issuerDer;
    }

    public String getKeyUsage() {
        return keyUsage;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubjectDer() {
        return subjectDer;
    }

    public Boolean getVerified() {
        return verified;
    }

    public CertificateVerifyRules getVerifyRules() {
        return verifyRules;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public void setEncoded(String encoded) {
        this.encoded = encoded;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setIssuerDer(String issuerDer) {
        this.issuerDer = issuerDer;
    }

    public void setKeyUsage(String keyUsage) {
        this.keyUsage = keyUsage;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectDer(String subjectDer) {
        this.subjectDer = subjectDer;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public void setVerifyRules(CertificateVerifyRules verifyRules) {
        this.verifyRules = verifyRules;
    }

    @Override
    public String toString() {
        // Concatenates every field, including the full encoded text and the nested rules' own
        // toString, so null fields print as "null" and the result can be long.
        return "VerifiedCertificate [verified=" + verified + ", keyUsage="
                + keyUsage + ", subject=" + subject + ", subjectDer="
                + subjectDer + ", issuer=" + issuer + ", issuerDer=" + issuerDer
                + ", dateFrom=" + dateFrom + ", dateTo=" + dateTo
                + ", serialNo=" + serialNo + ", encoded=" + encoded
                + ", verifyRules=" + verifyRules + "]";
    }
}
