// Stand-in for appcompat's ActionMenuPresenter state as its popup callback reads it (package-private in the library): c its menu, e its callback, W1 the open sub-menu id.
package standin

open class ActionMenuState {
    @JvmField var c: androidx.appcompat.view.menu.MenuBuilder? = null
    @JvmField var e: androidx.appcompat.view.menu.MenuPresenterCallback? = null
    @JvmField var W1: Int = 0
}
