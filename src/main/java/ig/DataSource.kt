package ig

typealias DataSource = repository.HelloTaipeiRepository
