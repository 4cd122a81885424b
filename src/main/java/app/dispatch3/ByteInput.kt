package app.dispatch3

typealias ByteInput = java.io.InputStream
