/*
 * Gson model of a timestamp service reply: a status and description, the timestamp itself, its
 * encoding, a digest with its algorithm name and the raw tsr value. Every field except status is a
 * String kept exactly as received, and nothing here parses or checks these values.
 */
package gov.alvavo.card.api.entity;

import com.google.gson.annotations.SerializedName;

public class TimestampResponse {

    /**
     * Boxed Integer, so an absent status is null and callers must check for null before unboxing
     * it.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("description")
    private String description;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("encoding")
    private String encoding;
    /**
     * thumbDigest can be interpreted only together with the algorithm named in digestAlgorithm.
     */
    @SerializedName("thumbDigest")
    private String thumbDigest;
    @SerializedName("digestAlgorithm")
    private String digestAlgorithm;
    @SerializedName("tsr")
    private String tsr;

    public String getDescription() {
        return description;
    }
    public String getDigestAlgorithm() {
        return digestAlgorithm;
    }
    public String getEncoding() {
        return encoding;
    }
    public Integer getStatus() {
        return status;
    }
    public String getThumbDigest() {
        return thumbDigest;
    }
    public String getTimestamp() {
        return timestamp;
    }
    public String getTsr() {
        return tsr;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setDigestAlgorithm(String digestAlgorithm) {
        this.digestAlgorithm = digestAlgorithm;
    }
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }
    public void setThumbDigest(String thumbDigest) {
        this.thumbDigest = thumbDigest;
    }
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
    public void setTsr(String tsr) {
        this.tsr = tsr;
    }

    @Override
    public String toString() {
        return "TimestampResponse [status=" + status + ", description=" + description + ", timestamp=" + timestamp
                + ", encoding=" + encoding + ", thumbDigest=" + thumbDigest + ", digestAlgorithm=" + digestAlgorithm
                + ", tsr=" + tsr + "]";
    }
}
