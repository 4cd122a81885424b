package filesystem

typealias IncludeBinding = okio.Path
