/*
 * Callback contract with four hooks around showing and dismissing an in-app message.
 */
package app.inapp.message;

public interface InAppLifecycleListener {
    void onWillDisplay();
    void onDidDisplay();
    void onWillDismiss();
    void onDidDismiss();
}
