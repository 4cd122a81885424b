package app.agreement;

import android.os.Bundle;

import app.listeners.HostView;
import gov.alvavo.card.api.entity.promotion.PromotionItem;

import java.util.List;

/**
 * Lists HostView directly though ServiceView already extends it.
 */
public interface PassView extends HostView, ServiceView {
    default void showPromotions(List<PromotionItem> data) {
    }

    default void openPassDetail(Bundle bundle) {
    }

}
