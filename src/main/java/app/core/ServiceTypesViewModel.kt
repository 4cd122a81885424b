/*
 * A DataViewModel that also keeps the Context it was built with.
 */
package app.core

import android.content.Context
import app.shared.DataViewModel

open class ServiceTypesViewModel(val context: Context) : DataViewModel()
