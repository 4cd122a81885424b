/*
 * Looks up, under a root the caller has already inflated, the vaccine and test-record section's
 * header, content, labels, both record lists, the PDF, no-data and authorization areas, and the
 * refresh, PDF and auth buttons. bind is the only entry point, and the private constructor runs
 * every findViewById exactly once. The class does not implement ViewBinding.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import gov.alvavo.card.R;

/** The vaccine and test-record views of activity_present_card_qr_code, bound from the same root. */
public final class VaccineInfoBinding {
    /**
     * Typed as plain View, so these ids may name any widget type.
     */
    public final View root, vaccineInfoHeader, vaccineInfoContent, vaccineLabel, testResultLabel, pdfLayout, noDataLayout, authLayout;
    public final TextView dateTimeText, noVaccineText, noTestResultText, openPDF;
    public final RecyclerView vaccineRecycler, testResultRecycler;
    public final MaterialButton refreshButton, pdfButton, authButton;
    public final ImageView pdfIcon;
    public final CheckBox checkBox;

    /**
     * A field is null when the root has no view with its id. A view whose type differs from its
     * field's type throws ClassCastException at the assignment.
     */
    private VaccineInfoBinding(View v) {
        root = v;
        vaccineInfoHeader = v.findViewById(R.id.vaccineInfoHeader);
        vaccineInfoContent = v.findViewById(R.id.vaccineInfoContent);
        vaccineLabel = v.findViewById(R.id.vaccineLabel);
        testResultLabel = v.findViewById(R.id.testResultLabel);
        pdfLayout = v.findViewById(R.id.pdfLayout);
        noDataLayout = v.findViewById(R.id.noDataLayout);
        authLayout = v.findViewById(R.id.authLayout);
        dateTimeText = v.findViewById(R.id.dateTimeText);
        noVaccineText = v.findViewById(R.id.noVaccineText);
        noTestResultText = v.findViewById(R.id.noTestResultText);
        openPDF = v.findViewById(R.id.openPDF);
        vaccineRecycler = v.findViewById(R.id.vaccineRecycler);
        testResultRecycler = v.findViewById(R.id.testResultRecycler);
        refreshButton = v.findViewById(R.id.refreshButton);
        pdfButton = v.findViewById(R.id.pdfButton);
        authButton = v.findViewById(R.id.authButton);
        pdfIcon = v.findViewById(R.id.pdfIcon);
        checkBox = v.findViewById(R.id.checkBox);
    }

    public View getRoot() {
        return root;
    }

    /**
     * v must contain the whole section, since each lookup searches only v's subtree.
     */
    public static VaccineInfoBinding bind(View v) {
        return new VaccineInfoBinding(v);
    }
}
