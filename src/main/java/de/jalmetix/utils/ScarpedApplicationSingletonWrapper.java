/*
 * Creates one ScarpedApplication when the class loads and exposes it, along with a startup check
 * and its API getters, through static methods, so every caller shares that single instance.
 */
package de.jalmetix.utils;

import de.jalmetix.scarpedAPI.InternationalizationAPI;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.TrackManagerAPI;

/**
 * This class wraps a ScarpedApplication to provide Java-Singleton for it.
 */
public class ScarpedApplicationSingletonWrapper {
    private final ScarpedApplication scarpedApplication = new ScarpedApplication();
    /**
     * Created eagerly during class initialization, so instance() always returns this same object.
     */
    private static ScarpedApplicationSingletonWrapper instance = new ScarpedApplicationSingletonWrapper();

    private ScarpedApplicationSingletonWrapper() {
    }

    public static ScarpedApplicationSingletonWrapper instance() {
        return instance;
    }

    public static ScarpedApplication scarpedApplication() {
        return instance.scarpedApplication;
    }

    /**
     * Startup counts as done only when the splash screen API is available and its progress has
     * reached 1 or more. The availability check comes first, so getSplashScreenAPI is called only
     * when that API exists.
     */
    public static boolean isAPIStartupDone() {
        return scarpedApplication().isSplashScreenAPIAvailable()
                && scarpedApplication().getSplashScreenAPI().getProgress() >= 1.f;
    }

    public static InternationalizationAPI internationalizationAPI() {
        return scarpedApplication().getInternationalizationAPI();
    }

    public static TrackManagerAPI trackManagerAPI() {
        return scarpedApplication().getTrackManagerAPI();
    }

    public static ShapeDatabaseAPI shapeDatabaseAPI() {
        return scarpedApplication().getShapeDatabaseAPI();
    }

}
