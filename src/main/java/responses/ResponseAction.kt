package responses

typealias ResponseAction = pages.ResponseAction
