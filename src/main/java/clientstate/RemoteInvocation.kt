package clientstate

import app.dispatch.TaskResult as ResultCallback
import com.google.android.gms.common.api.Api

interface RemoteInvocation {
    fun invoke(client: Api.Client?, completion: ResultCallback?)
}
