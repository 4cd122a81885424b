package agreementpresenter

typealias ServiceAgreementPresenter = app.agreement2.ServicePresenter
