package gc

typealias ScanResult = com.journeyapps.barcodescanner.BarcodeResult
