package wiring

import inject.InstanceProvider

/** Provides the module it was built with; kind tells which binding it stands for. */
class SwitchProvider(val kind: Int, val module: Any?) : InstanceProvider<Any?> {
    override fun get(): Any? = module
}
