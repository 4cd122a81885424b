package components

typealias ComponentFactory = androidx.preference.Preference.SummaryProvider<androidx.preference.Preference>
