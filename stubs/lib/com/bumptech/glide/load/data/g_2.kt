// Stand-in for a Glide internal callback under its shrunk name (g_2): one notification with no arguments.
package com.bumptech.glide.load.data

interface g_2 {
    fun d()
}
