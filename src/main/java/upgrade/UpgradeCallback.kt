/*
 * Asks Hosts to hide the presenter's loading indicator, whatever result it receives.
 */
package upgrade

import app.action.Hosts
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.OCRIdentifyData

class UpgradeCallback(val presenter: Any?, val data: OCRIdentifyData, val response: BasicResponse<*>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        Hosts.hideLoading(presenter)
    }
}
