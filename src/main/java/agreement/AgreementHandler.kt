package agreement

typealias AgreementHandler = BikeCardStateHandler
