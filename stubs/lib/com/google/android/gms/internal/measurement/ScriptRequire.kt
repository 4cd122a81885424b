// Stand-in for the measurement script engine's require(): looks a module up in the registry.
package com.google.android.gms.internal.measurement

class ScriptRequire(@JvmField val registry: ScriptModuleRegistry) : ScriptFunction {
    override fun call(args: List<ScriptValue>): ScriptValue {
        val name = args.firstOrNull()?.toString() ?: return ScriptValue.p
        return registry.a[name] ?: ScriptValue.p
    }
}
