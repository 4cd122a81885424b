package app.formdata

typealias FormDataField = Fields
