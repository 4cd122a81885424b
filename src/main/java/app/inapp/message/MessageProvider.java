/*
 * Single-method contract supplying an in-app message id.
 */
package app.inapp.message;

public interface MessageProvider {

    InAppMessageId getMessage();
}
