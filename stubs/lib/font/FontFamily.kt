package font

typealias FontFamily = androidx.core.content.res.FontResourcesParserCompat.FamilyResourceEntry
