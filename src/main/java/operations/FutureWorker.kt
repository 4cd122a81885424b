/*
 * Turns a block of work into a future. The block runs on the given executor, and its outcome is
 * both posted to a LiveData of operation states and set on the future's completer.
 */
package operations

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import androidx.work.Operation
import androidx.work.OperationStates
import callbacks.Block
import java.util.concurrent.Executor

class FutureWorker(
    private val executor: Executor,
    private val tracer: OperationStates,
    private val label: String,
    private val block: Block?,
    private val liveData: MutableLiveData<Operation.State>
) : CallbackToFutureAdapter.Resolver<Operation.State> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Operation.State>): Any {
        executor.execute {
            try {
                // A null block counts as success straight away.
                block?.invoke()
                liveData.postValue(Operation.SUCCESS)
                completer.set(Operation.SUCCESS)
            } catch (t: Throwable) {
                liveData.postValue(Operation.State.FAILURE(t))
                completer.setException(t)
            }
        }
        // The label only names the future for debugging; the result arrives through the completer.
        return label
    }
}
