// Stand-in for firebase-common's LibraryVersion: a library name and its version.
package com.google.firebase.platforminfo

class LibraryVersionEntry(@JvmField val libraryName: String, @JvmField val version: String)
