/*
 * Each method follows the Kotlin coroutine calling convention: the caller passes a Continuation,
 * and the returned Object is either the OutcomeEvent itself or the suspension marker, with the
 * event delivered later through the continuation.
 */
package analytics;

import kotlin.coroutines.Continuation;

public interface OutcomeEventSender {
    Object sendOutcomeEvent(String name, Continuation<? super OutcomeEvent> continuation);

    Object sendOutcomeEventWithValue(String name, float value, Continuation<? super OutcomeEvent> continuation);

    Object sendSessionEndOutcomeEvent(long duration, Continuation<? super OutcomeEvent> continuation);

    Object sendUniqueOutcomeEvent(String name, Continuation<? super OutcomeEvent> continuation);
}
