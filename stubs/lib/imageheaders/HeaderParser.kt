// Glide ImageHeaderParser under the name its callers use.
package imageheaders

typealias HeaderParser = com.bumptech.glide.load.ImageHeaderParser
