package servicepresenter

typealias VenuePresenter = agreement.SwipeCardPresenter
