package de.jalmetix.stubs.engine;

import android.content.Context;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Part of the stand-in for the native engine (libscarped-android): the engine's state. Its data
 * (settings, menus, translations, the files it syncs into the persistents folder) is read from data/
 * beside this class.
 */
public final class Engine {
    /** Splash event codes, as SplashScreenAPI.EventType numbers them. */
    static final int SPLASH_PROGRESS = 1, SPLASH_ERROR = 5, SPLASH_FINISHED = 6;

    static Context context;
    static boolean debugMessages;
    static String basePath;
    static String language = "en";
    static final Properties config = load("config.ini");
    static final Properties strings = new Properties();
    static JsonObject menus;

    static volatile float progress;
    /** The splash message of the last warning or error: "text///detail", as the engine words it. */
    static volatile String lastMessage = "";
    static final LinkedBlockingQueue<Integer> splashEvents = new LinkedBlockingQueue<>();
    static volatile boolean started;

    private Engine() {}

    static String persistentsPath() {
        return basePath + "/persistents/";
    }

    static String setting(String key) {
        return config.getProperty(key, "");
    }

    static int intSetting(String key) {
        return Integer.parseInt(config.getProperty(key, "0").trim());
    }

    static InputStream data(String name) {
        return Engine.class.getResourceAsStream("data/" + name);
    }

    static Properties load(String name) {
        Properties p = new Properties();
        try (InputStream in = data(name)) {
            if (in != null) p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return p;
    }

    static JsonObject json(String name) {
        try (InputStream in = data(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Loads the strings of lang (falling back to English for keys it lacks); false if there are none for lang. */
    static synchronized boolean selectLanguage(String lang) {
        Properties selected = load("i18n/" + lang + ".properties");
        if (selected.isEmpty()) return false;
        strings.clear();
        strings.putAll(load("i18n/en.properties"));
        strings.putAll(selected);
        language = lang;
        return true;
    }

    /**
     * The engine's start: brings the persistents folder up to date (copies data/persistents into it),
     * reports the copied files through the progress callback, and queues the splash events.
     */
    static void startup(Runnable progressUpdate, Runnable persistentsDone) {
        started = false;
        progress = 0f;
        splashEvents.clear();
        if (!selectLanguage(language)) selectLanguage("en");
        menus = json("menus.json");
        startupThread = new Thread(() -> {
            try {
                syncPersistents();
            } catch (IllegalStateException e) {
                // the persistent data can't be stored: the start ends in a splash error
                lastMessage = "The app data could not be stored///" + e.getCause();
                splashEvents.add(SPLASH_ERROR);
                return;
            }
            progressUpdate.run();
            progress = 0.5f;
            splashEvents.add(SPLASH_PROGRESS);
            progress = 1f;
            started = true;
            splashEvents.add(SPLASH_PROGRESS);
            splashEvents.add(SPLASH_FINISHED);
            persistentsDone.run();
        }, "engine-startup");
        startupThread.start();
    }

    private static Thread startupThread;

    /** One of the engine's threads (a pool when pool is true); exit() ends them. */
    static ExecutorService thread(String name, boolean pool) {
        ThreadFactory named = r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
        return pool ? Executors.newCachedThreadPool(named) : Executors.newSingleThreadExecutor(named);
    }

    /**
     * The app's process ends (a test's end): the engine's start finishes and its threads stop, so none of them calls back
     * later; the engine's next start has new ones.
     */
    public static void exit() throws InterruptedException {
        if (startupThread != null) startupThread.join(10_000);
        List<ExecutorService> ended = List.of(Community.engine, Coverages.engine, Missions.engine, Renderer.upcalls, Tracks.upcalls);
        for (ExecutorService threads : ended) threads.shutdownNow();
        for (ExecutorService threads : ended) threads.awaitTermination(5, TimeUnit.SECONDS);
        Community.engine = thread("engine-community", false);
        Coverages.engine = thread("engine-downloads", true);
        Missions.engine = thread("engine-partners", false);
        Renderer.upcalls = thread("engine-navigation", false);
        Tracks.upcalls = thread("engine-tracks", false);
    }

    static List<Path> persistentsFiles() {
        List<Path> files = new ArrayList<>();
        Path source = dataFolder("persistents");
        try (Stream<Path> walk = Files.walk(source)) {
            walk.filter(Files::isRegularFile).forEach(files::add);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return files;
    }

    private static void syncPersistents() {
        Path source = dataFolder("persistents");
        for (Path file : persistentsFiles()) {
            Path target = Paths.get(persistentsPath(), source.relativize(file).toString());
            try {
                Files.createDirectories(target.getParent());
                Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                if (file.toString().endsWith(".mp3")) playable(file, "file://" + persistentsPath() + source.relativize(file));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Robolectric's media player plays only files it knows: an MP3 (MPEG-1 Layer III) becomes playable at its
     * path, as long as its frames last (1152 samples each).
     */
    private static void playable(Path file, String path) throws IOException {
        byte[] b = Files.readAllBytes(file);
        int[] kbps = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320}, rates = {44100, 48000, 32000};
        double ms = 0;
        for (int i = 0; i + 4 <= b.length && (b[i] & 0xFF) == 0xFF && (b[i + 1] & 0xFE) == 0xFA && (b[i + 2] & 0xF0) != 0; ) {
            int rate = rates[(b[i + 2] >> 2) & 3];
            i += 144000 * kbps[(b[i + 2] >> 4) & 15] / rate + ((b[i + 2] >> 1) & 1);
            ms += 1152000.0 / rate;
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) Math.round(ms), 0));
    }

    static Path dataFolder(String name) {
        URL url = Engine.class.getResource("data/" + name);
        try {
            return Paths.get(url.toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    static File persistentsFile(String relative) {
        return new File(persistentsPath(), relative);
    }
}
