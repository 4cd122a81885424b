package detail

/** A card's details screen as CardDetailPresenter drives it: CardInfoActivity, and TaipeiCardInfoActivity for the device's citizen card. */
abstract class DetailFragment : app.listeners.BaseActivity(), app.agreement.ProfileView
