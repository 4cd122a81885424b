/*
 * Builds a non-null presenter from the given DependencyContainer.
 */
package app.components

import app.dispatch3.DependencyContainer

interface Factory {
    fun createPresenter(container: DependencyContainer): Any
}
