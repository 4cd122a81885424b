package action

typealias Step3ErrorAction = callback.Step3ErrorAction
