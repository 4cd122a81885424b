package agreement

typealias ScanCardPresenterAction = ActionClickListener
