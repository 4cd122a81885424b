package app.agreement;

/**
 * Extends androidx.lifecycle.DefaultLifecycleObserver only and declares no members of its own.
 */
public interface ServiceLifecycleView extends androidx.lifecycle.DefaultLifecycleObserver {

}
