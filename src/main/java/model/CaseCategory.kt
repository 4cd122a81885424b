package model

typealias CaseCategory = app.formdata.AnnounceItem
