package app.repository;

import io.reactivex.rxjava3.functions.Consumer;

/** Keeps a response in the repository's cache under key; kind names what is kept (0 coupon categories, 1 news, 2 a pass, 3 remote config). */
public final class CacheStoreAction implements Consumer<Object> {
    private final CachedCardRepository repository;
    private final String key;
    private final int kind;

    public CacheStoreAction(CachedCardRepository repository, String key, int kind) {
        this.repository = repository;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void accept(Object response) {
        if (response != null) {
            repository.cache.put(key, response);
        }
    }
}
