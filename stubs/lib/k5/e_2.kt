// Stand-in name for ZXing's RGBLuminanceSource as the shrunk build named it (k5.e_2).
package k5

typealias e_2 = com.google.zxing.RGBLuminanceSource
