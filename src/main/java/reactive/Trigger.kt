package reactive

object Trigger
