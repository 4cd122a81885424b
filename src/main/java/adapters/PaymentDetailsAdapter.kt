package adapters

typealias PaymentDetailsAdapter = app.bill.list.BillDetailsAdapter
