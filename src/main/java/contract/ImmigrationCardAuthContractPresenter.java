package contract;

/** Hands the screen's arguments on to the identity check. */
public interface ImmigrationCardAuthContractPresenter {
    void sendAuthArguments();
}
