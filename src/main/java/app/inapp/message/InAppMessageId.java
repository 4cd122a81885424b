/*
 * Exposes only the identifier string of an in-app message.
 */
package app.inapp.message;

public interface InAppMessageId {
    String getMessageId();
}
