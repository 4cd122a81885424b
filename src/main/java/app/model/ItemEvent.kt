package app.model

typealias ItemEvent = app.formdata.PromotionData
