/*
 * Event carrying the chosen county's category item, compared by value.
 */
package event

import category.CategoryItem

data class CountySelectedEvent(val item: CategoryItem)
