package server;

import org.junit.rules.ExternalResource;

/**
 * Starts the server stand-in once per JVM (StandIn.start is idempotent) and, unless built with
 * keepState, puts its state back to the seed before each test: {@code @Rule public StandInRule
 * servers = new StandInRule();} (or a @ClassRule for one reset per class).
 */
public class StandInRule extends ExternalResource {

    private final boolean keepState;

    public StandInRule() {
        this(false);
    }

    public StandInRule(boolean keepState) {
        this.keepState = keepState;
    }

    @Override
    protected void before() {
        StandIn.start();
        if (!keepState) {
            StandIn.reset();
        }
    }
}
