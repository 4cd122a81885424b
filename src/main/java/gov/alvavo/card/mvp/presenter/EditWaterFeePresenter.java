/*
 * Lists water-fee payment items and lets the user tick some of them for removal. p shows loading
 * and calls getPaymentItems("1"), whose result passes through WaterFeeAction callbacks on the main
 * thread. setChecked stores each item's latest tick in checkMap. onDeleteClick asks for
 * confirmation only if some entry is true; otherwise it shows the not-selected error.
 */
package gov.alvavo.card.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;

import consumers.ServiceErrorConsumers;

import gc.SuccessDialogListener;

import gov.alvavo.card.api.entity.bill.PaymentItems;
import gov.alvavo.card.mvp.presenter.base.BasePresenter;
import gov.alvavo.pass.R;

import java.util.HashMap;
import java.util.Iterator;

import app.cachekey.TaipeiCardServiceApi;

import ui.BaseView;
import callbacks.ConfirmDialogCallbacks;

import checks.Preconditions;

import contracts.EditWaterFeePresenterContract;
import contracts.EditWaterFeeView;

import actions.WaterFeeAction;

import ii.Schedulers;

public final class EditWaterFeePresenter extends BasePresenter implements EditWaterFeePresenterContract {
    public final EditWaterFeeView view;
    public final TaipeiCardServiceApi cardService;
    /**
     * Keyed by item and holding its last reported state; false entries stay in the map, and
     * untouched items have no entry.
     */
    public final HashMap<PaymentItems, Boolean> checkMap;

    public EditWaterFeePresenter(EditWaterFeeView view, TaipeiCardServiceApi cardService) {
        Preconditions.checkNotNullParameter(view, "view");
        this.view = view;
        this.cardService = cardService;
        checkMap = new HashMap<>();
    }

    @Override
    public void p(LifecycleOwner owner) {
        Preconditions.checkNotNullParameter(owner, "owner");
        view.showLoading();
        // WaterFeeAction(this, 0) runs on success before WaterFeeAction(this, 1) receives the
        // items; failures go to ON_WATER_FEE_ERROR.
        disposables.add(cardService.getPaymentItems("1")
                .observeOn(Schedulers.mainThread())
                .doOnSuccess(new WaterFeeAction(this, 0))
                .subscribe(new WaterFeeAction(this, 1), ServiceErrorConsumers.ON_WATER_FEE_ERROR));
    }

    @Override
    public void setChecked(PaymentItems paymentItems, boolean isChecked) {
        // Later calls for an equal key overwrite the earlier state.
        checkMap.put(paymentItems, isChecked);
    }

    @Override
    public void onDeleteClick() {
        // Remains null when no value is true, and this includes the empty map.
        Boolean hasChecked = null;
        Iterator<Boolean> iterator = checkMap.values().iterator();

        while (iterator.hasNext()) {
            Boolean check = iterator.next();
            Preconditions.checkNotNullExpressionValue(check, "check");
            if (check) {
                hasChecked = check;
                break;
            }
        }

        // Example: {A=true, B=false} finds A and asks for confirmation. {A=false, B=false} ends
        // the loop with null, and the error dialog appears.
        if (Preconditions.areEqual(hasChecked, true)) {
            view.showConfirmDialog(view.getString(R.string.warning), view.getString(R.string.remove_water_fee_tips),
                    R.drawable.ic_exclamation, new SuccessDialogListener(this), ConfirmDialogCallbacks.INSTANCE);
        } else {
            view.showDialog(view.getString(R.string.error),
                    view.getString(R.string.error_not_select_water_fee), R.drawable.ic_error, null);
        }
    }
}
