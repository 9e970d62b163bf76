package server;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * RobolectricTestRunner that keeps the server stand-in (package server) out of the sandbox class
 * loader: its classes, threads and state live once in the JVM, outside every sandbox, and the
 * app's code inside the sandbox reaches it over the network only. Use it on tests of the app
 * (outside package server): {@code @RunWith(StandInTestRunner.class)}.
 *
 * Each test method gets a sandbox of its own, as each start of the app gets a process of its own:
 * the app's static singletons (network clients, the signed-in user) start afresh.
 */
public class StandInTestRunner extends RobolectricTestRunner {

    public StandInTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("server.")
            .doNotAcquireClass("server.StandInTestRunner$" + method.getDeclaringClass().getName() + "#" + method.getName())
            .build();
    }
}
