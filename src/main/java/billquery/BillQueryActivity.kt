package billquery

typealias BillQueryActivity = app.ui.listener.BindingBaseActivity
