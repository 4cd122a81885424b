/*
 * A contract for presenters that expose their view untyped.
 */
package presenters

interface StatusPresenter {
    val view: Any?
}
