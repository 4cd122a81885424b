package app.agreement;

/**
 * Joins androidx.lifecycle.DefaultLifecycleObserver with DataCallback and declares no members itself.
 */
public interface ServiceCallbacks extends androidx.lifecycle.DefaultLifecycleObserver, DataCallback {

}
