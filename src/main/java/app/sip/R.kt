/*
 * Republishes two animation, two drawable and eight string ids of the app's R under a local R
 * object, so code in this package can use short names.
 */
package app.sip

/**
 * Each const val copies its field at compile time, so it needs that field to be a constant.
 */
object R {
    object anim {
        const val services_agreement_slide_up = gov.alvavo.card.R.anim.services_agreement_slide_up
        const val services_agreement_stay = gov.alvavo.card.R.anim.services_agreement_stay
    }
    object drawable {
        const val error = gov.alvavo.card.R.drawable.error
        const val success = gov.alvavo.card.R.drawable.success
    }
    object string {
        const val cancel = gov.alvavo.card.R.string.cancel
        const val cannot_connect_network = gov.alvavo.card.R.string.cannot_connect_network
        const val cannot_use_before_update = gov.alvavo.card.R.string.cannot_use_before_update
        const val connectivity_lost = gov.alvavo.card.R.string.connectivity_lost
        const val find_new_version = gov.alvavo.card.R.string.find_new_version
        const val network = gov.alvavo.card.R.string.network
        const val new_version = gov.alvavo.card.R.string.new_version
        const val notify = gov.alvavo.card.R.string.notify
    }
}
