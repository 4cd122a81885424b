package binding;

import android.view.View;
import android.widget.EditText;

public final class ActivityCheckResidentAddressBinding {
    public final View rootView;
    public final EditText residentAddress;
    public final View confirmBtn;
    public final View cancelBtn;

    public ActivityCheckResidentAddressBinding(View rootView, EditText residentAddress, View confirmBtn, View cancelBtn) {
        this.rootView = rootView;
        this.residentAddress = residentAddress;
        this.confirmBtn = confirmBtn;
        this.cancelBtn = cancelBtn;
    }

    public View getRoot() {
        return rootView;
    }
}
