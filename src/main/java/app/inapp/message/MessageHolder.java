/*
 * Single-method contract returning the in-app message id it holds.
 */
package app.inapp.message;

public interface MessageHolder {

    InAppMessageId getMessage();
}
