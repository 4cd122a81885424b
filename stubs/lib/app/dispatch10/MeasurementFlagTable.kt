// Stand-in for play-services-measurement's flag table (MeasurementFlagTable): the persisted-bundle array flag, answering its default.
package app.dispatch10

object MeasurementFlagTable {
    @JvmField
    val Q0 = FlagDefinitions.Flag(false)
}
