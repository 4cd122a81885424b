/*
 * Static helpers for the subscription-message request; getEventGuidePages issues exactly the same
 * paged, sorted call as getSubscriptions.
 */
package app.biometric

/** The paged subscription-message request (subscription/message/my), newest first. */
object ApiServiceCalls {
    @JvmStatic
    fun getSubscriptions(api: ApiService, page: Int, size: Int) =
        api.fetchSubscriptionMsgList(page, size, "createTime", "desc")

    @JvmStatic
    fun getEventGuidePages(api: ApiService, page: Int, size: Int) = getSubscriptions(api, page, size)
}
