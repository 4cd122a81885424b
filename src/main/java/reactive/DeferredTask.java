/*
 * Lets Retrofit interface methods return DeferredTask<T>: AdapterFactory borrows whichever
 * later-registered adapter produces Single<T> and wraps that adapter's output, and subscribing to
 * a DeferredTask just subscribes the wrapped source.
 */
package reactive;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/** A request's one result, as the app's Retrofit interfaces return it: a Single over the call. */
public final class DeferredTask<T> extends Single<T> {
    private final SingleSource<T> source;

    public DeferredTask(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    /** Lets Retrofit return DeferredTask: each call is adapted to a Single by the next factory, then wrapped. */
    public static final class AdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null makes Retrofit try the next factory for any other return type.
            if (getRawType(returnType) != DeferredTask.class) return null;
            // This is the element type, e.g. User for DeferredTask<User>; a raw DeferredTask fails
            // this cast.
            final Type result = getParameterUpperBound(0, (ParameterizedType) returnType);
            // A made-up Single<result> type, so the lookup below finds the adapter that handles
            // Single.
            Type single = new ParameterizedType() {
                @Override public Type[] getActualTypeArguments() { return new Type[] {result}; }
                @Override public Type getRawType() { return Single.class; }
                @Override public Type getOwnerType() { return null; }
            };
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Object> next = (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, single, annotations);
            return new CallAdapter<Object, Object>() {
                // Reusing the next adapter's response type keeps the body converted to the same T.
                @Override public Type responseType() { return next.responseType(); }

                @SuppressWarnings("unchecked")
                @Override public Object adapt(Call<Object> call) { return new DeferredTask<>((Single<Object>) next.adapt(call)); }
            };
        }
    }
    public io.reactivex.rxjava3.core.Observable<T> h() { return toObservable(); }

}
