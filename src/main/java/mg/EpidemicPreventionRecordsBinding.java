/*
 * Inflates the records layout and keeps its root plus fourteen children found by id. These are an
 * app bar wrapped by AppBarBinding, three layouts, several image and text views, a RecyclerView
 * and a GPS button. inflate looks each view up once from the fresh root and passes them to the
 * constructor positionally, so screens read final fields with no further lookups. getRoot hands
 * the detached root to the caller to install.
 */
package mg;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.AppBarBinding;

import gov.alvavo.card.R;

/** The contact-tracing records screen (activity_epidemic_prevention_records): latest record, the list and the GPS button. */
public final class EpidemicPreventionRecordsBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppBarBinding appBar;
    public final View noDataLayout;
    public final View recordInfoLayout;
    public final View recordLayout;
    public final ImageView statusImage;
    public final TextView titleLabel;
    public final ImageView gpsImage;
    public final TextView storeName;
    public final TextView storeNumber;
    public final TextView dateText;
    public final TextView checkoutDateText;
    public final TextView withPeopleText;
    public final RecyclerView dataRecyclerView;
    public final View gpsCompareBtn;

    /**
     * The argument order must match what inflate passes. Many arguments share the View or TextView
     * type, so a swapped pair still compiles but binds the wrong view to a field.
     */
    public EpidemicPreventionRecordsBinding(LinearLayout root, AppBarBinding appBar, View noDataLayout, View recordInfoLayout,
            View recordLayout, ImageView statusImage, TextView titleLabel, ImageView gpsImage, TextView storeName,
            TextView storeNumber, TextView dateText, TextView checkoutDateText, TextView withPeopleText,
            RecyclerView dataRecyclerView, View gpsCompareBtn) {
        this.root = root;
        this.appBar = appBar;
        this.noDataLayout = noDataLayout;
        this.recordInfoLayout = recordInfoLayout;
        this.recordLayout = recordLayout;
        this.statusImage = statusImage;
        this.titleLabel = titleLabel;
        this.gpsImage = gpsImage;
        this.storeName = storeName;
        this.storeNumber = storeNumber;
        this.dateText = dateText;
        this.checkoutDateText = checkoutDateText;
        this.withPeopleText = withPeopleText;
        this.dataRecyclerView = dataRecyclerView;
        this.gpsCompareBtn = gpsCompareBtn;
    }

    public static EpidemicPreventionRecordsBinding inflate(LayoutInflater inflater) {
        // The null parent with attachToRoot false returns the layout's root itself, which the
        // LinearLayout cast below relies on.
        View v = inflater.inflate(R.layout.activity_epidemic_prevention_records, null, false);
        // Each findViewById searches the whole tree under v. The view with each id must be of the
        // declared type, or the assignment's implicit cast to ImageView, TextView or RecyclerView
        // throws ClassCastException during inflate.
        return new EpidemicPreventionRecordsBinding((LinearLayout) v, AppBarBinding.bind(v.findViewById(R.id.appBar)),
                v.findViewById(R.id.noDataLayout), v.findViewById(R.id.recordInfoLayout), v.findViewById(R.id.recordLayout),
                v.findViewById(R.id.statusImage), v.findViewById(R.id.titleLabel), v.findViewById(R.id.gpsImage),
                v.findViewById(R.id.storeName), v.findViewById(R.id.storeNumber), v.findViewById(R.id.dateText),
                v.findViewById(R.id.checkoutDateText), v.findViewById(R.id.withPeopleText),
                v.findViewById(R.id.dataRecyclerView), v.findViewById(R.id.gpsCompareBtn));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
