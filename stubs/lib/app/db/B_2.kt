// Shrunk name of the value type a Lottie value callback holds, pointed at Lottie's public ScaleXY.
package app.db

typealias B_2 = com.airbnb.lottie.value.ScaleXY
