/*
 * Location contract that shows a service's area with a tag and reports whether a latitude and
 * longitude are in range for a request code.
 */
package app.agreement;

import gov.alvavo.card.api.entity.service.TPServiceInfo;
import gov.alvavo.card.service.data.ServiceArea;

public interface ServiceLocationView {

    void showServiceArea(TPServiceInfo tpServiceInfo,
                          ServiceArea serviceArea,
                          String tag);

    boolean isInRange(final int requestCode, final double lat, final double lng);

}
