package app.event

/** Event posted on the app's bus. */
class GalnoVikTypePresenter
