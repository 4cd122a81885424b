package agreement

typealias ScanCardPresenterResult = ScanResultConsumer
