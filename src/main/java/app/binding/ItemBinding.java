/*
 * Holds a list item's root and four child views handed in by the caller. Unlike most bindings in
 * this package it has no bind or inflate method, so whoever builds it must find the views first.
 * getRoot returns root for the ViewBinding interface.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView titleView;
    public final TextView statusView;
    public final ImageView arrowView;
    public final CheckBox checkBox;

    public ItemBinding(ConstraintLayout root, TextView titleView, TextView statusView, ImageView arrowView, CheckBox checkBox) {
        this.root = root;
        this.titleView = titleView;
        this.statusView = statusView;
        this.arrowView = arrowView;
        this.checkBox = checkBox;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
