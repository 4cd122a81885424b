/*
 * Pairs a root view with an InputFieldView, both supplied by the caller. getRoot returns that
 * root.
 */
package app.binding;

import android.view.View;

import app.ticket.widget.InputFieldView;

public final class PaymentNumberHolder {
    public final View rootView;
    public final InputFieldView inputView;

    public PaymentNumberHolder(View rootView, InputFieldView inputView) {
        this.rootView = rootView;
        this.inputView = inputView;
    }

    public View getRoot() {
        return rootView;
    }
}
