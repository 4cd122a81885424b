package app.repository;

import app.di.ActivityActionHandler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import rxstub.SingleStep;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.ArrayList;
import retrofit2.HttpException;

/**
 * The repository's response steps. Mode 0 hands an HTTP error code from the subject to each
 * listener; mode 1 runs a request on the io scheduler and pushes the code of a failed HTTP reply
 * into the subject; mode 2 hands a response on unchanged.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ResponseTransformer implements Consumer<Object>, Function<Object, Object> {
    private final CachedCardRepository repository;
    private final int mode;

    public ResponseTransformer(CachedCardRepository repository, int mode) {
        this.repository = repository;
        this.mode = mode;
    }

    @Override
    public void accept(Object code) {
        ArrayList handlers;
        synchronized (repository.listeners) {
            handlers = new ArrayList(repository.listeners);
        }
        for (Object handler : handlers) {
            ((ActivityActionHandler) handler).showError((Integer) code);
        }
    }

    @Override
    public Object apply(Object response) {
        return response;
    }

    public SingleStep apply(SingleSource single) {
        Single request = Single.wrap(single).subscribeOn(Schedulers.io()).doOnError(error -> {
            if (error instanceof HttpException) {
                repository.subject.onNext(((HttpException) error).code());
            }
        });
        return new SingleStep(request, new ResponseTransformer(repository, 2), 0);
    }

    public SingleStep transform(SingleSource single) {
        return apply(single);
    }
}
