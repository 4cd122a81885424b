/*
 * Declares a presenter that receives region and category selection changes and observes the
 * lifecycle.
 */
package contract

import androidx.lifecycle.DefaultLifecycleObserver
import category.CategoryItem

interface TypeSelectorContract : DefaultLifecycleObserver {
    /**
     * Any of the four items may be null, for example when only a city has been chosen so far.
     */
    fun onSelectionChanged(selectedCity: CategoryItem?, selectedRegion: CategoryItem?, group: CategoryItem?, category: CategoryItem?)
}
