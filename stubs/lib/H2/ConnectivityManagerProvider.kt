// Stand-in for a Glide connectivity-monitor provider.
package H2

interface ConnectivityManagerProvider
