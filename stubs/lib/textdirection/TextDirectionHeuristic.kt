// androidx core TextDirectionHeuristicCompat under the name its callers use.
package textdirection

typealias TextDirectionHeuristic = androidx.core.text.TextDirectionHeuristicCompat
