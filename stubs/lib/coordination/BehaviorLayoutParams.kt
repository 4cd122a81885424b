// CoordinatorLayout.LayoutParams under the name its callers use.
package coordination

typealias BehaviorLayoutParams = androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
