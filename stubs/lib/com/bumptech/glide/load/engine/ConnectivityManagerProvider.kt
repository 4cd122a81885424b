// Stand-in for a Glide connectivity-monitor provider.
package com.bumptech.glide.load.engine

interface ConnectivityManagerProvider
