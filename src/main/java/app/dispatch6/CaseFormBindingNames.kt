/*
 * Extension properties that give CreateGalnoVikCaseBinding's views other names; for example,
 * locationLayout returns addressInput and helpIcon returns the app bar's action.group.
 */
package app.dispatch6

import app.binding.CreateGalnoVikCaseBinding

val CreateGalnoVikCaseBinding.formBinding get() = form
val CreateGalnoVikCaseBinding.categoryInput get() = categoryText
val CreateGalnoVikCaseBinding.locationLayout get() = addressInput
val CreateGalnoVikCaseBinding.subjectInput get() = titleInput
val CreateGalnoVikCaseBinding.toolbar get() = appBar
val CreateGalnoVikCaseBinding.AppBar.helpIcon get() = action.group
