package listener

import android.view.View
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.fragment.service.TabUITemplateFragment

class ButtonClickHandler(val fragment: TabUITemplateFragment, val serviceInfo: TPServiceInfo, val info: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.presenter.openService(serviceInfo)
}
