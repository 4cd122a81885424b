/*
 * Binds the resident-address check screen, which has an app bar, a name text view and two Material
 * buttons. inflate inflates that layout with no parent and passes it to bind. bind collects the
 * children by id with plain findViewById calls and passes them to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class ButtonBarBinding implements ViewBinding {
    /**
     * Looked up by R.id.button; getConfirmBtn returns it.
     */
    public final MaterialButton button;
    public final AppBarBinding cardLayout;
    public final TextView nameTextView;
    public final MaterialButton twButton;
    /**
     * Despite its name, this field holds the screen's root ConstraintLayout, and getRoot returns
     * it.
     */
    public final ConstraintLayout textView;
    public ButtonBarBinding(ConstraintLayout rootView, AppBarBinding cardLayout,
            MaterialButton button, MaterialButton twButton, TextView nameTextView) {
        this.textView = rootView;
        this.cardLayout = cardLayout;
        this.button = button;
        this.twButton = twButton;
        this.nameTextView = nameTextView;
    }

    @Override
    public final View getRoot() {
        return textView;
    }
  public static ButtonBarBinding inflate(android.view.LayoutInflater inflater) {
    // With a null parent and attach set to false, the root is returned unattached and has no
    // layout params from a parent.
    return bind(inflater.inflate(gov.alvavo.card.R.layout.activity_check_resident_address, null, false));
  }
  public static ButtonBarBinding bind(android.view.View view) {
    // Each findViewById result is cast and passed as it is, with no missing-view check like the
    // labelled-block binders here use, and the app bar comes from AppBarBinding.bind on the
    // cardLayout child.
    return new ButtonBarBinding((ConstraintLayout) view,
        AppBarBinding.bind(view.findViewById(gov.alvavo.card.R.id.cardLayout)),
        (MaterialButton) view.findViewById(gov.alvavo.card.R.id.button),
        (MaterialButton) view.findViewById(gov.alvavo.card.R.id.twButton),
        (TextView) view.findViewById(gov.alvavo.card.R.id.nameTextView));
  }
    public AppBarBinding getAppBar() { return cardLayout; }
    /** The names ActionHandler2 reads the resident-address check screen by. */
    public TextView getResidentAddress() { return nameTextView; }
    public MaterialButton getConfirmBtn() { return button; }
    /**
     * Returns twButton, the second button.
     */
    public MaterialButton getCancelBtn() { return twButton; }
}
