/*
 * An overload that accepts imageUrl as any CharSequence, turns it into a String with toString, and
 * passes every argument in order to the PromotionData overload that takes a String.
 */
package app.formdata

fun PromotionData(
    iconUrl: String?, imageUrl: CharSequence, title: String, subtitle: String?, couponId: String, monetaryValue: String,
    expiryDate: Long, usedDate: Long, couponType: String, storeName: String?, remark: String?
) = PromotionData(iconUrl, imageUrl.toString(), title, subtitle, couponId, monetaryValue, expiryDate, usedDate, couponType, storeName, remark)
