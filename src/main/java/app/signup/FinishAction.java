/*
 * Function0 callback that lets Kotlin code close the sign-up presenter's activity on demand.
 */
package app.signup;

/**
 * Closes the presenter's activity when invoked. Both kinds behave alike and return kotlin.Unit.INSTANCE.
 */
public final class FinishAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final PhoneAuthSignUpPresenter owner;

    public FinishAction(PhoneAuthSignUpPresenter phoneAuthSignUpPresenter, int kind) {
        this.kind = kind;
        this.owner = phoneAuthSignUpPresenter;
    }

    @Override
    public final Object invoke() {
        // The activity is fetched from the presenter at invoke time rather than stored, so the
        // call acts on whatever activity the presenter holds at that moment.
        switch (this.kind) {
            case 0:
                this.owner.getActivity().finish();
                return kotlin.Unit.INSTANCE;
            default:
                this.owner.getActivity().finish();
                return kotlin.Unit.INSTANCE;
        }
    }
}
