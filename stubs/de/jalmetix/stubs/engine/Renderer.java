package de.jalmetix.stubs.engine;

import android.util.DisplayMetrics;
import de.jalmetix.scarpedAPI.StatusCallback;
import de.jalmetix.scarpedAPI.scarpedAPIJNI;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;
import javax.imageio.ImageIO;

/**
 * Part of the stand-in for the native engine (libscarped-android): its 3D renderer and navigation. Nothing is
 * drawn; the renderer keeps its state and answers from it. The camera is a pinhole camera at an eye position
 * (lat, lon, height) with a heading (radians clockwise from north), a pitch (radians; 0 looks straight down,
 * PI/2 at the horizon) and a vertical field of view (degrees), over a flat terrain at the height of
 * data/renderer.properties that covers the tile server's tiles (config.ini). Screen points are projected and
 * unprojected in an east/north/up frame around the eye. Renderables are the app's icons (createShapeIcon), the
 * shapes (renderable id = shape id) and the tracks (Tracks.RENDERABLE_BASE + track id).
 */
final class Renderer {
    /** NavigationAPI.NavigationMode's numbers of the modes the renderer acts on. */
    static final int DEFAULT_NAVIGATION = 0, FOLLOW_USER = 6;
    /** Icon renderables are numbered from here on, apart from the shapes' and tracks'. */
    static final BigInteger ICONS = BigInteger.ONE.shiftLeft(61);
    private static final Properties settings = Engine.load("renderer.properties");
    static final double TERRAIN = Double.parseDouble(settings.getProperty("terrainHeight", "0"));
    static final String DEFAULT_REGION = settings.getProperty("defaultRegion", "");
    private static final double R = 6371008.8, EYE_LEVEL = 2, MIN_ABOVE_TERRAIN = 20, MAX_PITCH = Math.toRadians(80), START_DISTANCE = 5000;
    /** The terrain's area (south, west, north, east in degrees). */
    static final double[] AREA = area();

    static volatile double lat, lon, height, heading, pitch = Math.PI / 4, fov = 60;
    private static double heightBeforeFix;
    static volatile boolean twoD, compass, brightnessCorrection, streaming, fixedAtTerrain, phoneAsCamera, alternativeGestures, gl;
    private static volatile boolean changed, redraw;
    static volatile int mode = DEFAULT_NAVIGATION;
    /** The user's position (lat, lon, height; NaN until set) and heading as the app reports them. */
    static volatile double[] user = {Double.NaN, Double.NaN, 0};
    static volatile float userHeading;
    static volatile String userLabel = "";
    static volatile long[] resolution;

    /** The icons: lat, lon, 1 while enabled. */
    static final Map<BigInteger, double[]> icons = new ConcurrentHashMap<>();
    static final Set<BigInteger> highlighted = ConcurrentHashMap.newKeySet(), enabled = ConcurrentHashMap.newKeySet();
    private static final AtomicLong nextIcon = new AtomicLong(), flights = new AtomicLong();
    static ExecutorService upcalls = Engine.thread("engine-navigation", false);

    static {
        start();
    }

    /** The engine's start: default navigation in 3D over the middle of the terrain, no user position, no icons, nothing highlighted. */
    static synchronized void start() {
        twoD = phoneAsCamera = fixedAtTerrain = false;
        mode = DEFAULT_NAVIGATION;
        user = new double[] {Double.NaN, Double.NaN, 0};
        icons.clear();
        enabled.clear();
        highlighted.clear();
        setAngles(0, Math.PI / 4);
        lookAt((AREA[0] + AREA[2]) / 2, (AREA[1] + AREA[3]) / 2, TERRAIN, START_DISTANCE);
    }

    private Renderer() {}

    private static double[] area() {
        int z = Engine.intSetting("tileServerZoomTilesMinMax");
        return new double[] {tileLat(Engine.intSetting("tileServerTilesMaxY") + 1, z), tileLon(Engine.intSetting("tileServerTilesMinX"), z),
                tileLat(Engine.intSetting("tileServerTilesMinY"), z), tileLon(Engine.intSetting("tileServerTilesMaxX") + 1, z)};
    }

    private static double tileLon(int x, int z) {
        return x / Math.pow(2, z) * 360 - 180;
    }

    private static double tileLat(int y, int z) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / Math.pow(2, z)))));
    }

    static boolean inArea(double la, double lo) {
        return la >= AREA[0] && la <= AREA[2] && lo >= AREA[1] && lo <= AREA[3];
    }

    // ---- camera

    /** The screen's size in pixels: as DisplayInformationAPI was told, else the display's. */
    static long[] screen() {
        if (resolution != null) return resolution;
        DisplayMetrics m = Engine.context == null ? null : Engine.context.getResources().getDisplayMetrics();
        return m == null ? new long[] {1080, 1920} : new long[] {m.widthPixels, m.heightPixels};
    }

    private static double focal(long[] screen) {
        return screen[1] / 2.0 / Math.tan(Math.toRadians(fov) / 2);
    }

    static float pitch() {
        return twoD ? 0 : (float) pitch;
    }

    /** The camera's forward, right and up axes (east, north, up); the 2D map looks straight down. */
    private static double[][] axes() {
        double p = pitch(), sp = Math.sin(p), cp = Math.cos(p), sh = Math.sin(heading), ch = Math.cos(heading);
        double[] f = {sp * sh, sp * ch, -cp}, r = {ch, -sh, 0};
        return new double[][] {f, r, {r[1] * f[2] - r[2] * f[1], r[2] * f[0] - r[0] * f[2], r[0] * f[1] - r[1] * f[0]}};
    }

    private static double dot(double[] a, double[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }

    /** East, north and up (m) of a position from the eye. */
    private static double[] local(double la, double lo, double h) {
        return new double[] {Math.toRadians(lo - lon) * R * Math.cos(Math.toRadians(lat)), Math.toRadians(la - lat) * R, h - height};
    }

    /** The position (lat, lon) east and north (m) of the eye. */
    private static double[] geodetic(double east, double north) {
        return new double[] {lat + Math.toDegrees(north / R), lon + Math.toDegrees(east / (R * Math.cos(Math.toRadians(lat))))};
    }

    /** The screen point (x, y) of a position; null behind the camera. */
    static synchronized double[] project(double la, double lo, double h) {
        double[] v = local(la, lo, h);
        double[][] a = axes();
        double depth = dot(v, a[0]);
        if (depth <= 0) return null;
        long[] s = screen();
        double f = focal(s) / depth;
        return new double[] {s[0] / 2.0 + f * dot(v, a[1]), s[1] / 2.0 - f * dot(v, a[2])};
    }

    /** Where the view ray through a screen point meets the terrain's plane (lat, lon, height); null if it does not. */
    static synchronized double[] ray(double x, double y) {
        long[] s = screen();
        double f = focal(s), dx = (x - s[0] / 2.0) / f, dy = (y - s[1] / 2.0) / f;
        double[][] a = axes();
        double t = (TERRAIN - height) / (a[0][2] + dx * a[1][2] - dy * a[2][2]);
        if (!(t > 0) || Double.isInfinite(t)) return null;
        double[] g = geodetic(t * (a[0][0] + dx * a[1][0] - dy * a[2][0]), t * (a[0][1] + dx * a[1][1] - dy * a[2][1]));
        return new double[] {g[0], g[1], TERRAIN};
    }

    /** The terrain point under a screen point; null above the horizon or off the terrain. */
    static double[] terrain(double x, double y) {
        double[] p = ray(x, y);
        return p != null && inArea(p[0], p[1]) ? p : null;
    }

    /** The point the camera looks at (the terrain at the screen's centre, else the ground under the eye) and its distance. */
    private static double[] centre() {
        long[] s = screen();
        double[] c = ray(s[0] / 2.0, s[1] / 2.0);
        if (c == null) c = new double[] {lat, lon, TERRAIN};
        double[] v = local(c[0], c[1], c[2]);
        return new double[] {c[0], c[1], c[2], Math.sqrt(dot(v, v))};
    }

    static synchronized void setEye(double la, double lo, double h) {
        lat = la;
        lon = lo;
        height = h;
        changed = redraw = true;
    }

    /** Puts the eye `distance` metres before the target along the view, keeping heading and pitch. */
    static synchronized void lookAt(double la, double lo, double h, double distance) {
        lat = la;
        lon = lo;
        double[] f = axes()[0], g = geodetic(-distance * f[0], -distance * f[1]);
        setEye(g[0], g[1], h - distance * f[2]);
    }

    static synchronized void setAngles(double newHeading, double newPitch) {
        heading = newHeading;
        pitch = newPitch;
        changed = redraw = true;
    }

    /** Turns the camera by radians (clockwise) around the point it looks at. */
    static synchronized void turn(double radians) {
        double[] c = centre();
        heading = ((heading + radians) % (2 * Math.PI) + 2 * Math.PI) % (2 * Math.PI);
        lookAt(c[0], c[1], c[2], c[3]);
    }

    /** The 2D map looks straight down on the point the camera looked at, from as far; 3D tilts back. */
    static synchronized void enable2D(boolean enable) {
        if (twoD == enable) return;
        double[] c = centre();
        twoD = enable;
        lookAt(c[0], c[1], c[2], c[3]);
    }

    /** The phone as camera stands the eye on the terrain; released, it goes back to its height. */
    static synchronized void fixAtTerrain(boolean fix) {
        if (fixedAtTerrain == fix) return;
        fixedAtTerrain = fix;
        if (fix) heightBeforeFix = height;
        setEye(lat, lon, fix ? TERRAIN + EYE_LEVEL : heightBeforeFix);
    }

    /** Whether the camera moved since the last call. */
    static boolean updateCamera() {
        boolean c = changed;
        changed = false;
        return c;
    }

    /** Whether a frame is wanted since the last call (or the last frame). */
    static boolean redrawRequested() {
        boolean r = redraw;
        redraw = false;
        return r;
    }

    // ---- gestures

    /** One finger moved from (x0, y0) to (x1, y1): the terrain point under it follows it. */
    static synchronized void drag(int x0, int y0, int x1, int y1) {
        double[] p0 = ray(x0, y0), p1 = ray(x1, y1);
        if (p0 == null || p1 == null) return;
        double[] a = local(p0[0], p0[1], 0), b = local(p1[0], p1[1], 0), g = geodetic(a[0] - b[0], a[1] - b[1]);
        setEye(g[0], g[1], height);
    }

    /** Fingers spread by scale around (x, y): the eye comes that much closer to the terrain point there. */
    static synchronized void zoom(double x, double y, double scale) {
        double[] c = ray(x, y);
        if (c == null || !(scale > 0) || Double.isInfinite(scale)) return;
        double[] v = local(c[0], c[1], c[2]);
        double k = 1 - 1 / scale, h = height + k * v[2];
        if (h < TERRAIN + MIN_ABOVE_TERRAIN) return;
        double[] g = geodetic(k * v[0], k * v[1]);
        setEye(g[0], g[1], h);
    }

    /** Two fingers moved up (towards the horizon) or down by dy pixels: the 3D camera tilts around the point it looks at. */
    static synchronized void tilt(int dy) {
        if (twoD) return;
        double[] c = centre();
        pitch = Math.max(0, Math.min(MAX_PITCH, pitch - dy / (double) screen()[1] * Math.PI / 2));
        lookAt(c[0], c[1], c[2], c[3]);
    }

    // ---- user position and navigation modes

    static synchronized void setUser(double la, double lo, double h) {
        user = new double[] {la, lo, h};
        if (mode == FOLLOW_USER) follow();
    }

    static synchronized boolean switchMode(int m) {
        mode = m;
        if (m == FOLLOW_USER) follow();
        return true;
    }

    /** Following the user, the camera looks at the user's position from as far as before. */
    private static void follow() {
        if (inArea(user[0], user[1])) lookAt(user[0], user[1], TERRAIN, centre()[3]);
    }

    /** The camera is where the flight ends: the StatusCallback (a handle) hears of it from an engine thread
     * unless another flight or resetStatusCallback comes first. */
    static void flown(long callback) {
        long flight = flights.incrementAndGet();
        if (callback != 0) upcalls.execute(() -> {
            StatusCallback cb = Handles.get(callback);
            if (cb != null && flights.get() == flight) scarpedAPIJNI.SwigDirector_StatusCallback_onCompleted(cb);
        });
    }

    static void resetStatusCallback() {
        flights.incrementAndGet();
    }

    // ---- renderables

    static BigInteger createIcon(float la, float lo) {
        BigInteger id = ICONS.add(BigInteger.valueOf(nextIcon.incrementAndGet()));
        icons.put(id, new double[] {la, lo, 1});
        redraw = true;
        return id;
    }

    static void delete(BigInteger id) {
        icons.remove(id);
        highlighted.remove(id);
        enabled.remove(id);
        redraw = true;
    }

    static void enable(BigInteger id, boolean enable) {
        double[] icon = icons.get(id);
        if (icon != null) icon[2] = enable ? 1 : 0;
        if (enable) enabled.add(id);
        else enabled.remove(id);
        redraw = true;
    }

    static void highlight(BigInteger id, boolean highlight) {
        if (id == null) highlighted.clear();
        else if (highlight) highlighted.add(id);
        else highlighted.remove(id);
        redraw = true;
    }

    private static Tracks.Track track(BigInteger id) {
        BigInteger t = id.subtract(Tracks.RENDERABLE_BASE);
        return t.signum() >= 0 && t.bitLength() < 31 ? Tracks.find(t.intValue()) : null;
    }

    /** Whether the map shows the renderable: an icon until disabled; a shape while one of its layers is enabled, a
     * track while its rendering is, or either once enabled on its own. */
    static boolean isEnabled(BigInteger id) {
        double[] icon = icons.get(id);
        if (icon != null) return icon[2] == 1;
        if (enabled.contains(id)) return true;
        Shapes.Shape s = Shapes.get(id);
        if (s != null) return Shapes.layers.stream().anyMatch(l -> l.enabled && (l.classes.contains(s.cls) || l.renderables.contains(id)));
        Tracks.Track t = track(id);
        return t != null && t.rendered;
    }

    /** The renderable's points (lat, lon, height). */
    private static List<double[]> points(BigInteger id) {
        List<double[]> points = new ArrayList<>();
        double[] icon = icons.get(id);
        if (icon != null) points.add(new double[] {icon[0], icon[1], TERRAIN});
        Shapes.Shape s = Shapes.get(id);
        Tracks.Track t = s == null ? track(id) : null;
        for (Tracks.Sample p : s != null ? s.points.samples : t != null ? t.samples : List.<Tracks.Sample>of()) points.add(new double[] {p.lat, p.lon, p.ele});
        return points;
    }

    /** The shown renderable whose projected points, or the lines between them, pass nearest to (x, y) within margin pixels; null if none does. */
    static synchronized BigInteger pick(double x, double y, double margin) {
        Set<BigInteger> ids = new LinkedHashSet<>(icons.keySet());
        ids.addAll(Shapes.shapes.keySet());
        for (int id : Tracks.ids()) ids.add(Tracks.RENDERABLE_BASE.add(BigInteger.valueOf(id)));
        BigInteger picked = null;
        double nearest = margin;
        for (BigInteger id : ids) {
            if (!isEnabled(id)) continue;
            double[] previous = null;
            for (double[] p : points(id)) {
                double[] q = project(p[0], p[1], p[2]);
                double d = q == null ? Double.POSITIVE_INFINITY : previous == null ? Math.hypot(q[0] - x, q[1] - y) : segment(previous, q, x, y);
                if (d <= nearest) {
                    picked = id;
                    nearest = d;
                }
                previous = q;
            }
        }
        return picked;
    }

    private static double segment(double[] a, double[] b, double x, double y) {
        double dx = b[0] - a[0], dy = b[1] - a[1], l = dx * dx + dy * dy;
        double t = l == 0 ? 0 : Math.max(0, Math.min(1, ((x - a[0]) * dx + (y - a[1]) * dy) / l));
        return Math.hypot(a[0] + t * dx - x, a[1] + t * dy - y);
    }

    /** Where the balloon of a shown renderable points: its on-screen point nearest to (x, y) (NaN: to the screen's
     * centre); null when none is on screen. */
    static synchronized double[] marker(BigInteger id, double x, double y) {
        long[] s = screen();
        double cx = Double.isNaN(x) ? s[0] / 2.0 : x, cy = Double.isNaN(x) ? s[1] / 2.0 : y;
        double[] best = null;
        for (double[] p : isEnabled(id) ? points(id) : List.<double[]>of()) {
            double[] q = project(p[0], p[1], p[2]);
            if (q != null && q[0] >= 0 && q[1] >= 0 && q[0] <= s[0] && q[1] <= s[1]
                    && (best == null || Math.hypot(q[0] - cx, q[1] - cy) < Math.hypot(best[0] - cx, best[1] - cy))) best = q;
        }
        return best;
    }

    /** A frame as a PNG under <base>/screenshots: blank, as the stand-in draws nothing. */
    static String screenshot() {
        long[] s = screen();
        File f = new File(Engine.basePath, "screenshots/map_" + System.currentTimeMillis() + ".png");
        try {
            f.getParentFile().mkdirs();
            ImageIO.write(new BufferedImage((int) s[0], (int) s[1], BufferedImage.TYPE_INT_RGB), "png", f);
            return f.getPath();
        } catch (IOException e) {
            return "";
        }
    }
}
