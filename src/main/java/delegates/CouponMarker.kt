package delegates

import kotlin.reflect.KProperty

/** A screen's delegated property as its static table of `by` properties lists it for Java callers. */
class CouponMarker(property: KProperty<*>) : KProperty<Any?> by property
