package de.jalmetix.stubs.engine;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.jalmetix.scarpedAPI.SyncPersistentsProgressCallback;
import de.jalmetix.scarpedAPI.scarpedAPIJNI;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Part of the stand-in for the native engine (libscarped-android): its dynamic regions. The regions
 * (name, title, category, countries, season style, parent, purchase and demo flags, map colours, INI
 * keys) come from data/regions.json; their bounding boxes from the region outlines the engine syncs
 * into the persistents folder (data/persistents/outlines/regions.geojson). The active region, the
 * regions synced once and the one trial region are the engine's own state, kept in
 * <base>/regions.properties. The engine holds a licence for free and demo regions and for the trial
 * region while its trial runs; whether a region was bought is for the app's purchase code to say.
 */
final class Regions {
    static final long INVALID = 0xFFFFFFFFL;
    static final long TRIAL_MILLIS = 14L * 24 * 3600 * 1000;
    static final JsonObject data = Engine.json("regions.json");
    static final List<JsonObject> list = new ArrayList<>();
    /** Outline name -> south, west, north, east. */
    static final Map<String, double[]> boxes = new HashMap<>();
    private static final JsonObject NONE = new JsonObject();
    private static final Properties state = new Properties();
    private static String stateFor;

    static {
        for (JsonElement e : data.getAsJsonArray("regions")) list.add(e.getAsJsonObject());
        for (JsonElement f : Engine.json("persistents/outlines/regions.geojson").getAsJsonArray("features")) {
            double[] box = {90, 180, -90, -180};
            for (JsonElement p : f.getAsJsonObject().getAsJsonObject("geometry").getAsJsonArray("coordinates").get(0).getAsJsonArray()) {
                double lon = p.getAsJsonArray().get(0).getAsDouble(), lat = p.getAsJsonArray().get(1).getAsDouble();
                box = new double[] {Math.min(box[0], lat), Math.min(box[1], lon), Math.max(box[2], lat), Math.max(box[3], lon)};
            }
            boxes.put(f.getAsJsonObject().getAsJsonObject("properties").get("Name").getAsString(), box);
        }
    }

    private Regions() {}

    static JsonObject get(long i) {
        return i >= 0 && i < list.size() ? list.get((int) i) : NONE;
    }

    static String text(long i, String key) {
        JsonElement e = get(i).get(key);
        return e == null ? "" : e.getAsString();
    }

    static boolean flag(long i, String key) {
        JsonElement e = get(i).get(key);
        return e != null && e.getAsBoolean();
    }

    static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    static String name(long i) { return text(i, "name"); }

    /** The region whose data (outline, coverages) a region uses: a season variant shares its summer region's. */
    static String regionName(long i) { return get(i).has("regionName") ? text(i, "regionName") : name(i); }

    static String displayName(long i) { return get(i).has("displayName") ? text(i, "displayName") : text(i, "title"); }

    static long index(String name) {
        for (int i = 0; i < list.size(); i++) if (name(i).equals(name)) return i;
        return INVALID;
    }

    static List<Long> indicesOf(String regionName) {
        List<Long> l = new ArrayList<>();
        for (long i = 0; i < list.size(); i++) if (regionName(i).equals(regionName)) l.add(i);
        return l;
    }

    static long purchasableCount() {
        return list.stream().filter(r -> r.has("purchase") && r.get("purchase").getAsBoolean()).count();
    }

    /** The countries of all (or the purchasable) regions, in the order they first appear. */
    static List<String> countries(boolean onlyPurchasable) {
        Set<String> c = new LinkedHashSet<>();
        for (long i = 0; i < list.size(); i++) if (!onlyPurchasable || flag(i, "purchase")) c.addAll(strings(get(i).getAsJsonArray("countries")));
        return new ArrayList<>(c);
    }

    /** The region itself if it has no parent, else its parent. */
    static long surrounding(long i) {
        long parent = index(text(i, "parent"));
        return parent == INVALID && i < list.size() ? i : parent;
    }

    static double[] box(long i) {
        double[] b = boxes.get(name(i));
        return b != null ? b : boxes.get(regionName(i));
    }

    /** The camera over the region: the centre of its box, seen from a height that takes in the whole box (lat, lon, height). */
    static double[] camera(long i) {
        double[] b = box(i);
        if (b == null) return null;
        double lat = (b[0] + b[2]) / 2, lon = (b[1] + b[3]) / 2;
        return new double[] {lat, lon, Math.max(b[2] - b[0], (b[3] - b[1]) * Math.cos(Math.toRadians(lat))) * 111320};
    }

    /** The regions whose box holds the point, the smallest first. */
    static List<Long> containing(float lat, float lon) {
        List<Long> l = new ArrayList<>();
        for (long i = 0; i < list.size(); i++) {
            double[] b = box(i);
            if (b != null && lat >= b[0] && lat <= b[2] && lon >= b[1] && lon <= b[3]) l.add(i);
        }
        l.sort(Comparator.comparingDouble(i -> (box(i)[2] - box(i)[0]) * (box(i)[3] - box(i)[1])));
        return l;
    }

    /** The region's INI section: its settings as "<section>/<KEY>". */
    static Properties ini(long i) {
        Properties p = new Properties();
        for (Map.Entry<String, JsonElement> e : get(i).entrySet())
            if (e.getValue().isJsonPrimitive()) p.setProperty(name(i) + "/" + e.getKey(), e.getValue().getAsString());
        return p;
    }

    // ---- the engine's state

    private static Properties state() {
        if (!Engine.basePath.equals(stateFor)) {
            state.clear();
            stateFor = Engine.basePath;
            File f = stateFile();
            if (f.exists()) try (FileReader in = new FileReader(f)) {
                state.load(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return state;
    }

    private static File stateFile() { return new File(Engine.basePath, "regions.properties"); }

    private static void save() {
        try (FileWriter out = new FileWriter(stateFile())) {
            state.store(out, "regions of the engine stand-in");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized long active() { return index(state().getProperty("active", "")); }

    private static Set<String> synced() {
        Set<String> s = new LinkedHashSet<>();
        for (String n : state().getProperty("synced", "").split(",")) if (!n.isEmpty()) s.add(n);
        return s;
    }

    /**
     * Activates a region with a dataset: syncs its persistents (all of them came with the start, so
     * there is nothing left to transfer), tells the callback during the call, makes it the active one
     * and puts the camera over it.
     */
    static boolean activate(long i, SyncPersistentsProgressCallback cb) {
        if (!flag(i, "dataset")) return false;
        if (cb != null) {
            scarpedAPIJNI.SwigDirector_SyncPersistentsProgressCallback_onProgressUpdate(cb, 0, 0);
            scarpedAPIJNI.SwigDirector_SyncPersistentsProgressCallback_onPersistentsDownloadSuccessful(cb);
        }
        synchronized (Regions.class) {
            Set<String> synced = synced();
            synced.add(name(i));
            state().setProperty("synced", String.join(",", synced));
            state().setProperty("active", name(i));
            save();
        }
        toCamera(i);
        return true;
    }

    /** Puts the 3D camera above the centre of the region at its camera height, looking straight down (pitch 0). */
    static boolean toCamera(long i) {
        double[] cam = camera(i);
        if (cam == null) return false;
        long target = scarpedAPIJNI.new_GeodCoordFloat__SWIG_1((float) cam[0], (float) cam[1]);
        scarpedAPIJNI.NavigationAPI_setCamera__SWIG_1(ShadowScarpedAPIJNI.api("NavigationAPI"), null, target, null, (float) cam[2], 0f, 0f);
        scarpedAPIJNI.delete_GeodCoordFloat(target);
        return true;
    }

    /** A region that was synced once and that the engine holds a licence for. */
    static synchronized boolean activateable(long i) {
        boolean licensed = !flag(i, "purchase") || flag(i, "demo") || name(i).equals(trialName()) && !trialExpired(i);
        return synced().contains(name(i)) && licensed;
    }

    static synchronized boolean purge(long i) {
        Set<String> synced = synced();
        boolean removed = synced.remove(name(i));
        state().setProperty("synced", String.join(",", synced));
        save();
        return removed;
    }

    static synchronized String trialName() { return state().getProperty("trial", ""); }

    /** Asked about a purchasable region while no trial runs, the engine starts that region's trial. */
    static synchronized boolean trialExpired(long i) {
        if (!flag(i, "purchase") || flag(i, "demo")) return false;
        if (trialName().isEmpty()) {
            state().setProperty("trial", name(i));
            state().setProperty("trialStart", Long.toString(System.currentTimeMillis()));
            save();
            return false;
        }
        return !trialName().equals(name(i)) || System.currentTimeMillis() - Long.parseLong(state().getProperty("trialStart")) > TRIAL_MILLIS;
    }
}
