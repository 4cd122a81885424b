/*
 * Joins HostView and BaseServiceView without adding members, though BaseServiceView already
 * extends HostView.
 */
package app.agreement;

import app.listeners.HostView;

public interface ExtendedServiceView extends HostView, BaseServiceView {

}
