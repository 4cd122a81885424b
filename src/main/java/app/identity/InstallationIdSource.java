/*
 * Supplies a UUID identifier through a suspending, continuation-based getId call.
 */
package app.identity;

import kotlin.coroutines.Continuation;

import java.util.UUID;

public interface InstallationIdSource {
    Object getId(Continuation<? super UUID> continuation);
}
