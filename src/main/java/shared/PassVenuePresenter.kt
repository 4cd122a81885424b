package shared

typealias PassVenuePresenter = venue.PassVenueListPresenter
