/*
 * Holds a LinearLayout screen with an app bar, an inner LinearLayout panel, a text view, a
 * RecyclerView and a button; it is built only through the constructor, and getRoot returns the
 * outer layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class LinearRecyclerBinding implements ViewBinding {
    public final MaterialButton button;
    public final AppBarBinding cardLayout;
    public final TextView textView;
    public final RecyclerView recyclerView;
    public final LinearLayout panel;
    public final LinearLayout rootView;
    /**
     * The app-bar binding comes first and the root second, so this order differs from the field
     * declarations.
     */
    public LinearRecyclerBinding(AppBarBinding cardLayout, LinearLayout rootView,
            LinearLayout panel, TextView textView, RecyclerView recyclerView,
            MaterialButton button) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.panel = panel;
        this.textView = textView;
        this.recyclerView = recyclerView;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
