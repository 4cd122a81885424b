// Stand-in for a Glide engine factory: builds the engine (EngineParts) from an OpenCallback.
package com.bumptech.glide.load.engine

interface EngineFactory {
    fun createEngine(): Any
}
