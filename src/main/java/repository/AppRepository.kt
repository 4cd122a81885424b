package repository

typealias AppRepository = ig.ApiRepository
