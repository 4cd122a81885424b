package app.reactive;

/**
 * Callbacks for a pushed sequence: subscription handoff, items, error and completion.
 */
public interface Subscriber {
    void onComplete();

    void onError(Throwable th);

    void onNext(Object obj);

    void onSubscribe(Subscription subscription);
}
