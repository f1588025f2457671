package com.zalnobex.museudodouro;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the stand-in content server of stubs/ (java stubs/server/ContentServer.java) once per JVM
 * on a free loopback port, and points the app at it through the system property
 * museudodouro.server.url. Robolectric loads this class again in each sandbox's class loader, so
 * the "already started" mark is a system property, which all loaders share.
 */
public final class StandInServer {

    public static final String SERVER_URL_PROPERTY = "museudodouro.server.url";
    private static final String STATISTICS_DIR_PROPERTY = "museudodouro.test.statistics.dir";

    private StandInServer() {
    }

    /** Starts the server unless it runs already; returns the folder where it stores statistics. */
    public static File start() throws Exception {
        synchronized (System.getProperties()) {
            String started = System.getProperty(STATISTICS_DIR_PROPERTY);
            if (started != null) {
                return new File(started);
            }
            int port = freePort();
            File root = new File(System.getProperty("basedir", System.getProperty("user.dir")));
            File work = Files.createDirectories(Paths.get(root.getPath(), "target", "stand-in-" + port)).toFile();
            File statistics = new File(work, "statistics");
            String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
            Process process = new ProcessBuilder(java, "stubs/server/ContentServer.java", String.valueOf(port),
                    statistics.getPath())
                    .directory(root).redirectErrorStream(true).redirectOutput(new File(work, "server.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // The source launcher compiles the server first: wait until the port answers.
            for (long end = System.currentTimeMillis() + 60_000; ; Thread.sleep(100)) {
                try (Socket ignored = new Socket(InetAddress.getByName("127.0.0.1"), port)) {
                    break;
                } catch (java.io.IOException notYet) {
                    if (!process.isAlive() || System.currentTimeMillis() > end) {
                        process.destroy();
                        throw new IllegalStateException("stand-in server did not start, see " + work + "/server.log");
                    }
                }
            }
            System.setProperty(SERVER_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
            System.setProperty(STATISTICS_DIR_PROPERTY, statistics.getPath());
            return statistics;
        }
    }

    /** A loopback port that nothing listens on at the moment of the call. */
    public static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return socket.getLocalPort();
        }
    }
}
