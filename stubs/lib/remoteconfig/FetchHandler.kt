// Stand-in for firebase-config's FetchHandler (firebase-config is not served): a part handed to the realtime client.
package remoteconfig

class FetchHandler
