package account

typealias AccountRepository = app.api.TokenServiceClient
