package fh

typealias Step3ErrorAction = callback.Step3ErrorAction
