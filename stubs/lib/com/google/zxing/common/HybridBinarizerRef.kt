// Stand-in name for ZXing's HybridBinarizer as the shrunk build named it (com.google.zxing.common.HybridBinarizerRef).
package com.google.zxing.common

typealias HybridBinarizerRef = com.google.zxing.common.HybridBinarizer
