/*
 * Pairs two instance sources, labelled live data and API, as public fields for Java callers.
 */
package modules

import providers.InstanceSource

class PresenterProviders(@JvmField val liveDataSource: InstanceSource<*>, @JvmField val apiSource: InstanceSource<*>)
