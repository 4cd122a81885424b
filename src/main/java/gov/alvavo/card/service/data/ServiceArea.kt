package gov.alvavo.card.service.data

/** Where a service was opened from; the other names that screens use stand for the same six areas. */
enum class ServiceArea {
    MY_SERVICES, HOT_SERVICES, CITY_SERVICES, MORE_SERVICES, ADD_MY_SERVICE, CATEGORY_TAB;

    companion object {
        @JvmField val MY_SERVICE = MY_SERVICES
        @JvmField val TOP_SERVICE = HOT_SERVICES
        @JvmField val SHEET_SERVICE = CITY_SERVICES
        @JvmField val ADD_SERVICE = ADD_MY_SERVICE
        @JvmField val CATEGORY_SERVICE = CATEGORY_TAB
        @JvmField val NATIVE_AREA = CATEGORY_TAB
    }
}
