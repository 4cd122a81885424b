/*
 * Callback that receives each OneSignal in-app message click event.
 */
package app.inapp.message;

import com.onesignal.inAppMessages.IInAppMessageClickEvent;

public interface InAppClickListener {
    void onClick(IInAppMessageClickEvent event);
}
