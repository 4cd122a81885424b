/*
 * Runs a satisfaction survey for one case. onCreate reads the case number from the view's
 * arguments. It then either loads that case's details or finishes the view when the number is
 * empty. onEnterBtnClick turns the chosen grade and an optional reason into choice items and
 * submits them under the same case number, with responses handled on the main thread.
 */
package gov.alvavo.card.mvp.presenter.galnovik

import androidx.lifecycle.LifecycleOwner
import dh.SurveyErrorConsumer
import dh.SurveyConsumer
import gov.alvavo.card.activity.base.createErrorHandler
import gov.alvavo.card.api.entity.galnovik.DiaChoiceDataItem
import gov.alvavo.card.api.entity.galnovik.SatisfactionSurveyData
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import ii.Schedulers
import app.cachekey.TaipeiCardServiceApi
import vg.SurveyPresenter
import vg.SurveyView

class SatisfactionSurveyPresenter(val view: SurveyView, val api: TaipeiCardServiceApi): BasePresenter(), SurveyPresenter {

    var caseNo: String = ""

    override fun onCreate(owner: LifecycleOwner) {
        // With no arguments bundle at all, the !! throws. A missing key yields the empty default,
        // and the view finishes.
        caseNo = view.arguments?.getString("caseNo", "")!!
        if (caseNo.isNotEmpty()) {
            view.showLoading()
            api.getCaseDetails(caseNo)
                    .observeOn(Schedulers.mainThread())
                    .subscribe(SurveyConsumer(this, 0), SurveyErrorConsumer(view.createErrorHandler(), 0)).apply { disposables.add(this) }
        } else {
            view.finish()
        }
    }

    override fun onEnterBtnClick(grade: Int, code: String, otherDescription: String) {
        view.showLoading()
        // maps the selected grade to the service evaluation option code
        val serviceEvaluation = when(grade){
            1 -> 32
            2 -> 31
            3 -> 72
            4 -> 41
            5 -> 40
            else -> 72
        }
        val diaChoiceData = ArrayList<DiaChoiceDataItem>()
        diaChoiceData.add(DiaChoiceDataItem("8", serviceEvaluation.toString()))
        // Only grades below 3 add the second item with the reason code and free text. Grades of 3
        // and above send the evaluation alone.
        if(grade < 3) {
            diaChoiceData.add(DiaChoiceDataItem("9", code, otherDescription))
        }
        val satisfactionSurveyData = SatisfactionSurveyData(caseNo, diaChoiceData)
        api.submitSatisfaction(satisfactionSurveyData)
                .observeOn(Schedulers.mainThread())
                .subscribe(SurveyConsumer(this, 1), SurveyErrorConsumer(view.createErrorHandler(), 1)).apply { disposables.add(this) }

    }

}
