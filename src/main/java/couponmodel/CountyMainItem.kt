package couponmodel

typealias CountyMainItem = category.CategoryItem
