package app.agreement;

/**
 * Extends androidx.lifecycle.e_2 alone and adds no members.
 */
public interface LifecycleOwnerView extends androidx.lifecycle.e_2 {

}
