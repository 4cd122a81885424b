/*
 * Provides a set that is filled from the pending providers on the first get and cached after that.
 */
package app.components;

import app.inject.ValueProvider;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LazyCollection implements ValueProvider {
    public volatile Set<Object> values;
    public volatile Set<ValueProvider> pendingProviders = ConcurrentHashMap.newKeySet();

    @Override
    public synchronized Object get() {
        // This runs once under the lock, and pendingProviders is then nulled. Equal values
        // collapse into one, and a null result throws.
        if (values == null) {
            Set<Object> loaded = ConcurrentHashMap.newKeySet();
            for (ValueProvider provider : pendingProviders) {
                loaded.add(provider.get());
            }
            pendingProviders = null;
            values = loaded;
        }
        return values;
    }
}
