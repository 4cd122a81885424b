// Stand-in for RxJava 3's single-to-observable observer (package-private there): hands a Single's value or error to an Observer.
package io.reactivex.rxjava3.internal.operators.observable;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.observers.DeferredScalarDisposable;

/**
 * Relays a Single's value or error to an Observer; disposing it also disposes the upstream
 * subscription.
 */
public final class ObservableSubscriber<T> extends DeferredScalarDisposable<T> implements SingleObserver<T> {
    private Disposable upstream;

    public ObservableSubscriber(Observer<? super T> downstream) {
        super(downstream);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        complete(value);
    }

    @Override
    public void onError(Throwable e) {
        error(e);
    }

    @Override
    public void dispose() {
        super.dispose();
        upstream.dispose();
    }
}
