// Stand-in for RxJava's ObservableFromIterable.IterableDisposable (package-private there): hands an iterator's items on, fusable in sync mode.
package rxstub;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.observers.BasicQueueDisposable;
import java.util.Iterator;
import java.util.Objects;

public final class ObservableFromIterable {
    private ObservableFromIterable() {
    }

    /**
     * This stub has no run(), unlike RxJava's IterableDisposable, whose run() hands each iterator
     * item to downstream with onNext and ends with onComplete or onError, so here items leave only
     * through poll().
     */
    public static final class IterableDisposable<T> extends BasicQueueDisposable<T> {
        public final Observer<? super T> downstream;
        public final Iterator<? extends T> it;
        public volatile boolean disposed;
        public boolean fusionMode;
        private boolean done;
        private boolean checkNext;

        public IterableDisposable(Observer<? super T> actual, Iterator<? extends T> it) {
            this.downstream = actual;
            this.it = it;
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
            if (done) {
                return null;
            }
            if (checkNext) {
                if (!it.hasNext()) {
                    done = true;
                    return null;
                }
            } else {
                checkNext = true;
            }
            return Objects.requireNonNull(it.next(), "The iterator returned a null value");
        }

        @Override
        public boolean isEmpty() {
            return done;
        }

        @Override
        public void clear() {
            done = true;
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
