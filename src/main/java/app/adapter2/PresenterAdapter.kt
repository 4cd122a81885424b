package app.adapter2

interface PresenterAdapter {
    val presenter: Any?
}
