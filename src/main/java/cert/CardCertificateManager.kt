package cert

typealias CardCertificateManager = app.dispatch3.MultiTaskHandler
