/*
 * Gson model of an error body: an error code plus its human-readable description.
 */
package gov.alvavo.card.account.authenticator.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParseComError implements Serializable {
    private static final long serialVersionUID = -8199803275085518377L;

    @SerializedName("error")
    public String error;

    @SerializedName("error_description")
    public String error_description;
}
