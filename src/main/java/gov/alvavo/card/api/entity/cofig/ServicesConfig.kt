package gov.alvavo.card.api.entity.cofig

import android.os.Parcelable
import d5.b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServicesConfig(
    @b_2("service")
    val service: ServicePage
): Parcelable
