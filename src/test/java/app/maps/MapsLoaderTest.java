/*
 * Calls MapsLoader.enqueueFuture with a Runnable::run based executor and a work block that just
 * returns Unit. It then checks that both the returned operation's result future and its observable
 * state end in SUCCESS.
 */
package app.maps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.room.SerialTransactionExecutor;
import androidx.work.Operation;
import androidx.work.OperationStates;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapsLoaderTest {
    /** The operation that enqueueFuture returns shows the end of the work it started. */
    @Test
    public void enqueuedWorkEndsTheReturnedOperation() throws Exception {
        OperationStates operation = MapsLoader.enqueueFuture(new OperationStates(), "work", new SerialTransactionExecutor(Runnable::run), () -> Unit.INSTANCE);
        // The five-second bound makes work that never finishes fail with a timeout rather than
        // hang the run.
        assertEquals(Operation.SUCCESS, operation.result.get(5, TimeUnit.SECONDS));
        // The result future is read before the main looper is idled and the state only after it,
        // so the state's SUCCESS depends on work queued on the main looper running first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Operation.SUCCESS, operation.state.getValue());
    }
}
