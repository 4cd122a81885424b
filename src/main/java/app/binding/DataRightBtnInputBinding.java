/*
 * Binds the data_right_btn_input_layout row: an input field beside a card button and an image,
 * inside a ConstraintLayout root. inflate inflates with attachToRoot false, optionally adds the
 * view to the parent itself, and then bind resolves the three children by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class DataRightBtnInputBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final gov.alvavo.card.view.CustomTextInputEditText editText;
    public final com.google.android.material.card.MaterialCardView rightBtn;
    public final android.widget.ImageView image;

    public DataRightBtnInputBinding(androidx.constraintlayout.widget.ConstraintLayout root, gov.alvavo.card.view.CustomTextInputEditText editText, com.google.android.material.card.MaterialCardView rightBtn, android.widget.ImageView image) {
        this.root = root;
        this.editText = editText;
        this.rightBtn = rightBtn;
        this.image = image;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DataRightBtnInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DataRightBtnInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the root its LayoutParams without attaching it. The
        // manual addView that follows needs a non-null parent whenever attachToParent is true.
        View view = inflater.inflate(R.layout.data_right_btn_input_layout, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * A child id missing from the view leaves its field null, since findViewById returns null
     * rather than throwing.
     */
    public static DataRightBtnInputBinding bind(View view) {
        return new DataRightBtnInputBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                (gov.alvavo.card.view.CustomTextInputEditText) view.findViewById(R.id.editText),
                (com.google.android.material.card.MaterialCardView) view.findViewById(R.id.rightBtn),
                (android.widget.ImageView) view.findViewById(R.id.image));
    }
    /**
     * Returns rightBtn itself, the same card view as the field.
     */
    public com.google.android.material.card.MaterialCardView getClearButton() { return rightBtn; }
}
