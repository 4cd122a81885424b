/*
 * Binds the fragment_auth_ap_log layout, a list and two no-data texts. bind wraps an existing view
 * and inflate creates one, and both run the same private constructor, which looks each view up
 * once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.R;

// Binding of fragment_auth_ap_log (service agreements).
public final class FragmentAuthApLogBinding {
    public final View root;
    public final RecyclerView authLogsList;
    public final TextView noData;
    public final TextView noDataText;

    public static FragmentAuthApLogBinding bind(View root) {
        return new FragmentAuthApLogBinding(root);
    }

    private FragmentAuthApLogBinding(View root) {
        this.root = root;
        authLogsList = root.findViewById(R.id.authLogsList);
        noData = root.findViewById(R.id.noData);
        noDataText = root.findViewById(R.id.noDataText);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentAuthApLogBinding inflate(LayoutInflater inflater) {
        // The view is inflated with no parent, so the layout_ attributes on the root element get
        // no LayoutParams until the view is added somewhere.
        return new FragmentAuthApLogBinding(inflater.inflate(R.layout.fragment_auth_ap_log, null, false));
    }
}
