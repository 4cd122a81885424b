// Stand-in for the support library's internal menu popup: a list popup window and its modal flag.
package menu;

import androidx.appcompat.widget.ListPopupWindow;

public class MenuPopup {
    public final ListPopupWindow window;
    public boolean modal;

    public MenuPopup(ListPopupWindow window) {
        this.window = window;
        this.modal = window.isModal();
    }

    public void show() {
        window.show();
    }
}
