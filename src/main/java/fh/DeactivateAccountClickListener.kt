package fh

typealias DeactivateAccountClickListener = gc.SuccessDialogListener
