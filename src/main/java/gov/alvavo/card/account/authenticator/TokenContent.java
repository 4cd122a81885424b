/*
 * Gson-mapped token response holding access and refresh tokens, type, scope and lifetime. It is
 * Serializable, so a whole token set can be passed or stored as one object.
 */
package gov.alvavo.card.account.authenticator;

import app.sip.LayoutInflaterUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenContent implements Serializable {
    private static final long serialVersionUID = 4196813843718627916L;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("expires_in")
    private long expiresIn;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("scope")
    private String scope;

    @SerializedName("token_type")
    private String tokenType;

    public final String getAccessToken() {
        return this.accessToken;
    }

    /**
     * This is the relative lifetime as received. AccountAuthenticator multiplies it by 1000 and
     * adds the current time to store an absolute expiry.
     */
    public final long getExpiresIn() {
        return this.expiresIn;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final String getScope() {
        return this.scope;
    }

    /**
     * tokenType has no getter and is read only here. The output includes both token values in
     * full.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TokenContent{access_token='");
        sb.append(this.accessToken);
        sb.append("', token_type='");
        sb.append(this.tokenType);
        sb.append("', refresh_token='");
        sb.append(this.refreshToken);
        sb.append("', expires_in=");
        sb.append(this.expiresIn);
        sb.append(", scope='");
        return LayoutInflaterUtils.concat(sb, this.scope, "'}");
    }
}
