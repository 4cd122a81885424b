// Stand-in for material's dropdown-menu end-icon delegate (internal): closes its field's dropdown.
package app.textfield;

import android.widget.AutoCompleteTextView;

public final class DropdownController {
    private final AutoCompleteTextView view;

    public DropdownController(AutoCompleteTextView view) {
        this.view = view;
    }

    public void close() {
        view.dismissDropDown();
    }
}
