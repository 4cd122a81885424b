package app.bill.list

typealias PaymentResultItemAdapter = DetailFieldAdapter
