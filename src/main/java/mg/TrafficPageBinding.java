/*
 * Inflates the traffic page layout and groups its toolbar and title in the nested AppBar holder.
 * It does not implement ViewBinding, so it cannot be passed where a ViewBinding is expected, even
 * though it offers getRoot.
 */
package mg;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import gov.alvavo.card.R;

public final class TrafficPageBinding {
    public final View root;
    public final AppBar appBar;

    public TrafficPageBinding(View root, AppBar appBar) {
        this.root = root;
        this.appBar = appBar;
    }

    public View getRoot() {
        return root;
    }

    public static TrafficPageBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_traffic_page, null, false);
        // The toolbar and its title are found directly from the page root; the title's id is
        // toolbarTitle.
        return new TrafficPageBinding(root, new AppBar(root.findViewById(R.id.toolbar), root.findViewById(R.id.toolbarTitle)));
    }

    public static final class AppBar {
        public final Toolbar toolbar;
        public final TextView toolbarTitle;

        public AppBar(Toolbar toolbar, TextView toolbarTitle) {
            this.toolbar = toolbar;
            this.toolbarTitle = toolbarTitle;
        }
    }
}
