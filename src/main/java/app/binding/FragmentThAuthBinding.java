/*
 * Binds fragment_th_auth, a list with two no-data texts, the same way FragmentAuthApLogBinding
 * does. bind wraps an existing view, inflate creates one without a parent, and the private
 * constructor looks each view up once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.R;

// Binding of fragment_th_auth (app authorisations).
public final class FragmentThAuthBinding {
    public final View root;
    public final RecyclerView thAuthList;
    public final TextView noData;
    public final TextView noDataText;

    public static FragmentThAuthBinding bind(View root) {
        return new FragmentThAuthBinding(root);
    }

    private FragmentThAuthBinding(View root) {
        this.root = root;
        // An absent id leaves its field null.
        thAuthList = root.findViewById(R.id.thAuthList);
        noData = root.findViewById(R.id.noData);
        noDataText = root.findViewById(R.id.noDataText);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentThAuthBinding inflate(LayoutInflater inflater) {
        return new FragmentThAuthBinding(inflater.inflate(R.layout.fragment_th_auth, null, false));
    }
}
