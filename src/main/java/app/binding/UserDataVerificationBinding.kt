package app.binding

typealias UserDataVerificationBinding = DataInputBinding
