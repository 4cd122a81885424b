/*
 * Pairs an in-app message id with the action that produced this result.
 */
package app.inapp.message;

public interface InAppMessageResult {

    InAppMessageId getMessage();

    InAppMessageAction getResult();
}
