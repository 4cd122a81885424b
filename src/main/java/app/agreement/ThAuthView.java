package app.agreement;

import app.listeners.HostView;

/**
 * Marker interface over HostView that declares no methods of its own.
 */
public interface ThAuthView extends HostView {

    void showThAuthList(java.util.List<gov.alvavo.card.api.entity.ThAuthData> thAuthDataList);
}
