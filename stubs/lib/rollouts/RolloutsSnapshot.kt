// Stand-in for firebase-config's rollouts state (not served): the set of rollout assignments.
package rollouts

class RolloutsSnapshot(@JvmField val rollouts: Set<Any?>)
