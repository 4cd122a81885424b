// Stand-in: RxJava 3's shrinker-merged Single operators (the decompiled single.d_2/c_2/a_2), built from the public API.
package rxstub;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.BiConsumer;
import io.reactivex.rxjava3.functions.Function;
import java.util.concurrent.Callable;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SingleOp extends Single<Object> {
    private final Single<Object> single;

    /** kind 0: observeOn(scheduler); kind 3: doOnEvent(onEvent). */
    public SingleOp(SingleSource source, int kind, Object arg) {
        Single<Object> s = Single.wrap(source);
        single = kind == 0 ? s.observeOn((Scheduler) arg) : s.doOnEvent((BiConsumer) arg);
    }

    /** kind 0: flatMap(mapper); kind 1: map(mapper), an Rx Function or the app's functional.Mapper. */
    public SingleOp(SingleSource source, Object mapper, int kind) {
        Function f = mapper instanceof functional.Mapper ? (Function) ((functional.Mapper) mapper)::apply : (Function) mapper;
        single = kind == 1 ? Single.wrap(source).map(f) : Single.wrap(source).flatMap(f);
    }

    /** kind 0: fromCallable(callable). */
    public SingleOp(int kind, Object callable) {
        single = Single.fromCallable((Callable<Object>) callable);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        single.subscribe(observer);
    }
    public Single<Object> runOn(Scheduler scheduler) { return subscribeOn(scheduler); }

    public SingleOp(Scheduler subscribeOn, SingleSource source) {
        single = Single.wrap(source).subscribeOn(subscribeOn);
    }

    public SingleOp g(Scheduler scheduler) {
        return new SingleOp(this, 0, scheduler);
    }

    public io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<Object> d(io.reactivex.rxjava3.functions.Consumer onSuccess, io.reactivex.rxjava3.functions.Consumer onError) {
        io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<Object> observer = new io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<>(onSuccess, onError);
        subscribe(observer);
        return observer;
    }

    /** The zipper function when this stands for a one-source zip (set by whoever builds the zip). */
    public Object c;
}
