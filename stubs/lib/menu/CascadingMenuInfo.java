// Stand-in for the support library's internal record of one shown cascading-menu popup.
package menu;

public final class CascadingMenuInfo {
    public final MenuPopup popup;

    public CascadingMenuInfo(MenuPopup popup) {
        this.popup = popup;
    }
}
