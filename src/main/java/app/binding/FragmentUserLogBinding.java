/*
 * Binds fragment_user_log from an existing view. The private constructor looks up three list-area
 * ids plus the list itself, and gives each of those three found views two field names.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gov.alvavo.card.R;
import gov.alvavo.card.view.SwipeRefreshView;

// Binding of fragment_user_log (login footprint).
public final class FragmentUserLogBinding {
    public final View root, noData, placeholderImage;
    public final SwipeRefreshView logRefresher, swipeRefresh;
    public final RecyclerView logList;
    public final TextView noDataText, placeholderText;

    private FragmentUserLogBinding(View root) {
        this.root = root;
        // The chained assignment stores one lookup in both fields, so logRefresher and
        // swipeRefresh are always the same object. The same holds for noData and placeholderImage,
        // and for noDataText and placeholderText.
        logRefresher = swipeRefresh = root.findViewById(R.id.logRefresher);
        logList = root.findViewById(R.id.logList);
        noData = placeholderImage = root.findViewById(R.id.noData);
        noDataText = placeholderText = root.findViewById(R.id.noDataText);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentUserLogBinding bind(View root) {
        return new FragmentUserLogBinding(root);
    }
}
