package de.jalmetix.app;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.inject.Inject;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.ResourcesMode;
import org.robolectric.annotation.SQLiteMode;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.SandboxManager;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.plugins.SdkCollection;
import org.robolectric.util.inject.Injector;

/**
 * Runs each test class in a sandbox (class loader) of its own, so the app's static fields, final ones too, start from
 * their initializers as in a new process, whichever classes ran before in this JVM (a sandbox is shared only by tests
 * with the same configuration); the sandbox before is shut down and its threads stopped. After each test the engine
 * stand-in's threads end (Engine.exit), so no answer of a test's engine reaches a later test.
 */
public class FreshProcess extends RobolectricTestRunner {
    private static final Injector INJECTOR = defaultInjector().bind(SandboxManager.class, SandboxPerClass.class).build();

    public FreshProcess(Class<?> testClass) throws InitializationError {
        super(testClass, INJECTOR);
    }

    /** A package name of the test class's own in the sandbox's configuration, so that no two classes share a sandbox. */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .addInstrumentedPackage("process." + getTestClass().getName()).build();
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
        try {
            if (((ClassTracker) loader).isClassLoaded("de.jalmetix.stubs.engine.Engine"))
                loader.loadClass("de.jalmetix.stubs.engine.Engine").getDeclaredMethod("exit").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }

    /** Keeps the last sandbox only: one asked for anew shuts down the one before (the runner restarts one it needs again). */
    public static final class SandboxPerClass extends SandboxManager {
        private final SandboxBuilder builder;
        private final SdkCollection sdks;
        private final Map<List<Object>, AndroidSandbox> open = new LinkedHashMap<>();

        @Inject
        public SandboxPerClass(SandboxBuilder builder, SdkCollection sdks) {
            super(builder, sdks);
            this.builder = builder;
            this.sdks = sdks;
        }

        @Override
        public synchronized AndroidSandbox getAndroidSandbox(InstrumentationConfiguration config, Sdk sdk,
                ResourcesMode.Mode resources, LooperMode.Mode looper, SQLiteMode.Mode sqlite, GraphicsMode.Mode graphics) {
            List<Object> key = Arrays.asList(config, sdk, resources, looper, graphics);
            AndroidSandbox sandbox = open.get(key);
            if (sandbox != null && !sandbox.isShutdown()) return sandbox;
            for (AndroidSandbox before : open.values()) end(before);
            open.clear();
            sandbox = builder.build(config, sdk, sdks.getMaxSupportedSdk(), resources, sqlite);
            open.put(key, sandbox);
            return sandbox;
        }

        /** The process ends: its sandbox shuts down, and the threads the app started in it stop (a looper's quits). */
        private static void end(AndroidSandbox sandbox) {
            ClassLoader loader = sandbox.getRobolectricClassLoader();
            sandbox.shutdown();
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getContextClassLoader() != loader) continue;
                try {
                    t.getClass().getMethod("quit").invoke(t);
                } catch (ReflectiveOperationException e) {
                    t.interrupt();
                }
            }
        }
    }
}
