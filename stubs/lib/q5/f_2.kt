// Stand-in name for ZXing's HybridBinarizer as the shrunk build named it (q5.f_2).
package q5

typealias f_2 = com.google.zxing.common.HybridBinarizer
