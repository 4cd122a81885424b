/*
 * Receives the new enabled flag through a single callback method.
 */
package ui.animation;

public interface ToggleCallback {
    void notifyToggled(boolean enabled);
}
