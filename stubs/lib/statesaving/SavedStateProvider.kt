// androidx.savedstate's public SavedStateProvider under the name its callers use.
package statesaving

typealias SavedStateProvider = androidx.savedstate.SavedStateRegistry.SavedStateProvider
