package contract

typealias CouponContractView = app.agreement.SearchResultView
