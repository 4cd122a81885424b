/*
 * An open subclass of DataViewModel that adds no state or behaviour of its own.
 */
package app.core

import app.shared.DataViewModel

open class WebServicesViewModel : DataViewModel()
