package nc

object a_2 {
    @JvmField val a = logging.LoggerHolder.logger
}
