/*
 * The four display states of a screen: loading, content, empty, error.
 */
package state

enum class ScreenState { LOADING, CONTENT, EMPTY, ERROR }
