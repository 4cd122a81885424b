// The library class okio.Path under the name the code imports (IncludeBinding).
package filesystem

typealias IncludeBinding = okio.Path
