/*
 * Binds the disaster_report_case_details layout, a LinearLayout root showing one case's status
 * icon, several text lines and a RecyclerView of descriptions. Both inflate overloads inflate
 * without attaching, add the view to the parent on request and call bind. bind casts each child
 * found by id and binds the app bar through CaseToolbarBinding. The fields are final, so a binding
 * stays tied to the one view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class DisasterReportCaseDetailsBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, which bind requires of the view it is given.
     */
    public final android.widget.LinearLayout root;
    public final app.binding.CaseToolbarBinding appBar;
    public final android.widget.ImageView statusIcon;
    public final android.widget.TextView caseStatus;
    public final android.widget.TextView signReason;
    public final android.widget.TextView name;
    public final android.widget.TextView time;
    public final android.widget.TextView pName;
    public final android.widget.TextView location;
    public final android.widget.TextView locationDetail;
    public final androidx.recyclerview.widget.RecyclerView descriptionList;

    public DisasterReportCaseDetailsBinding(android.widget.LinearLayout root, app.binding.CaseToolbarBinding appBar, android.widget.ImageView statusIcon, android.widget.TextView caseStatus, android.widget.TextView signReason, android.widget.TextView name, android.widget.TextView time, android.widget.TextView pName, android.widget.TextView location, android.widget.TextView locationDetail, androidx.recyclerview.widget.RecyclerView descriptionList) {
        this.root = root;
        this.appBar = appBar;
        this.statusIcon = statusIcon;
        this.caseStatus = caseStatus;
        this.signReason = signReason;
        this.name = name;
        this.time = time;
        this.pName = pName;
        this.location = location;
        this.locationDetail = locationDetail;
        this.descriptionList = descriptionList;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DisasterReportCaseDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies LayoutParams to the inflater. When attachToParent is true it must
     * be non-null, since addView is then called on it.
     */
    public static DisasterReportCaseDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.disaster_report_case_details, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static DisasterReportCaseDetailsBinding bind(View view) {
        // The root must be a LinearLayout or the cast throws ClassCastException, and any missing
        // child id gives a null field. Whatever findViewById returns for appBar, null included, is
        // passed on to CaseToolbarBinding.bind.
        return new DisasterReportCaseDetailsBinding((android.widget.LinearLayout) view,
                app.binding.CaseToolbarBinding.bind(view.findViewById(R.id.appBar)),
                (android.widget.ImageView) view.findViewById(R.id.statusIcon),
                (android.widget.TextView) view.findViewById(R.id.caseStatus),
                (android.widget.TextView) view.findViewById(R.id.signReason),
                (android.widget.TextView) view.findViewById(R.id.name),
                (android.widget.TextView) view.findViewById(R.id.time),
                (android.widget.TextView) view.findViewById(R.id.pName),
                (android.widget.TextView) view.findViewById(R.id.location),
                (android.widget.TextView) view.findViewById(R.id.locationDetail),
                (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.descriptionList));
    }
}
