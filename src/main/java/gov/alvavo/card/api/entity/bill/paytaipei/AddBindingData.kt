/*
 * Describes a request body for adding a binding: device details from android.os.Build, fixed app
 * values, an item id and its field entries.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Build
import com.google.gson.annotations.SerializedName

/**
 * itemId and fieldsItemList have no defaults, so callers must always supply both, by name unless
 * every earlier value is also given.
 */
data class AddBindingData(
    @SerializedName("machineNo"     ) val machineNo      : String = "",
    @SerializedName("deviceVersion" ) val deviceVersion  : String = Build.VERSION.RELEASE,
    @SerializedName("model"         ) val model          : String = Build.MODEL,
    @SerializedName("appVersion"    ) val appVersion     : String = "1.0.1",
    @SerializedName("osType"        ) val osType         : Int    = 1,
    @SerializedName("langId"        ) val langId         : Int    = 0,
    @SerializedName("itemId"        ) val itemId         : Int,
    @SerializedName("fields"        ) val fieldsItemList : List<FieldsItem>
)
