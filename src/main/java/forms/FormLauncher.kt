/*
 * Opens a form given formId, applyProjectId and whether it comes from history.
 */
package forms

interface FormLauncher {
    fun openForm(formId: String, applyProjectId: String, fromHistory: Boolean)
}
