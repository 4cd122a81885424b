/*
 * Gson model of a coupon-use reply with host, name, reason phrase and status. Its accessor names
 * match those of ResponseInterface, though the class does not declare that interface.
 */
package gov.alvavo.card.api.entity;

import com.google.gson.annotations.SerializedName;

public final class UseCouponResponse {

    /**
     * No setter exists, so host is filled only by deserialization.
     */
    @SerializedName("host")
    private String host;

    @SerializedName("name")
    private String name;

    @SerializedName("reasonPhrase")
    private String reasonPhrase;

    /**
     * Primitive int, so a missing status key reads as 0.
     */
    @SerializedName("status")
    private int status;

    public final String getHost() {
        return host;
    }

    public final String getName() {
        return name;
    }

    public final String getReasonPhrase() {
        return reasonPhrase;
    }

    public final int getStatus() {
        return status;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setReasonPhrase(String reasonPhrase) {
        this.reasonPhrase = reasonPhrase;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    /**
     * Leaves out host.
     */
    @Override
    public String toString() {
        return "UseCouponResponse{" +
                "reasonPhrase = '" + reasonPhrase + '\'' +
                ",name = '" + name + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}
