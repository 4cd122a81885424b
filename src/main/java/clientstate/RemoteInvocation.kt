/*
 * One call runs with an API client and a completion, both nullable.
 */
package clientstate

import app.dispatch.TaskResult
import com.google.android.gms.common.api.Api

interface RemoteInvocation {
    fun invoke(client: Api.Client?, completion: TaskResult?)
}
