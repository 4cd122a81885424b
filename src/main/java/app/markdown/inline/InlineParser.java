/*
 * Common contract for the inline parsers; each builds an ActionRouter from an n_2 context.
 */
package app.markdown.inline;

import Hb.n_2;

import app.ui.router.ActionRouter;

public interface InlineParser {

    ActionRouter parse(n_2 context);
}
