package externalaction

import android.content.DialogInterface
import android.os.Bundle
import gov.alvavo.card.api.entity.card.ExternalAction
import gov.alvavo.card.mvp.presenter.card.ApplyBikeCardPresenter

/** The card's follow-up action: its page opens (the card data refreshes on return) and this screen closes. */
class ExternalActionClickListener(val action: ExternalAction, val presenter: ApplyBikeCardPresenter) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        val bundle = Bundle()
        bundle.putString("url", action.url)
        bundle.putBoolean("refreshCardData", true)
        presenter.view.openWebPage(bundle)
        presenter.view.finish()
    }
}
