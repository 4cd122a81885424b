/*
 * Applies the result returned by a case filter screen to the case list fragment, then reloads the
 * cases through the fragment's presenter. A kind of 0 reads a "keyword" extra, and any other kind
 * reads "startTime" and "endTime" extras. Both paths act only on RESULT_OK. Both skip the reload
 * when the returned values equal the fragment's current ones.
 */
package app.galnovik.view

import android.app.Activity
import android.text.TextUtils
import android.view.View
import gov.alvavo.card.fragment.service.ht.GalnoVikCaseListFragment
import androidx.activity.result.ActivityResult
import results.OutcomeCallback

class CaseFilterResultHandler(val fragment: GalnoVikCaseListFragment, val kind: Int) : OutcomeCallback {

    override fun onOutcome(o: Any?) {
        val it = o as ActivityResult
        when(kind) {
            0 -> {
                val galnoVikCaseListFragment = fragment
                val activityResult = it
                with(galnoVikCaseListFragment) {
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        val data = activityResult.data
                        val searchKeyword = data?.extras?.getString("keyword", "")!!
                        // If the returned keyword equals caseKeyword, nothing happens: the text
                        // field is not touched and no reload runs.
                        if (caseKeyword != searchKeyword) {
                            with(requireBinding()) {
                                if (TextUtils.isEmpty(searchKeyword)) {
                                    keywordText.setText("")
                                } else {
                                    keywordText.setText(searchKeyword)
                                }
                            }
                            // caseKeyword is stored before loading, so a later date-range result
                            // reloads with this keyword through the other branch.
                            caseKeyword = searchKeyword
                            homePresenter.loadCases(searchKeyword, startTime, endTime)
                        }
                    }
                }
            }
            else -> {
                val caseListFragment = fragment
                val outcome = it
                with(caseListFragment) {
                    if (outcome.resultCode == Activity.RESULT_OK) {
                        val resultIntent = outcome.data
                        val start = resultIntent?.extras?.getString("startTime", "")!!
                        val end = resultIntent?.extras?.getString("endTime", "")!!
                        // A change to either bound triggers a reload with the current keyword. The
                        // date indicator is only ever made visible here and is never hidden.
                        if (startTime != start || endTime != end) {
                            startTime = start
                            endTime = end
                            homePresenter.loadCases(caseKeyword, start, end)
                            requireBinding().dateFilterIndicator.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
