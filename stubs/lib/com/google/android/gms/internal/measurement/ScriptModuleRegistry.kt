// Stand-in for the measurement script engine's module registry: a maps module names to values.
package com.google.android.gms.internal.measurement

class ScriptModuleRegistry(@JvmField val kind: Int) {
    @JvmField val a: HashMap<String, ScriptValue> = HashMap()
}
