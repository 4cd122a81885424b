// Stand-in for RxJava's ObservableFromArray.FromArrayDisposable (package-private there): hands an array's items on, fusable in sync mode.
package rxstub;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.observers.BasicQueueDisposable;
import java.util.Objects;

public final class ObservableFromArray {
    private ObservableFromArray() {
    }

    /**
     * This stub has no run(), unlike RxJava's FromArrayDisposable, whose run() hands each array
     * item to downstream and then completes, so here items leave only through poll().
     */
    public static final class FromArrayDisposable<T> extends BasicQueueDisposable<T> {
        public final Observer<? super T> downstream;
        public final T[] array;
        public int index;
        public boolean fusionMode;
        public volatile boolean disposed;

        public FromArrayDisposable(Observer<? super T> actual, T[] array) {
            this.downstream = actual;
            this.array = array;
        }

        @Override
        public int requestFusion(int mode) {
            if ((mode & SYNC) != 0) {
                fusionMode = true;
                return SYNC;
            }
            return NONE;
        }

        @Override
        public T poll() {
            int i = index;
            if (i != array.length) {
                index = i + 1;
                return Objects.requireNonNull(array[i], "The array element is null");
            }
            return null;
        }

        @Override
        public boolean isEmpty() {
            return index == array.length;
        }

        @Override
        public void clear() {
            index = array.length;
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
