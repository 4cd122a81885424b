package functional

import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.mvp.presenter.BasicAccountSettingPwdPresenter
import gov.alvavo.card.mvp.presenter.RegisterAccountSuccessCallback

fun ResultConsumer(presenter: BasicAccountSettingPwdPresenter, pwd: String): ResultConsumer = object : ResultConsumer {
    override fun accept(value: Any?) {
        (value as CommonResponse).defaultResponseHandler(presenter.view, RegisterAccountSuccessCallback(presenter, pwd))
    }
}
