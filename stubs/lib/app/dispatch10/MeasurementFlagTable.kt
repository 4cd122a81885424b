// Stand-in for play-services-measurement's flag table (y_2): the persisted-bundle array flag, answering its default.
package app.dispatch10

object MeasurementFlagTable {
    @JvmField
    val Q0 = FlagDefinitions.Flag(false)
}
