// Stand-in for Glide's header reader end-of-file exception (package-private).
package imagebitmap

class EndOfFileException : java.io.IOException("Unexpectedly reached end of a file")
