// Stand-in for the support library's internal record of one shown cascading-menu popup.
package menu;

public final class ButtonBinding {
    public final MenuPopup popup;

    public ButtonBinding(MenuPopup popup) {
        this.popup = popup;
    }
}
