/*
 * Builds one three-handler HandlerChain in the constructor and returns it from getChain. Variant 1
 * uses the LeadingStep, MiddleStep and TrailingStep classes; any other value uses the local
 * handlers, each built with 1. Handlers reach the chain in array order: leading, middle, trailing.
 */
package chains;

import handlers.BaseChainProvider;
import handlers.Handler;
import handlers.HandlerChain;

import steps.LeadingStep;
import steps.MiddleStep;
import steps.TrailingStep;

import java.util.Arrays;

public final class ChainProvider extends BaseChainProvider {

    /**
     * Fixed at construction; it chooses which handler set the constructor puts into the chain.
     */
    public final int variant;
    public final HandlerChain chain;

    public ChainProvider(int variant) {
        // The superclass always receives 0, whatever the variant is.
        super(0);
        this.variant = variant;
        // Variant 1 chains the step handlers, every other variant the local ones.
        switch (variant) {
            case 1: {
                Handler[] handlers = {
                        new LeadingStep(),
                        new MiddleStep(),
                        new TrailingStep()
                };
                // Arrays.asList gives a fixed-size list backed by the array, so the list passed to
                // the chain cannot grow or shrink.
                this.chain = new HandlerChain(Arrays.asList(handlers));
                return;
            }
            default: {
                Handler[] handlers = {
                        new LeadingHandler(1),
                        new MiddleHandler(1),
                        new TrailingHandler(1)
                };
                this.chain = new HandlerChain(Arrays.asList(handlers));
                return;
            }
        }
    }

    /**
     * Returns the same chain instance on every call, since the field is final and built once.
     */
    @Override
    public final Handler getChain() { return chain; }

}
