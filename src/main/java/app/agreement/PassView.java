package app.agreement;

import app.listeners.HostView;

/**
 * Lists HostView directly though ServiceView already extends it, and adds no members.
 */
public interface PassView extends HostView, ServiceView {

}
