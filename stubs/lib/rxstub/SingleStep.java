// Stand-in: RxJava 3's shrinker-merged Single step operators (the decompiled single.b_2), built from the public API.
package rxstub;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SingleStep extends Single<Object> {
    private final Single<Object> single;

    /** kind 0: map(mapper); kind 1: doOnSuccess(onSuccess). */
    public SingleStep(SingleSource source, Object step, int kind) {
        Single<Object> s = Single.wrap(source);
        single = kind == 0 ? s.map((Function) step) : s.doOnSuccess((Consumer) step);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        single.subscribe(observer);
    }
}
