/*
 * Pairs two views as a primary and a secondary button.
 */
package app.binding

import android.view.View

class TypeButtons(val primaryButton: View, val secondaryButton: View)
