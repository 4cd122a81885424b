/*
 * Success callback that ignores its argument and does nothing, so a successful call leads to no
 * action here.
 */
package gov.alvavo.card.mvp.presenter

object VerifyDataCallback : (Void?) -> Unit {
    override fun invoke(data: Void?) {
    }
}
