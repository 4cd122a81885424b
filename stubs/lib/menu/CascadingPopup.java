// Stand-in for the support library's internal cascading menu popup: its shown popups and their anchor.
package menu;

import android.view.View;

import java.util.ArrayList;

public class CascadingPopup {
    public final ArrayList<CascadingMenuInfo> showingPopups = new ArrayList<>();
    public View shownAnchorView;

    public boolean isShowing() {
        return !showingPopups.isEmpty() && showingPopups.get(0).popup.window.isShowing();
    }

    public void dismiss() {
        for (CascadingMenuInfo shown : showingPopups) {
            shown.popup.window.dismiss();
        }
        showingPopups.clear();
    }
}
