/*
 * Describes a tapped message action: its id, URL, URL target, and whether it closes the message.
 */
package app.inapp.message;

import com.onesignal.inAppMessages.InAppMessageActionUrlType;

public interface InAppMessageAction {

    boolean getClosingMessage();

    String getActionId();

    String getUrl();

    InAppMessageActionUrlType getUrlTarget();
}
