package app.binding

typealias PhoneInputBinding = PhoneAuthSignUpBinding
