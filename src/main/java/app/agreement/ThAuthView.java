package app.agreement;

import app.listeners.HostView;

/**
 * The view of ThAuthFragment: shows the app authorisations list.
 */
public interface ThAuthView extends HostView {

    void showThAuthList(java.util.List<gov.alvavo.card.api.entity.ThAuthData> thAuthDataList);
}
