// Stand-in for appcompat's ActionMenuPresenter state as its popup callback reads it (package-private in the library): c its menu, e its callback, W1 the open sub-menu id.
package q

open class l {
    @JvmField var c: p.k_2? = null
    @JvmField var e: androidx.appcompat.view.menu.MenuPresenterCallback? = null
    @JvmField var W1: Int = 0
}
