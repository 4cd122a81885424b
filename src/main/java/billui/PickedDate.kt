package billui

/** A picked date of the add-bill form (month zero-based, as Calendar counts it). */
class PickedDate {
    var year = 0
    var month = 0
    var day = 0
}
