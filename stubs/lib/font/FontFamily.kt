// The library class androidx.core.content.res.FontResourcesParserCompat.FamilyResourceEntry under the name the code imports (FontFamily).
package font

typealias FontFamily = androidx.core.content.res.FontResourcesParserCompat.FamilyResourceEntry
