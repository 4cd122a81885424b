/*
 * Merges ServiceView and BaseServiceView, whose identical showMessage(int) needs only one
 * implementation.
 */
package app.agreement;

import app.listeners.HostView;

public interface CombinedServiceView extends ServiceView, HostView, BaseServiceView {

}
