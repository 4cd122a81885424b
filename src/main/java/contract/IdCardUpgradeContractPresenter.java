package contract;

import androidx.lifecycle.LifecycleOwner;

/** Reads the user to upgrade, then hands the screen's arguments on to the identity check. */
public interface IdCardUpgradeContractPresenter {
    void sendAuthArguments();

    void p(LifecycleOwner viewLifecycleOwner);
}
