// Stand-in name for ZXing's BinaryBitmap as the shrunk build named it (k5.a_2).
package k5

typealias a_2 = com.google.zxing.BinaryBitmap
