package app.galnovik.model

/** An area choice: the city entry and its districts. */
data class RegionSelection(val county: CountyItem, val districts: ArrayList<CountyItem>)
