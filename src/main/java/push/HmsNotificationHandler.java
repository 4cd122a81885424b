/*
 * Follows the Kotlin coroutine convention: the Continuation receives the result, and the Object
 * return may signal suspension.
 */
package push;

import app.lang.Functions;

import android.app.Activity;
import android.content.Intent;

import kotlin.coroutines.Continuation;

public interface HmsNotificationHandler {
    Object handleHMSNotificationOpenIntent(
        Activity activity,
        Intent intent,
        Continuation<? super Functions> cont
    );
}
