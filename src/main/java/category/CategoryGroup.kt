package category

/** A main category ("all" entries have id -9999) with its sub-items. */
data class CategoryGroup(val item: CategoryItem, val items: ArrayList<CategoryItem>) { @JvmField val all = item }
