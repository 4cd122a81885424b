/*
 * Runs one of four shortcut actions from the ledger inquiry screen, chosen by the mode fixed at
 * construction, and returns Unit. Modes 0 and 1 log an event and start the scan-to-pay screen or
 * the payment records screen. Mode 2 and any other value read a configured string and hand it to
 * the presenter's tryOpen, logging an event only when that call returns true.
 */
package app.bill;

import android.content.Intent;

import gov.alvavo.card.activity.bill.PaymentRecordsActivity;
import gov.alvavo.card.activity.bill.ScanPayTPQrCodeActivity;
import gov.alvavo.card.fragment.bill.LedgerInquiryFragment;

import app.function.NoArgFunction;
import app.lang.Functions;
import app.strings.ConfigStrings;

public final class HomeMenuAction implements NoArgFunction {
    public final int mode;
    /**
     * Despite its name, this holds the LedgerPresenter. The fragment is fetched from it on each
     * call.
     */
    public final LedgerPresenter fragment;

    public HomeMenuAction(LedgerPresenter ledgerPresenter, int i) {
        this.mode = i;
        this.fragment = ledgerPresenter;
    }

    @Override // app.function.NoArgFunction
    public final Object invoke() {
        switch (mode) {
            case 0:
                LedgerPresenter ledgerPresenter = this.fragment;
                ledgerPresenter.getFragment().logEvent("payment_frontpage_scan_up", null);
                LedgerInquiryFragment ledgerInquiryFragment = ledgerPresenter.getFragment();
                Intent intent = new Intent(ledgerInquiryFragment.c1(), ScanPayTPQrCodeActivity.class);
                ledgerInquiryFragment.c1().startActivity(intent);
                break;
            case 1:
                LedgerPresenter ledgerPresenter2 = this.fragment;
                ledgerPresenter2.getFragment().logEvent("payment_frontpage_billrecord_up", null);
                LedgerInquiryFragment ledgerInquiryFragment2 = ledgerPresenter2.getFragment();
                Intent intent2 = new Intent(ledgerInquiryFragment2.c1(), PaymentRecordsActivity.class);
                ledgerInquiryFragment2.c1().startActivity(intent2);
                // Only the records screen gets custom enter and exit animations. The scan screen
                // opens with the default transition.
                ledgerInquiryFragment2.c1().overridePendingTransition(2130772031, 2130772032);
                break;
            case 2:
                String value = ConfigStrings.get(1283498282455220525L);
                LedgerPresenter ledgerPresenter3 = this.fragment;
                // If tryOpen returns false, nothing is logged, and the action still returns Unit.
                if (ledgerPresenter3.tryOpen(value)) {
                    ledgerPresenter3.getFragment().logEvent("payment_frontpage_invoice", null);
                    break;
                }
                break;
            default:
                String value2 = ConfigStrings.get(1283498157901168941L);
                LedgerPresenter ledgerPresenter4 = this.fragment;
                if (ledgerPresenter4.tryOpen(value2)) {
                    ledgerPresenter4.getFragment().logEvent("payment_frontpage_receipt", null);
                    break;
                }
                break;
        }
        return Functions.UNIT;
    }
}
