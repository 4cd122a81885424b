package gov.alvavo.card.api.entity;

import d5.b_2;

/**
 * host has no setter and toString leaves it out. status is an int that defaults to 0. The class
 * does not implement ResponseInterface, despite the matching getters.
 */
public final class UseCouponResponse {

    @b_2("host")
    private String host;

    @b_2("name")
    private String name;

    @b_2("reasonPhrase")
    private String reasonPhrase;

    @b_2("status")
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

    @Override
    public String toString() {
        return "UseCouponResponse{" +
                "reasonPhrase = '" + reasonPhrase + '\'' +
                ",name = '" + name + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}
