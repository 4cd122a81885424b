// Reads SwipeDismissBehavior's package-private drag helper (material keeps viewDragHelper package-private) under the name the code uses (dragHelper, shrunk a).
package com.google.android.material.behavior

import androidx.customview.widget.ViewDragHelper

val SwipeDismissBehavior<*>.dragHelper: ViewDragHelper? get() = viewDragHelper
