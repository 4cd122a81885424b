/*
 * Turns view-model data into screen updates. Type 0 takes an EasyCardInfo and any other type takes
 * a HealthPointData. Either value may be null, but a value of another class fails the cast.
 */
package gov.alvavo.card.mvp.presenter

import gov.alvavo.card.R
import gov.alvavo.card.api.entity.HealthPointData
import gov.alvavo.card.api.entity.card.EasyCardInfo
import listener.InfoClickListener

class PointInfoUiUpdater(val presenter: PointInfoPresenter, val type: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                (p1 as EasyCardInfo?).also { easyCardInfo ->
                    with(presenter.activity) {
                        // With card data, the label shows the serial-number caption and the number
                        // field shows externalSN. Without card data, the number is blanked and the
                        // label says there is no card.
                        val binding = viewBinding
                        val idView = binding.cardNumberText
                        val snView = binding.cardLabelText
                        /**
                         * Check if having [easyCardInfo] data.
                         */
                        if (easyCardInfo != null) {
                            /**
                             * Having data.
                             */
                            snView.text = getString(R.string.point_info_easy_sn)
                            idView.text = easyCardInfo.externalSN
                        } else {
                            /**
                             * Do not have data.
                             */
                            idView.text = ""
                            snView.text = getString(R.string.point_info_easy_no_card)
                        }

                        /**
                         * Set click listener of the card area.
                         */
                        val cardClickListener = InfoClickListener(easyCardInfo, 29, this)
                        // The click listener is set in both cases and receives the info even when
                        // it is null.
                        binding.cardLayout.setOnClickListener(cardClickListener)
                    }
                }
                return Unit
            }
            else -> {
                (p1 as HealthPointData?).also { healthPoint ->
                    with(presenter) {
                        // Loading ends on every health-point update, including a null one, which
                        // then changes nothing else.
                        activity.hideLoading()
                        // 個人點數
                        healthPoint?.let {
                            val point = it.point
                            val binding = activity.viewBinding
                            val pointView = binding.pointText
                            val decimalFormat = activity.numberFormat
                            // A point value of zero or below is shown as a formatted 0, so -5
                            // displays the same as 0.
                            if (point > 0) {
                                pointView.text = "$" + decimalFormat.format(point)
                            } else {
                                pointView.text = "$" + decimalFormat.format(0L)
                            }
                            activity.updateHealthPoint(it, false)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
