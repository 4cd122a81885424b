package app.reactive;

/**
 * Handle for asking for n more items or cancelling delivery.
 */
public interface Subscription {
    void cancel();

    void request(long n);
}
