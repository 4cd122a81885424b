package inject;

public interface ServiceProvider extends javax.inject.Provider<Object> {
    /**
     * Returns the provided object untyped, so callers cast it.
     */
    @Override
    Object get();
}
