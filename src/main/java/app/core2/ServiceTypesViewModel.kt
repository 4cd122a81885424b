package app.core2

import android.content.Context
import app.shared.DataViewModel

open class ServiceTypesViewModel(val context: Context) : DataViewModel()
