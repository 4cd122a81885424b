package app.bill

class BillRefreshEvent
