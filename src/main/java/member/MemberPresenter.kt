package member

typealias MemberPresenter = gov.alvavo.card.mvp.presenter.register.PhoneAuthSignUpPresenter
