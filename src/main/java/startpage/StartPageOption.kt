package startpage

typealias StartPageOption = presenter.PageData
