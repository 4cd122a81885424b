/*
 * Wraps a native EGL config so that wrappers holding equal configs compare equal, hash alike and
 * print alike, which lets them serve as keys in hashed collections.
 */
package app.egl

import android.opengl.EGLConfig

class EglConfigWrapper(val config: EGLConfig) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglConfigWrapper) return false

        if (config != other.config) return false

        return true
    }

    override fun hashCode(): Int
    {
        return config.hashCode()
    }

    override fun toString(): String
    {
        return "EglConfig(native=$config)"
    }
}
