// firebase-config's config container under the shrunk name: the existing stand-in.
package W4

typealias g_2 = remoteconfig.ConfigSnapshot
