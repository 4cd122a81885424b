/*
 * Checked exception type holding a private result string.
 */
package gov.alvavo.card.account.authenticator;

public class AccountServiceException extends Exception {

    private String result;
}
