// Stand-in for firebase-common's LibraryVersion: a library name and its version.
package U4

class a_2(@JvmField val libraryName: String, @JvmField val version: String)
