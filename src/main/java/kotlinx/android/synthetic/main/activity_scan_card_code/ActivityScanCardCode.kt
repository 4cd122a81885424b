package kotlinx.android.synthetic.main.activity_scan_card_code

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import gov.alvavo.card.R

/** Views of activity_scan_card_code, looked up by id on the activity, as the synthetic-view plugin generated them. */
val Activity.recordLayout: View get() = findViewById(R.id.recordLayout)
val Activity.storeName: TextView get() = findViewById(R.id.storeName)
val Activity.storeNumber: TextView get() = findViewById(R.id.storeNumber)
val Activity.dateText: TextView get() = findViewById(R.id.dateText)
val Activity.checkoutDateText: TextView get() = findViewById(R.id.checkoutDateText)
val Activity.withPeopleText: TextView get() = findViewById(R.id.withPeopleText)
val Activity.gpsImage: ImageView get() = findViewById(R.id.gpsImage)
val Activity.recordLabel: TextView get() = findViewById(R.id.recordLabel)
val Activity.statusImage: ImageView get() = findViewById(R.id.statusImage)
val Activity.barcodeScanner: DecoratedBarcodeView get() = findViewById(R.id.barcodeScanner)
val Activity.templateView: View get() = findViewById(R.id.templateView)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.toolbarTitle: TextView get() = findViewById(R.id.toolbarTitle)
val Activity.toolbarRightBtn: ImageView get() = findViewById(R.id.toolbarRightBtn)
val Activity.toolbarLeftBtn: View get() = findViewById(R.id.toolbarLeftBtn)
val Activity.qrCodeBtn: TextView get() = findViewById(R.id.qrCodeBtn)
val Activity.photoScanBtn: TextView get() = findViewById(R.id.photoScanBtn)
