// Stand-in for WorkManager's operation handle under the obfuscated name its callers use: its live state and its result; c is the in-progress state.
package androidx.work

class OperationStates(
    @JvmField val state: androidx.lifecycle.LiveData<Operation.State>? = null,
    @JvmField val result: com.google.common.util.concurrent.ListenableFuture<Operation.State>? = null
) {
    companion object {
        @JvmField
        val c: Operation.State = Operation.IN_PROGRESS
    }
}
