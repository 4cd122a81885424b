// Stand-in for the support library's internal single-menu popup: one popup and its anchor.
package menu;

import android.view.View;

public class StandardMenuPopup {
    public final MenuPopup popup;
    public View shownAnchorView;

    public StandardMenuPopup(MenuPopup popup) {
        this.popup = popup;
    }

    public boolean isShowing() {
        return popup.window.isShowing();
    }

    public void dismiss() {
        popup.window.dismiss();
    }
}
