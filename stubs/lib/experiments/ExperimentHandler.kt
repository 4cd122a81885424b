// Stand-in for Firebase Remote Config's Personalization: its router holds the analytics provider and the logged arm choices.
package experiments

class ExperimentHandler(@JvmField val router: Router) {
    class Router(@JvmField val target: Any?, @JvmField val payload: Any?)
}
