/*
 * Receives a tapped banner's data and list position, and also observes host lifecycle events.
 */
package app.agreement;

import gov.alvavo.card.api.entity.BannerData;

public interface BannerClickListener extends androidx.lifecycle.DefaultLifecycleObserver {

    void onBannerClick(BannerData bannerData, int position);

}
