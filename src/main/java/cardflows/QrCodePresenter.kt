/*
 * Exposes the presenter's screen, which is a BaseView with nothing added.
 */
package cardflows

interface QrCodePresenter {
    val fragment: Screen

    interface Screen : ui.BaseView
}
