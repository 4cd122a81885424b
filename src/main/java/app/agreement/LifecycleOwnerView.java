package app.agreement;

/**
 * Extends androidx.lifecycle.DefaultLifecycleObserver alone and adds no members.
 */
public interface LifecycleOwnerView extends androidx.lifecycle.DefaultLifecycleObserver {

}
