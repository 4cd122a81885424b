/*
 * Adapts a proxy response callback to the related-contact live data: each invocation hands the
 * response and view to that object's handleData.
 */
package gov.alvavo.card.service.livedata

import gov.alvavo.card.api.entity.ProxyResponseData
import ui.BaseView
import livedata.RelatedContactDataLiveData

internal class RelatedContactRefreshHandler(
    private val relatedContactLiveData: RelatedContactDataLiveData,
    private val view: BaseView

) : (ProxyResponseData<*>) -> Unit {

    override fun invoke(param: ProxyResponseData<*>) = with(relatedContactLiveData) {

        //  touch the shared request code before handling the response
        RelatedContactDataLiveData.requestCode

        handleData(param, view)
    }
}
