// zxing-android-embedded DefaultDecoderFactory under the name its callers use.
package app.decoder

typealias FormatDecoderFactory = com.journeyapps.barcodescanner.DefaultDecoderFactory
