package track

/** Posted to record how far a registration got (the step number). */
class RegisterTrackEvent(val step: Int)
