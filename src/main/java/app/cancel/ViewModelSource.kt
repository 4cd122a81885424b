package app.cancel

typealias ViewModelSource = android.os.CancellationSignal.OnCancelListener
