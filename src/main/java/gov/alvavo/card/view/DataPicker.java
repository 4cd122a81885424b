/*
 * A single-choice picker tied to an activity's lifecycle. It holds a list of choices and the
 * current selection, opens them in an AlertDialog when the attached view is clicked, writes the
 * chosen label into that view if it is a TextView, and reports the choice through onItemSelected.
 * The constructor registers the picker as a lifecycle observer, so onDestroy dismisses an open
 * dialog and disposes the click subscriptions. Clearing through reset or clearSelection instead
 * reports null through selectionListener.
 */
package gov.alvavo.card.view;

import kotlin.Unit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import callbacks.Callbacks;

import clicks.ClickObservable;

import callback.Step3ErrorAction;

import functions.NoArgFunction;
import ij.OneArgFunction;

import rx.DisposableBag;

import java.util.List;
import java.util.concurrent.TimeUnit;

import model.PickerChoice;

public final class DataPicker<T> implements DefaultLifecycleObserver {
    public final DisposableBag disposables;
    public final LocalizationActivity activity;
    public final InputMethodManager inputMethodManager;

    public List<PickerChoice<T>> items;
    public PickerChoice<T> selectedItem;
    public OneArgFunction<? super PickerChoice<T>, Unit> selectionListener;
    public NoArgFunction<Unit> dismissCallback;

    public Dialog dialog;
    public final String title;
    public final boolean enabled;

    public DataPicker(LocalizationActivity activity, String title, boolean enabled) {
        this.activity = activity;
        this.title = title;
        this.enabled = enabled;
        this.disposables = new DisposableBag(0);
        this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        activity.getLifecycle().addObserver(this);
    }

    public DataPicker(LocalizationActivity localizationActivity, String str, boolean z, int mask) {
        // Bits in mask select defaults. For example, mask 2 forces the title to "", mask 4 forces
        // enabled to false, mask 6 does both, and mask 0 keeps the arguments as given.
        this(localizationActivity, (mask & 2) != 0 ? "" : str, (mask & 4) != 0 ? false : z);
    }

    // Replaces the items and clears the selection; the default item and mask are not used.
    public static void reset(DataPicker picker, List newItems, PickerChoice defaultItem, int mask) {
        picker.items = newItems;
        picker.selectedItem = null;
        OneArgFunction callback = picker.selectionListener;
        if (callback != null) {
            callback.invoke(null);
        }
    }

    // Handles clicks on the view at most once per second.
    public final void throttleClick(View view) {
        // The subscription goes into disposables, so onDestroy ends it with the rest.
        this.disposables.add(new ClickObservable(view).throttle(1L, TimeUnit.SECONDS).subscribe(new Step3ErrorAction(view, this), Callbacks.ERROR_HANDLER, Callbacks.EMPTY_ACTION, Callbacks.EMPTY_CONSUMER));
    }

    /**
     * The listener receives null to signal that nothing is selected; the items list is kept.
     */
    public final void clearSelection(PickerChoice<T> selectedItem) {
        this.selectedItem = null;
        OneArgFunction<? super PickerChoice<T>, Unit> callback = this.selectionListener;
        if (callback != null) {
            callback.invoke(null);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            // Only a dialog that is still showing is dismissed, and disposables are cleared either
            // way.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        this.disposables.dispose();
    }

    /**
     * Receives the PickerChoice picked in the dialog; in this class, selectionListener is only
     * ever invoked with null.
     */
    public kotlin.jvm.functions.Function1<Object, ?> onItemSelected;

    // The field the picker is attached to.
    public View field;

    /**
     * Replaces any click listener already on the view: the given listener runs first, then the
     * picker opens.
     */
    public final void attach(View view, View.OnClickListener listener) {
        field = view;
        view.setOnClickListener(v -> {
            listener.onClick(v);
            show();
        });
    }

    public final void setItems(List newItems, PickerChoice<T> selected) {
        this.items = newItems;
        this.selectedItem = selected;
        showSelected();
    }

    // The field shows the choice in force: the one given, then each pick.
    private void showSelected() {
        // A null selection leaves the field text unchanged, so clearing a selection does not blank
        // the field.
        if (selectedItem != null && field instanceof TextView) ((TextView) field).setText(selectedItem.getLabel());
    }

    public final void show() {
        // With no items no dialog opens, and the dialog field keeps its previous value.
        if (items == null || items.isEmpty()) return;
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = items.get(i).getLabel();
        // Each call builds a new dialog and stores it in dialog, and onDestroy dismisses that one.
        dialog = new android.app.AlertDialog.Builder(activity).setTitle(title).setItems(labels, (d, which) -> {
            // which is the row index, in the same order as items: tapping the third row gives
            // which 2 and items.get(2).
            selectedItem = items.get(which);
            showSelected();
            if (onItemSelected != null) onItemSelected.invoke(selectedItem);
        }).show();
    }
}
