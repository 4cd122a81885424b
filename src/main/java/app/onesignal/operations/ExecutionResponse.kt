/*
 * Immutable result holder that pairs an ExecutionResult with optional id translations, an optional
 * operation list and an optional retry delay in seconds, each defaulting to null.
 */
package app.onesignal.operations

import com.onesignal.core.internal.operations.ExecutionResult
import com.onesignal.core.internal.operations.Operation

class ExecutionResponse(
    result: ExecutionResult,
    idTranslations: Map<String, String>? = null,
    operations: List<Operation>? = null,
    retryAfterSeconds: Int? = null
) {
    val result: ExecutionResult = result
    val idTranslations: Map<String, String>? = idTranslations
    val operations: List<Operation>? = operations
    val retryAfterSeconds: Int? = retryAfterSeconds
}
