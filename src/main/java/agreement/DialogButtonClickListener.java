/*
 * Routes a dialog button press back to the scan card presenter's fragment, using the index fixed
 * at construction rather than the dialog's own button argument. Index 6 finishes the fragment.
 * Every other index, including unlisted ones, reports the dialog as closed.
 */
package agreement;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int buttonIndex;
    public final ScanCardPresenter host;

    public DialogButtonClickListener(ScanCardPresenter scanCardPresenter, int i) {
        this.buttonIndex = i;
        this.host = scanCardPresenter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Cases 0 to 5 and default share one outcome, so only index 6 behaves differently.
        switch (this.buttonIndex) {
            case 0:
                this.host.getFragment().onDialogClosed();
                return;
            case 1:
                this.host.getFragment().onDialogClosed();
                return;
            case 2:
                this.host.getFragment().onDialogClosed();
                return;
            case 3:
                this.host.getFragment().onDialogClosed();
                return;
            case 4:
                this.host.getFragment().onDialogClosed();
                return;
            case 5:
                this.host.getFragment().onDialogClosed();
                return;
            case 6:
                this.host.getFragment().finish();
                return;
            default:
                this.host.getFragment().onDialogClosed();
                return;
        }
    }
}
