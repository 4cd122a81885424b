package paymodels

typealias FieldKey = app.formdata.Fields
