/*
 * Marker interface with no members for the dialogs' callback types.
 */
package app.dialog

interface DialogCallbacks
