package vg

import androidx.lifecycle.LifecycleOwner

/** Screen side of a basic-info screen (pass, health points, cards, coupon count), as BasicInfoPresenter drives it. */
interface BasicInfoView {
    fun lifecycleOwner(): LifecycleOwner
}
