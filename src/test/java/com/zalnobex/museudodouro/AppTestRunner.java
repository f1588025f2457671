package com.zalnobex.museudodouro;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The project's Robolectric runner. Before each test it makes the manifest's content providers
 * start ahead of Application.onCreate, as on a device (WorkManagerInitializer, FileProvider),
 * starts the stand-in content server of stubs/ (once), and resets the process-wide statics that
 * would otherwise leak from one test into the next, since Robolectric keeps one class loader for
 * all tests of a sandbox.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
            throws Throwable {
        // Runs on the sandbox's main thread, before super creates this test's Application.
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        resetLibraryStatics(loader);
        resetAppSingletons(loader);
        // The app reads the server's address when its repository is built, in Application.onCreate.
        StandInServer.start();

        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class)
                .invoke(environment, true);

        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /** Statics of libraries on the class path. */
    private static void resetLibraryStatics(ClassLoader loader) throws Exception {
        // WorkManagerInitializer, a manifest provider, initialises WorkManager once per process
        // and refuses a second time: let the last instance's tasks finish, close its database
        // and forget it.
        Class<?> workManager = loader.loadClass("androidx.work.impl.WorkManagerImpl");
        Object instance = workManager.getMethod("getInstance").invoke(null);
        if (instance != null) {
            Object taskExecutor = workManager.getMethod("getWorkTaskExecutor").invoke(instance);
            Object serial = taskExecutor.getClass().getMethod("getBackgroundExecutor")
                    .invoke(taskExecutor);
            Method hasPendingTasks = serial.getClass().getMethod("hasPendingTasks");
            Object configuration = workManager.getMethod("getConfiguration").invoke(instance);
            Executor tasks = (Executor) configuration.getClass().getMethod("getTaskExecutor")
                    .invoke(configuration);
            Executor workers = (Executor) configuration.getClass().getMethod("getExecutor")
                    .invoke(configuration);
            for (int i = 0; i < 500 && ((Boolean) hasPendingTasks.invoke(serial)
                    || isBusy(tasks) || isBusy(workers)); i++) {
                Thread.sleep(10);
            }
            for (Executor executor : new Executor[]{tasks, workers}) {
                if (executor instanceof ExecutorService) {
                    ((ExecutorService) executor).shutdown();
                    ((ExecutorService) executor).awaitTermination(5, TimeUnit.SECONDS);
                }
            }
            Object database = workManager.getMethod("getWorkDatabase").invoke(instance);
            database.getClass().getMethod("close").invoke(database);
        }
        staticField(loader, workManager.getName(), "sDelegatedInstance").set(null, null);
        staticField(loader, workManager.getName(), "sDefaultInstance").set(null, null);
        // Glide keeps its instance, engine and the first test's Context.
        loader.loadClass("com.bumptech.glide.Glide").getMethod("tearDown").invoke(null);
        // FileProvider caches each authority's paths, read with the first test's Context.
        Map<?, ?> fileProviderCache = (Map<?, ?>) staticField(loader,
                "androidx.core.content.FileProvider", "sCache").get(null);
        synchronized (fileProviderCache) {
            fileProviderCache.clear();
        }
    }

    private static boolean isBusy(Executor executor) {
        return executor instanceof ThreadPoolExecutor
                && (((ThreadPoolExecutor) executor).getActiveCount() > 0
                || !((ThreadPoolExecutor) executor).getQueue().isEmpty());
    }

    /**
     * The app's own singletons: Museum, RepositoryImpl (which holds the Local/RemoteDataSourceImpl
     * instances; those keep no static instance of their own), the Room database instances (closed
     * first) and UseCaseHandler. Public, so a test can also "restart" the app on the same files.
     */
    public static void resetAppSingletons(ClassLoader loader) throws Exception {
        String app = "com.zalnobex.museudodouro.";
        // The local store first finishes the writes asked of it (its one disk thread runs them in
        // order), as a process that ends normally does.
        CountDownLatch written = new CountDownLatch(1);
        ((Executor) staticField(loader, app + "domain.util.AppExecutors", "DISK_IO").get(null))
                .execute(written::countDown);
        written.await(10, TimeUnit.SECONDS);
        Map<?, ?> databases = (Map<?, ?>) staticField(loader, app + "data.local.database.LocalDatabase", "mDatabases").get(null);
        synchronized (databases) {
            for (Object database : databases.values()) {
                close(database);
            }
            databases.clear();
        }
        Field userStats = staticField(loader, app + "data.local.database.UserStatsDatabase", "mUserStatsDatabase");
        close(userStats.get(null));
        userStats.set(null, null);
        staticField(loader, app + "data.RepositoryImpl", "mInstance").set(null, null);
        staticField(loader, app + "domain.model.Museum", "mInstance").set(null, null);
        staticField(loader, app + "domain.user_case.UseCaseHandler", "mInstance").set(null, null);
    }

    private static void close(Object roomDatabase) throws Exception {
        if (roomDatabase != null) {
            roomDatabase.getClass().getMethod("close").invoke(roomDatabase);
        }
    }

    /** An accessible static field of a class loaded by the sandbox's class loader. */
    protected static Field staticField(ClassLoader loader, String className, String fieldName)
            throws ReflectiveOperationException {
        Field field = loader.loadClass(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field;
    }
}
