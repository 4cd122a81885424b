// Stand-in for Play services sign-in's internal Storage: one locked SharedPreferences store per app, loaded on creation.
package signin

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.locks.ReentrantLock

class SignInStorage private constructor(context: Context) {
    @JvmField val lock = ReentrantLock()
    @JvmField val preferences: SharedPreferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE)
    @JvmField var savedAccount: String? = null
    @JvmField var savedOptions: String? = null

    fun loadSavedAccount() {
        // Keeps the raw stored value; Play services' Storage reads it as an account id naming a
        // second key.
        savedAccount = preferences.getString("defaultGoogleSignInAccount", null)
    }

    fun loadSavedOptions() {
        savedOptions = preferences.getString("defaultGoogleSignInOptions", null)
    }

    companion object {
        private var instance: SignInStorage? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): SignInStorage =
            instance ?: SignInStorage(context.applicationContext).also { instance = it }
    }
}
