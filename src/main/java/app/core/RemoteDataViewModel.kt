/*
 * An open DataViewModel subclass that adds no members of its own.
 */
package app.core

import app.shared.DataViewModel

open class RemoteDataViewModel : DataViewModel()
