package listener

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import gov.alvavo.card.activity.service.ht.GalnoVikCaseDetailsActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.galnovik.CreateCaseResponse
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse
import gov.alvavo.card.mvp.presenter.galnovik.CreateGalnoVikCasePresenter

class PrevPageListener(
    private val response: BasicResponse<GalnoVikResponse<CreateCaseResponse>>,
    private val presenter: CreateGalnoVikCasePresenter
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val bundle = Bundle()
        bundle.putString("caseHashNo", response.data?.data?.hashCaseNo)
        val intent = Intent(presenter.context, GalnoVikCaseDetailsActivity::class.java)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        presenter.context.startActivity(intent)
        presenter.view.finish()
    }
}
