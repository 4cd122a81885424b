/*
 * Forwards every call to one CompositeDisposable, so add, remove and dispose follow that class's
 * rules.
 */
package rx;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;

/** A screen's or presenter's set of subscriptions, disposed or cleared together. */
public final class DisposableBag implements Disposable, DisposableContainer {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public DisposableBag() {
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public DisposableBag(int unused) {
    }

    @Override public boolean add(Disposable d) { return disposables.add(d); }
    /**
     * remove disposes what it takes out, while delete takes it out without disposing it.
     */
    @Override public boolean remove(Disposable d) { return disposables.remove(d); }
    @Override public boolean delete(Disposable d) { return disposables.delete(d); }
    /**
     * Disposing is final: anything added later is disposed at once, whereas clear disposes the
     * current items but keeps the bag usable.
     */
    @Override public void dispose() { disposables.dispose(); }
    @Override public boolean isDisposed() { return disposables.isDisposed(); }
    public void clear() { disposables.clear(); }
    public int size() { return disposables.size(); }
}
