/*
 * Marker view type that adds no members to HostView.
 */
package app.agreement;

import app.listeners.HostView;

public interface MvpView extends HostView {

}
