/*
 * Binds the user data form layout: a case toolbar, a user data card, name and password inputs and
 * three buttons. Both inflate overloads end in bind, which looks up each child by id, wraps the
 * toolbar and card includes through their own bindings' bind, and passes everything to the
 * constructor, which only stores the views. The root is cast to LinearLayout, so the layout's top
 * element must be one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class ActivityHelloTaipeiUserDataBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final app.binding.CaseToolbarBinding toolbar;
    public final databinding.UserDataCardBinding card;
    public final com.google.android.material.textfield.TextInputEditText nameInput;
    public final com.google.android.material.textfield.TextInputEditText passwordInput;
    public final com.google.android.material.button.MaterialButton cancelButton;
    public final com.google.android.material.button.MaterialButton confirmButton;
    public final com.google.android.material.button.MaterialButton submitButton;

    public ActivityHelloTaipeiUserDataBinding(android.widget.LinearLayout root, app.binding.CaseToolbarBinding toolbar, databinding.UserDataCardBinding card, com.google.android.material.textfield.TextInputEditText nameInput, com.google.android.material.textfield.TextInputEditText passwordInput, com.google.android.material.button.MaterialButton cancelButton, com.google.android.material.button.MaterialButton confirmButton, com.google.android.material.button.MaterialButton submitButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.card = card;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.submitButton = submitButton;
    }

    @Override
    public View getRoot() {
        // Returns the LinearLayout that a screen or container shows.
        return root;
    }

    public static ActivityHelloTaipeiUserDataBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static ActivityHelloTaipeiUserDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent with attachToParent false. The parent's layout params still
        // apply, and attaching is left to the next line.
        View view = inflater.inflate(R.layout.activity_hello_taipei_user_data, parent, false);
        // When attachToParent is true the parent must not be null, since addView is called on it.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static ActivityHelloTaipeiUserDataBinding bind(View view) {
        // The explicit casts fix each view's type. A view of a different class in the layout
        // throws a ClassCastException here.
        return new ActivityHelloTaipeiUserDataBinding((android.widget.LinearLayout) view,
                app.binding.CaseToolbarBinding.bind(view.findViewById(R.id.toolbar)),
                databinding.UserDataCardBinding.bind(view.findViewById(R.id.card)),
                (com.google.android.material.textfield.TextInputEditText) view.findViewById(R.id.nameInput),
                (com.google.android.material.textfield.TextInputEditText) view.findViewById(R.id.passwordInput),
                (com.google.android.material.button.MaterialButton) view.findViewById(R.id.cancelButton),
                (com.google.android.material.button.MaterialButton) view.findViewById(R.id.confirmButton),
                (com.google.android.material.button.MaterialButton) view.findViewById(R.id.submitButton));
    }
}
