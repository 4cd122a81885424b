package app.repository

typealias AccountRepository = app.api.TokenServiceClient
