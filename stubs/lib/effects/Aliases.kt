// androidx.fragment special-effects stand-ins under the names these callers use.
package effects

typealias AnimationInfo = app.fragment.AnimationInfo
typealias EffectsController = app.fragment.EffectsController
typealias FragmentOperation = app.fragment.EffectOperation
