/*
 * Lets implementers write onValue; each success result is passed straight to it.
 */
package callbacks

import com.google.android.gms.tasks.OnSuccessListener

interface ValueListener<T> : OnSuccessListener<T> {
    fun onValue(value: T)
    override fun onSuccess(result: T) = onValue(result)
}
