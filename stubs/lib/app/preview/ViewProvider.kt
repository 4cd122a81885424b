// Stand-in for a library view-owner interface (shrunk): hands out the view it shows.
package app.preview

import android.view.View

interface ViewProvider {
    fun provideView(): View
}
