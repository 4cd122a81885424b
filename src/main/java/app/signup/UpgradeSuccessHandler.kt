/*
 * Whatever value it receives, it calls verifyIdentity on the session with the captured id number,
 * phone, birthday and name.
 */
package app.signup

import coupon.CouponPromotionPresenter

class UpgradeSuccessHandler(
    val session: CouponPromotionPresenter,
    val response: Any?,
    val idNumber: String,
    val phone: String,
    val birthday: String?,
    val name: String,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        session.verifyIdentity(idNumber, phone, birthday, name)
        return Unit
    }
}
