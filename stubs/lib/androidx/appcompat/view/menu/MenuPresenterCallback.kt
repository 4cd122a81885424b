// Stand-in for appcompat's MenuPresenter.Callback under its shrunk name (v_2): menu closed, sub-menu opened.
package androidx.appcompat.view.menu


interface MenuPresenterCallback {
    fun b(menu: MenuBuilder?, closeAll: Boolean)
    fun g(menu: MenuBuilder?): Boolean
}
