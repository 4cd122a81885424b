package mi;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** Callbacks for a subscription that handles only its values: errors go to RxJavaPlugins, the rest is ignored. */
public final class RxDefaults {
    private RxDefaults() {}

    public static final Consumer<Throwable> errorConsumer =
            error -> RxJavaPlugins.onError(new OnErrorNotImplementedException(error));

    public static final Action emptyAction = () -> { };

    public static final Ignore emptyConsumer = new Ignore();

    /** Ignores any value, and keeps no subscription it is handed. */
    public static final class Ignore implements Consumer<Object>, DisposableContainer {
        @Override public void accept(Object value) { }

        @Override public boolean add(Disposable d) { return true; }

        @Override public boolean remove(Disposable d) { return true; }

        @Override public boolean delete(Disposable d) { return true; }
    }
}
