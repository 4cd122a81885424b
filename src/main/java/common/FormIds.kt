/*
 * Pairs a form id with its applyProjectId as one immutable value.
 */
package common

data class FormIds(val formId: String, val applyProjectId: String)
