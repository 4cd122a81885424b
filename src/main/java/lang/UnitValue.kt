package lang

object UnitValue {
    @JvmField val INSTANCE: Unit = Unit
}
