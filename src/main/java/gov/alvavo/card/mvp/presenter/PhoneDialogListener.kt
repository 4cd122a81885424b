package gov.alvavo.card.mvp.presenter

typealias PhoneDialogListener = ContactActivityCloser
