/*
 * Holds the city selector's root, a guideline, an inner layout and the county spinner's binding,
 * all supplied by the caller through the constructor, since this class has no inflate or bind.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_city_selector as CitySelectorBindingFunction builds it. */
public final class FragmentCitySelectorBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Guideline guideline37;
    public final ConstraintLayout rootLayout;
    /**
     * typeSpinner is a nested binding, so its row views are reached as typeSpinner.countyText and
     * typeSpinner.arrowImage.
     */
    public final CitySpinnerBinding typeSpinner;

    public FragmentCitySelectorBinding(ConstraintLayout root, Guideline guideline37, ConstraintLayout rootLayout,
            CitySpinnerBinding typeSpinner) {
        this.root = root;
        this.guideline37 = guideline37;
        this.rootLayout = rootLayout;
        this.typeSpinner = typeSpinner;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
