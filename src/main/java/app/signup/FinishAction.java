package app.signup;

/**
 * Closes the presenter's activity when invoked. Both kinds behave alike and return Xa.e_2.a.
 */
public final class FinishAction implements kb.a_2 {
    public final int kind;
    public final PhoneAuthSignUpPresenter owner;

    public FinishAction(PhoneAuthSignUpPresenter phoneAuthSignUpPresenter, int kind) {
        this.kind = kind;
        this.owner = phoneAuthSignUpPresenter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.activity.finish();
                return Xa.e_2.a;
            default:
                this.owner.activity.finish();
                return Xa.e_2.a;
        }
    }
}
