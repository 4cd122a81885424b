package gov.alvavo.card.fragment.platform

import gov.alvavo.card.api.entity.platform.PlatformApplyData

/** Page 1 of ServicePlatformActivity: applications with a final review result. */
class PlatformCaseCompletedFragment : PlatformCaseProcessingFragment() {
    override fun showPendingApplies(applies: List<PlatformApplyData>) {}

    override fun showFinishedApplies(applies: List<PlatformApplyData>) = showApplies(applies)
}
