package app.repository

typealias RegistrationRepository = ig.ApiRepository
