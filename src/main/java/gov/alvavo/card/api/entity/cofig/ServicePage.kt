package gov.alvavo.card.api.entity.cofig

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServicePage(
    @b_2("buttonsV2")
    val buttonsV2: List<ButtonsItem>
) : Parcelable
