package inquiry

typealias OtherCaseInquiryPresenter = app.bill.ActivityLifecycleTask
