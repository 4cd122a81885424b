package app.agreement;

/**
 * Joins androidx.lifecycle.e_2 with DataCallback and declares no members itself.
 */
public interface ServiceCallbacks extends androidx.lifecycle.e_2, DataCallback {

}
