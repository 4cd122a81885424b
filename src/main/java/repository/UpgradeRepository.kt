package repository

typealias UpgradeRepository = app.api.AuthorizedApiClient
