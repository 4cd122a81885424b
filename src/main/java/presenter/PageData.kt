package presenter

/**
 * This serves as a DTO to pass page details (icon and name) along with the page ID
 */
data class PageData(val pageId: Int, val pageName: String, val pageIcon: Int) {
    // The start-tab dialogs read the page id under these names.
    val id get() = pageId
    val type get() = pageId
}
