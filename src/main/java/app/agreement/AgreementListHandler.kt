/*
 * Applies one live-data update to the view model. Kind 0 replaces the service agreement list, and
 * any other kind replaces the user's own agreement list. It then marks this list as loaded and
 * pushes the other list's flag to the result subject.
 */
package app.agreement

import gov.alvavo.card.api.entity.service.MyAgreementData
import gov.alvavo.card.api.entity.service.ServiceAgreementData
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class AgreementListHandler(
    private val viewModel: AgreementViewModel,
    private val listLoaded: Ref.BooleanRef,
    private val hasAgreement: Ref.BooleanRef,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any {
        when (kind) {
            0 -> {
                // A null update keeps the previous contents but still counts as loaded.
                val list = data as List<ServiceAgreementData>?
                if (list != null) {
                    viewModel.serviceAgreements.clear()
                    viewModel.serviceAgreements.addAll(list)
                }
                listLoaded.element = true
                // Emits hasAgreement, not listLoaded.
                viewModel.resultSubject.onNext(hasAgreement.element)
            }
            else -> {
                val list = data as List<MyAgreementData>?
                if (list != null) {
                    viewModel.myAgreements.clear()
                    viewModel.myAgreements.addAll(list)
                }
                listLoaded.element = true
                viewModel.resultSubject.onNext(hasAgreement.element)
            }
        }
        return Unit
    }
}
