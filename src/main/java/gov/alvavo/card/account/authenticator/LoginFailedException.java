/*
 * IOException subclass signalling a failed login; it carries only a message.
 */
package gov.alvavo.card.account.authenticator;

import java.io.IOException;

public class LoginFailedException extends IOException {
    public LoginFailedException(String str) {
        super(str);
    }
}
