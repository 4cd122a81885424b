/*
 * When run, starts the unlock prompt on the reporter's activity and hands it a new MultiCallback
 * wrapping this runnable. The constructor casts the prompt to UnlockLauncher, so a wrong type
 * fails at construction.
 */
package mid.flow;

import app.callback.MultiCallback;
import app.ui.dialog.UnlockLauncher;

public final class PromptRunnable implements Runnable {
    public final AuthReporter reporter;
    public final UnlockLauncher prompt;
    public MultiCallback callback;

    public PromptRunnable(AuthReporter reporter, Object prompt) {
        this.reporter = reporter;
        this.prompt = (UnlockLauncher) prompt;
    }

    @Override
    public void run() {
        prompt.start(reporter.activity, new MultiCallback(6, this));
    }
}
