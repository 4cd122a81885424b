package registration

typealias AccountSettingPwdPresenter = gov.alvavo.card.mvp.presenter.BasicAccountSettingPwdPresenter
