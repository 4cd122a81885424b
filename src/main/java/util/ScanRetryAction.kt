/*
 * Resumes the scan fragment's scanning, and works either as a Kotlin function or as a Runnable.
 */
package util

import agreement.ScanCardPresenter

class ScanRetryAction(val kind: Int, val presenter: ScanCardPresenter) : () -> Unit, Runnable {
    override fun invoke() = presenter.fragment.resumeScanning()
    override fun run() = invoke()
}
