package app.core

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.allatia.SelectTypeData
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import gov.alvavo.card.api.entity.galnovik.GalnoVikType
import java.io.InputStreamReader

/**
 * The 1999 case types, read from the app's case_types.json once something observes them: a Pair of the case type
 * rows (each type listed under its own row) and the leave case types.
 */
class AppContextHolder(val context: Context) : MutableLiveData<Any?>() {
    private class CaseTypes(
        @SerializedName("CaseTypes") val caseTypes: List<GalnoVikType>?,
        @SerializedName("LeaveCaseTypes") val leaveCaseTypes: List<GalnoVikType>?
    )

    override fun onActive() {
        super.onActive()
        if (value != null) return
        val types = InputStreamReader(context.assets.open("case_types.json"), Charsets.UTF_8).use {
            Gson().fromJson(it, CaseTypes::class.java)
        }
        value = Pair(
            ArrayList(types.caseTypes.orEmpty().map { SelectTypeData(it, listOf(it), null) }),
            ArrayList(types.leaveCaseTypes.orEmpty())
        )
    }
}
