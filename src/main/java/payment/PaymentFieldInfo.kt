package payment

typealias PaymentFieldInfo = app.formdata.Fields
