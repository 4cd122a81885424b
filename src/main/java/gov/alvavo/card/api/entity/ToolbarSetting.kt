/*
 * Toolbar and status bar styling read from JSON by Gson and made Parcelable through Parcelize, so
 * it can be passed between Android components.
 */
package gov.alvavo.card.api.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Colors are plain strings, and only statusBarColor is non-nullable; buttonSetting defaults to
 * null when it is not passed to the constructor.
 */
@Parcelize
data class ToolbarSetting(
    @SerializedName("enable")
    val enable: Boolean,
    @SerializedName("backIconColor")
    val backIconColor: String?,
    @SerializedName("closeIconColor")
    val closeIconColor: String?,
    @SerializedName("toolbarTitleColor")
    val toolbarTitleColor: String?,
    @SerializedName("toolBarColor")
    val toolBarColor: String?,
    @SerializedName("statusBarColor")
    val statusBarColor: String,
    @SerializedName("button")
    val buttonSetting: ButtonSetting? = null
) : Parcelable
