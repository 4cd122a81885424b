/*
 * Store screen contract that shows a promotion's store detail and an image for a brand.
 */
package app.agreement;

import android.graphics.Bitmap;

import app.formdata.PromotionData;
import app.listeners.HostView;

import gov.alvavo.card.api.entity.store.StoreDataItem;

public interface StoreView extends HostView {

    void showStoreDetail(PromotionData promotionData,
                         StoreDataItem itemData,
                         String couponCode);

    void showStoreImage(String brand, Bitmap bitmap);

    /**
     * Reuses showStoreDetail and passes the exchange date in the couponCode parameter, so an
     * implementer gets either value in that same slot.
     */
    default void showExchangeDetail(PromotionData promotionData, StoreDataItem itemData, String exchangeDate) {
        showStoreDetail(promotionData, itemData, exchangeDate);
    }
}
