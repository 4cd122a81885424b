// Stand-in: RxJava 3's merged internal Completable operator (decompiled completable.CompletableOperator), built from the public API.
package io.reactivex.rxjava3.internal.operators.completable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.functions.Action;

public final class CompletableOperator extends Completable {
    private final Completable completable;

    /** kind 0: fromAction(action); the action may be an Action, a Runnable or a Kotlin function. */
    @SuppressWarnings("unchecked")
    public CompletableOperator(int kind, Object action) {
        if (action instanceof Action) {
            completable = Completable.fromAction((Action) action);
        } else if (action instanceof Runnable) {
            completable = Completable.fromRunnable((Runnable) action);
        } else {
            completable = Completable.fromAction(() -> ((kotlin.jvm.functions.Function0<Object>) action).invoke());
        }
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        completable.subscribe(observer);
    }
}
