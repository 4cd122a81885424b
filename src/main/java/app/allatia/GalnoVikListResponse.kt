package app.allatia

typealias GalnoVikListResponse = SelectTypeData
