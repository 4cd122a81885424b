/*
 * Decodes a bit mask into four button toggles. Bit 1 sets qrcodeEnabled, bit 2 barcodeEnabled, bit
 * 4 scanEnabled and bit 8 nfcEnabled, and getCode returns the raw mask.
 */
package app.formdata;

public final class ActionBtnControl {

    public final int flags;
    public boolean qrcodeEnabled = false;
    public boolean barcodeEnabled = false;
    public boolean scanEnabled = false;
    public boolean nfcEnabled = false;

    /**
     * Example: 5 (binary 0101) enables the QR code and scan buttons only. Bits above 8 are kept in
     * flags but turn on no button.
     */
    public ActionBtnControl(int i) {
    flags = i;
        if ((flags &8) == 8) {
            nfcEnabled = true;
        }
        if ((flags&4) == 4) {
            scanEnabled = true;
        }
        if ((flags&2) == 2) {
            barcodeEnabled = true;
        }
        if ((flags&1) == 1) {
            qrcodeEnabled = true;
        }

    }

    @Override
    public String toString() {
        return "ActionBtnControl(qrcodeBtn=" + this.qrcodeEnabled + ", barcodeBtn=" + this.barcodeEnabled + ", scanBtn=" + this.scanEnabled + ", nfcBtn=" + this.nfcEnabled + ')';
    }


    public int getCode() { return flags; }
    public boolean getHasQrCode() { return qrcodeEnabled; }
    public boolean getHasBarcode() { return barcodeEnabled; }
    public boolean getHasScan() { return scanEnabled; }
    /**
     * Reports nfcEnabled, which bit 8 sets.
     */
    public boolean getHasSwipe() { return nfcEnabled; }
}
