package app.allatia

typealias ListViewModel = CaseListAdapter
