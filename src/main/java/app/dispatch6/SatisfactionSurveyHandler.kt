/*
 * Takes a response object from a callback, casts the host's own host to SatisfactionSurveyActivity
 * and, after hiding its loading indicator, branches first on type and then on apiStatus to either
 * fill the case views or show a dialog. The response must be a non-null GalnoVikResponse: a null
 * one throws at the apiStatus read, and a host of another activity type throws at the cast.
 */
package app.dispatch6

import app.bill.ActivityTask
import app.event.CommonUtils
import dialog.DialogUtils
import gov.alvavo.card.R
import gov.alvavo.card.activity.service.ht.SatisfactionSurveyActivity
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse
import gov.alvavo.card.api.entity.galnovik.MyCaseDetails

/**
 * Dispatches a GalnoVikResponse to SatisfactionSurveyActivity: type 0 fills in the loaded case
 * details, and any other type reports the result of submitting the survey.
 */
class SatisfactionSurveyHandler(
    @JvmField val host: ActivityTask,
    @JvmField val type: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val response = p1 as GalnoVikResponse<*>?
        when(type) {
            0 -> {
                (host.host as SatisfactionSurveyActivity).apply activity@{
                    hideLoading()
                    // Only apiStatus 1 counts as success; any other status just hides the loading
                    // again and shows nothing.
                    when(response!!.apiStatus) {
                        1 -> {
                            // The data is cast to MyCaseDetails without a check, so any other
                            // payload type throws ClassCastException.
                            val caseDetails = response.data as MyCaseDetails
                            with(binding) {
                                tvCaseTitle.text = caseDetails.subject
                                tvSatisfactionSurveyDate.apply {
                                    // The satisfyMarkDate string is split on slashes. A first part
                                    // that is not a number, including an empty string, makes toInt
                                    // throw.
                                    val calendar = caseDetails.satisfyMarkDate.split("/")
                                    val format = getString(R.string.reply_expired_date)
                                    // Only the first part is converted, so a first part of 100
                                    // becomes 2011. Each later part is appended unchanged after a
                                    // slash.
                                    var dateString = StringBuilder()
                                    // The first part is an ROC year; adding 1911 gives the Gregorian year
                                    calendar.forEachIndexed { index: Int, s: String ->
                                        dateString.append(if (index == 0) (s.toInt() + 1911).toString() else "/$s")
                                    }
                                    // The joined string fills the placeholder in the
                                    // reply_expired_date resource, and the colouring call after it
                                    // receives the view with this finished text.
                                    text = String.format(format, dateString.toString())
                                    CommonUtils.postColoredText(
                                        this,
                                        CommonUtils.colorToHex(this@activity.resources, R.color.red_c52a0e),
                                        false
                                    )
                                }
                            }
                        }
                        else -> hideLoading()
                    }
                }
            }
            else -> {
                (host.host as SatisfactionSurveyActivity).apply {
                    hideLoading()
                    when(response!!.apiStatus) {
                        // A successful submission shows a reminder dialog with a success tick, and
                        // its positive button is handled by a SurveyDialogListener built with 0.
                        1 -> showDialog(
                            errorTitle = getString(R.string.dialog_title_remind),
                            errorMsg = getString(R.string.reply_success_msg),
                            drawable = R.drawable.ic_dialog_success_tick,
                            positive = SurveyDialogListener(this@SatisfactionSurveyHandler.host, 0)
                        )
                        else -> {
                            hideLoading()
                            // A failed submission shows the server's message, which must be
                            // non-null, under the case reply error title, and is handled by a
                            // SurveyDialogListener built with 1.
                            DialogUtils.showMessageDialog(
                                this,
                                getString(R.string.my_case_replay_error_msg),
                                response.message!!,
                                0,
                                SurveyDialogListener(this@SatisfactionSurveyHandler.host, 1)
                            )
                        }
                    }
                }
            }
        }
    }
}
