// Stand-in for firebase-config's CacheClient (firebase-config is not served): a part handed to the realtime client.
package remoteconfig

class CacheClient
