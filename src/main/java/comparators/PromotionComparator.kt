package comparators

typealias PromotionComparator = sort.PromotionComparators
