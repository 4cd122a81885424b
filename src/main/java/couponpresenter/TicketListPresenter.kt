package couponpresenter

typealias TicketListPresenter = coupon.TicketsListPresenter
