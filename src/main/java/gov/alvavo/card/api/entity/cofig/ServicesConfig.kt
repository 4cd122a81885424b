package gov.alvavo.card.api.entity.cofig

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServicesConfig(
    @b_2("service")
    val service: ServicePage
): Parcelable
