package contracts

import ui.BaseView

/** Screen side of the other-case inquiry, as GalnoVikOtherCaseInquiryPresenter drives it. */
interface HelloTaipeiOtherCaseInquiryView : BaseView
