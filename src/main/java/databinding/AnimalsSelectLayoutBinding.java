/*
 * Binds the animal selection screen: a toolbar, three check boxes with their labels and tap rows,
 * a text field and a confirm button. The inflate overloads create the layout and delegate to bind,
 * which looks up each child by id and passes the cast views to the constructor, so a view inflated
 * by other code can be bound the same way.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class AnimalsSelectLayoutBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final app.binding.CaseToolbarBinding toolbar;
    public final android.widget.CheckBox catCheck;
    public final android.widget.CheckBox dogCheck;
    public final android.widget.CheckBox unknownCheck;
    public final android.widget.TextView catLabel;
    public final android.widget.TextView dogLabel;
    public final android.widget.TextView unknownLabel;
    public final android.widget.TextView otherInput;
    public final android.widget.LinearLayout catButton;
    public final android.widget.LinearLayout dogButton;
    public final android.widget.LinearLayout otherButton;
    public final com.google.android.material.button.MaterialButton confirmButton;
    /**
     * catCheckBox, dogCheckBox and unknownCheckBox are second names for catCheck, dogCheck and
     * unknownCheck; the constructor assigns the same objects, so a change made through either name
     * shows on the one view.
     */
    public final android.widget.CheckBox catCheckBox;
    public final android.widget.CheckBox dogCheckBox;
    public final android.widget.CheckBox unknownCheckBox;

    /**
     * Takes each check box once and fills both names from it, so callers cannot give an alias a
     * different view.
     */
    public AnimalsSelectLayoutBinding(android.widget.LinearLayout root, app.binding.CaseToolbarBinding toolbar, android.widget.CheckBox catCheck, android.widget.CheckBox dogCheck, android.widget.CheckBox unknownCheck, android.widget.TextView catLabel, android.widget.TextView dogLabel, android.widget.TextView unknownLabel, android.widget.TextView otherInput, android.widget.LinearLayout catButton, android.widget.LinearLayout dogButton, android.widget.LinearLayout otherButton, com.google.android.material.button.MaterialButton confirmButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.catCheck = catCheck;
        this.dogCheck = dogCheck;
        this.unknownCheck = unknownCheck;
        this.catLabel = catLabel;
        this.dogLabel = dogLabel;
        this.unknownLabel = unknownLabel;
        this.otherInput = otherInput;
        this.catButton = catButton;
        this.dogButton = dogButton;
        this.otherButton = otherButton;
        this.confirmButton = confirmButton;
        this.catCheckBox = catCheck;
        this.dogCheckBox = dogCheck;
        this.unknownCheckBox = unknownCheck;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static AnimalsSelectLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AnimalsSelectLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes the parent to the inflater but never attaches there, so the root gets layout
        // params that match the parent's type; attaching is then done by hand with addView.
        View view = inflater.inflate(R.layout.animals_select_layout, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException; the one-argument inflate passes null and false, so it never
        // reaches this call.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static AnimalsSelectLayoutBinding bind(View view) {
        // A view of another type under one of these ids makes its cast throw ClassCastException,
        // while a missing id leaves that plain view field null.
        return new AnimalsSelectLayoutBinding((android.widget.LinearLayout) view,
                app.binding.CaseToolbarBinding.bind(view.findViewById(R.id.toolbar)),
                (android.widget.CheckBox) view.findViewById(R.id.catCheck),
                (android.widget.CheckBox) view.findViewById(R.id.dogCheck),
                (android.widget.CheckBox) view.findViewById(R.id.unknownCheck),
                (android.widget.TextView) view.findViewById(R.id.catLabel),
                (android.widget.TextView) view.findViewById(R.id.dogLabel),
                (android.widget.TextView) view.findViewById(R.id.unknownLabel),
                (android.widget.TextView) view.findViewById(R.id.otherInput),
                (android.widget.LinearLayout) view.findViewById(R.id.catButton),
                (android.widget.LinearLayout) view.findViewById(R.id.dogButton),
                (android.widget.LinearLayout) view.findViewById(R.id.otherButton),
                (com.google.android.material.button.MaterialButton) view.findViewById(R.id.confirmButton));
    }
}
