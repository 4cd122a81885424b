/*
 * Wraps a possibly null native EGL surface, giving it equality, hashing and printing based only on
 * the wrapped surface.
 */
package app.egl

import android.opengl.EGLSurface

class EglSurfaceWrapper(val surface: EGLSurface?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglSurfaceWrapper) return false

        if (surface != other.surface) return false

        return true
    }

    override fun hashCode(): Int {
        // A null surface hashes to 0 through Kotlin's nullable hashCode extension, matching equals
        // on two null wrappers.
        return surface.hashCode()
    }

    override fun toString(): String {
        return "EglSurface(native=$surface)"
    }
}
