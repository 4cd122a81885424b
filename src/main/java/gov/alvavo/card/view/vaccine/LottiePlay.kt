/*
 * d is a short name that starts the Lottie view's playback.
 */
package gov.alvavo.card.view.vaccine

import com.airbnb.lottie.LottieAnimationView

fun LottieAnimationView.d() = playAnimation()
