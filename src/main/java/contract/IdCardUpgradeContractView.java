package contract;

import android.content.Intent;
import android.os.Bundle;

/** The screen that starts the identity check with the arguments it was opened with. */
public interface IdCardUpgradeContractView {
    Intent getIntent();

    void startAuth(Bundle data);
}
