/*
 * Adapts a proxy response callback to the vaccine live data: each invocation reads the shared
 * request code, then passes the response and view to that object's handleData.
 */
package gov.alvavo.card.service.livedata

import gov.alvavo.card.api.entity.ProxyResponseData
import ui.BaseView
import livedata.VaccineDataLiveData

internal class VaccineRefreshHandler(
    private val vaccineDataLiveData: VaccineDataLiveData,
    private val view: BaseView
) : (ProxyResponseData<*>) -> Unit {

    override fun invoke(param: ProxyResponseData<*>) = with(vaccineDataLiveData) {

        //  touch the shared request code before handling the response
        VaccineDataLiveData.requestCode

        handleData(param, view)
    }
}
