/*
 * Lists parking payment items and lets the user tick some of them for removal. p shows loading and
 * calls getPaymentItems("2"), whose result passes through ParkingPaymentAction callbacks on the
 * main thread. setChecked records each tick in checkMap. onDeleteClick asks for confirmation only
 * when at least one entry is true; the confirm listener is bound to this presenter.
 */
package gov.alvavo.card.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;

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

import contracts.EditParkingPaymentPresenterContract;
import contracts.EditParkingPaymentView;

import w5.EventFilter;

import actions.ParkingPaymentAction;

import ii.Schedulers;

public final class EditParkingPaymentPresenter extends BasePresenter implements EditParkingPaymentPresenterContract {
    public final EditParkingPaymentView view;
    public final TaipeiCardServiceApi cardService;
    /**
     * Holds the latest state of each item the user toggled. An unticked item stays in the map as
     * false and is not removed, and an item never toggled has no entry.
     */
    public final HashMap<PaymentItems, Boolean> checkMap;

    public EditParkingPaymentPresenter(EditParkingPaymentView view, TaipeiCardServiceApi cardService) {
        Preconditions.checkNotNullParameter(view, "view");
        this.view = view;
        this.cardService = cardService;
        checkMap = new HashMap<>();
    }

    @Override
    public void p(LifecycleOwner owner) {
        Preconditions.checkNotNullParameter(owner, "owner");
        view.showLoading();
        // ParkingPaymentAction(this, 0) runs on success before ParkingPaymentAction(this, 1)
        // receives the items; failures go to ON_PARKING_ITEMS_ERROR.
        disposables.add(cardService.getPaymentItems("2")
                .observeOn(Schedulers.mainThread())
                .doOnSuccess(new ParkingPaymentAction(this, 0))
                .subscribe(new ParkingPaymentAction(this, 1), EventFilter.ON_PARKING_ITEMS_ERROR));
    }

    @Override
    public void setChecked(PaymentItems paymentItems, boolean isChecked) {
        // A repeat call for an equal key replaces its earlier value.
        checkMap.put(paymentItems, isChecked);
    }

    @Override
    public void onDeleteClick() {
        // Stays null unless a true value is found, so an empty map, or one holding only false
        // values, leads to the error dialog.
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

        // Example: {A=false, B=true} stops at B with hasChecked true and shows the confirmation.
        // {A=false} leaves hasChecked null, so areEqual(null, true) is false.
        if (Preconditions.areEqual(hasChecked, true)) {
            view.showConfirmDialog(view.getString(R.string.warning), view.getString(R.string.remove_car_number_tips),
                    R.drawable.ic_exclamation, new SuccessDialogListener(this), ConfirmDialogCallbacks.INSTANCE);
        } else {
            view.showDialog(view.getString(R.string.error),
                    view.getString(R.string.error_not_select_car_no), R.drawable.ic_error, null);
        }
    }
}
