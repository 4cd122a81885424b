/*
 * Kotlin continuation-passing contract that takes a Context and an Intent, with the Continuation
 * as its last parameter and an Object return.
 */
package push;

import app.lang.Functions;

import android.content.Context;
import android.content.Intent;

import kotlin.coroutines.Continuation;

public interface IntentProcessor {
    Object processFromContext(
        Context context,
        Intent intent,
        Continuation<? super Functions> cont
    );
}
