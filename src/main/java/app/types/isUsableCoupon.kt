/*
 * A top-level shortcut to ViewUtils.isUsableCoupon for a coupon type.
 */
package app.types

import gov.alvavo.card.data.CouponType
import widget.util.ViewUtils

fun isUsableCoupon(type: CouponType): Boolean = ViewUtils.isUsableCoupon(type)
