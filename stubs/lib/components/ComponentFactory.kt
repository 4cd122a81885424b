// The library class androidx.preference.Preference.SummaryProvider<androidx.preference.Preference> under the name the code imports (ComponentFactory).
package components

typealias ComponentFactory = androidx.preference.Preference.SummaryProvider<androidx.preference.Preference>
