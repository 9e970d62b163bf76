package com.mirevio.mirevio;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.internal.bytecode.Sandbox;
import server.StandInTestRunner;

/** EXPERIMENT of t1 (to be folded into StandInTestRunner by the lead, then deleted). */
public class T1ResetRunner extends StandInTestRunner {

    public T1ResetRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // The app's process-wide singletons would otherwise outlive the test's MainApplication
        // (one sandbox serves every test): reset them before the next application is created.
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        set(loader, "com.mirevio.mirevio.network.ServiceGenerator", "sInstance", null);
        set(loader, "com.mirevio.mirevio.network.ServiceGenerator", "httpClient", null);
        ((Map<?, ?>) get(loader, "com.mirevio.mirevio.network.ServiceGenerator", "SERVICE_CACHE")).clear();
        set(loader, "com.mirevio.mirevio.network.MirevioNetwork", "sInstance", null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    private static Field field(ClassLoader loader, String className, String name) throws ReflectiveOperationException {
        Field field = Class.forName(className, true, loader).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object get(ClassLoader loader, String className, String name) throws ReflectiveOperationException {
        return field(loader, className, name).get(null);
    }

    private static void set(ClassLoader loader, String className, String name, Object value) throws ReflectiveOperationException {
        field(loader, className, name).set(null, value);
    }
}
