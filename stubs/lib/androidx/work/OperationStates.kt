// Stand-in for WorkManager's operation handle under the obfuscated name its callers use; c is the in-progress state.
package androidx.work

class OperationStates {
    companion object {
        @JvmField
        val c: Operation.State = Operation.IN_PROGRESS
    }
}
