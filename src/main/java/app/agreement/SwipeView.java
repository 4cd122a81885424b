/*
 * Shows a list of agreement logs and opens project details from a Bundle.
 */
package app.agreement;

import app.listeners.HostView;

public interface SwipeView extends HostView {

    void showLogs(java.util.ArrayList<gov.alvavo.card.api.entity.service.MyAgreementData> logs);

    void openProjectDetails(android.os.Bundle bundle);
}
