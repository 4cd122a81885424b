package zf

typealias PromotionListAdapter = adapter.PromotionAdapter
