package adapters

typealias SearchResultAdapter = app.bill.list.PaymentItemAdapter
