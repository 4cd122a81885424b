/*
 * Lets click listeners reach the presenter behind an adapter.
 */
package app.adapter

interface PresenterAdapter {
    val presenter: Any?
}
