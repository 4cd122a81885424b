/*
 * Single-method contract giving the in-app message id as its source.
 */
package app.inapp.message;

public interface MessageSource {

    InAppMessageId getMessage();
}
