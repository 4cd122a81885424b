package userdata

import android.content.Context
import app.cachekey.TaipeiCardServiceApi
import gov.alvavo.card.activity.service.ht.GalnoVikUserDataActivity
import gov.alvavo.card.mvp.presenter.base.BasePresenter

class HelloTaipeiUserDataPresenter(
    val view: GalnoVikUserDataActivity,
    val api: TaipeiCardServiceApi,
    val userDataRepository: Any?,
    val context: Context
) : BasePresenter()
