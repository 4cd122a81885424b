/*
 * Runnable factories. One stops a work item by its token, through the foreground or plain stop;
 * the other wraps a camera frame in a RouterTask.
 */
package app.ui.router

import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import com.otaliastudios.cameraview.frame.Frame

internal fun StopWorkRunnable(processor: Processor, token: StartStopToken, stopInForeground: Boolean, reason: Int) =
    Runnable { if (stopInForeground) processor.stopForegroundWork(token) else processor.stopWork(token) }

/**
 * flag is dropped; the frame becomes the RouterTask's value for the given kind.
 */
internal fun DeferredTask(router: ActionRouter, frame: Frame, kind: Int, flag: Boolean) = RouterTask(router, frame, kind)
