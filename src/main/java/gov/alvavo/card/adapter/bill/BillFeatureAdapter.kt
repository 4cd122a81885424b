package gov.alvavo.card.adapter.bill

/** Sizes of the payments tab's shortcut buttons; MultiTypeAdapter picks their row layout by it. */
class BillFeatureAdapter {
    enum class BtnSize { ACCESSIBLE, TRADITIONAL }
}
