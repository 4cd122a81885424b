package gov.alvavo.card.account.authenticator.data;

import d5.b_2;

import java.io.Serializable;

/**
 * Error response with a code and its description. Either field may be null.
 */
public class ParseComError implements Serializable {
    private static final long serialVersionUID = -8199803275085518377L;

    @b_2("error")
    public String error;

    @b_2("error_description")
    public String error_description;
}
