package app.agreement;

/**
 * Extends androidx.lifecycle.e_2 only and declares no members of its own.
 */
public interface ServiceLifecycleView extends androidx.lifecycle.e_2 {

}
