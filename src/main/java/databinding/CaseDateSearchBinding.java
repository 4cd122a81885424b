/*
 * Binds the case date search screen: inflate creates the layout and the private constructor finds
 * every child by id, so inflate is the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.AppBarBinding;
import com.google.android.material.button.MaterialButton;
import gov.alvavo.card.R;

/** View binding of activity_case_date_search: app bar, start and end date rows, search button. */
public final class CaseDateSearchBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * The app bar is found under the appBar id, wrapped by AppBarBinding.bind and kept under the
     * name base.
     */
    public final AppBarBinding base;
    /**
     * Each date comes as a pair of fields: the row layout and a separate text view that shows the
     * date.
     */
    public final View startDateLayout;
    public final TextView startDate;
    public final View endDateLayout;
    public final TextView endDate;
    public final MaterialButton searchButton;

    private CaseDateSearchBinding(View view) {
        rootView = (ConstraintLayout) view;
        base = AppBarBinding.bind(view.findViewById(R.id.appBar));
        startDateLayout = view.findViewById(R.id.startDateLayout);
        startDate = view.findViewById(R.id.startDate);
        endDateLayout = view.findViewById(R.id.endDateLayout);
        endDate = view.findViewById(R.id.endDate);
        searchButton = view.findViewById(R.id.searchButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CaseDateSearchBinding inflate(LayoutInflater inflater) {
        return new CaseDateSearchBinding(inflater.inflate(R.layout.activity_case_date_search, null, false));
    }
}
