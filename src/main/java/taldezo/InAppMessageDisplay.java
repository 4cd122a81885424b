/*
 * Shows and dismisses in-app messages; both display calls hand back a Boolean through a Kotlin
 * Continuation.
 */
package taldezo;

import kotlin.coroutines.Continuation;

public interface InAppMessageDisplay {
    void dismissCurrentInAppMessage();

    Object displayMessage(com.onesignal.taldeZo.internal.a_2 inAppMessage, Continuation<? super Boolean> continuation);

    Object displayPreviewMessage(String messageId, Continuation<? super Boolean> continuation);
}
