package tasks

import com.google.android.gms.tasks.OnSuccessListener

/** A task's success listener taking any result. */
interface SuccessCallback : OnSuccessListener<Any?>
