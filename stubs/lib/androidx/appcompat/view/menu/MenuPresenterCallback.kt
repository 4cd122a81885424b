// Stand-in for appcompat's MenuPresenter.Callback under its shrunk name (v_2): menu closed, sub-menu opened.
package androidx.appcompat.view.menu

import androidx.appcompat.view.menu.MenuBuilder as k_2

interface MenuPresenterCallback {
    fun b(menu: k_2?, closeAll: Boolean)
    fun g(menu: k_2?): Boolean
}
