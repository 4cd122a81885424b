// Okio's public Options under the name its callers use.
package okbuffer

typealias ByteStringOptions = okio.Options
