/*
 * Joins HostView and BaseServiceView without adding members.
 */
package app.agreement;

import app.listeners.HostView;

public interface ServiceContentView extends HostView, BaseServiceView {

}
