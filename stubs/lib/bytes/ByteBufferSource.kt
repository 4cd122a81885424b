// Stand-in for a library marker interface (shrunk): a source of byte buffers, with nothing left to implement.
package bytes

interface ByteBufferSource
