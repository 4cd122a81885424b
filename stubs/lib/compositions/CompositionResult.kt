// Lottie's LottieResult of a composition under the name its callers use.
package compositions

typealias CompositionResult = com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition>
