package app.dispatch4

data class VersionInfo2(val libraryName: String, val version: String)
