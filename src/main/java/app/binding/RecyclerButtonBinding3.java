package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class RecyclerButtonBinding3 implements ViewBinding {
    public final MaterialButton button;
    public final AppBarBinding cardLayout;
    public final RecyclerView textView;
    public final ConstraintLayout rootView;
    /**
     * Parameters do not follow the field order: the AppBarBinding comes first and the root second.
     * The RecyclerView is kept in textView.
     */
    public RecyclerButtonBinding3(AppBarBinding cardLayout, ConstraintLayout rootView,
            RecyclerView textView, MaterialButton button) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.button = button;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
