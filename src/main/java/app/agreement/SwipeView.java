package app.agreement;

import app.listeners.HostView;

/**
 * Declares nothing beyond HostView and only marks implementing views.
 */
public interface SwipeView extends HostView {

}
