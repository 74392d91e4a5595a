package de.jalmetix.stubs.engine;

import de.jalmetix.scarpedAPI.TrackChangeCallback;
import de.jalmetix.scarpedAPI.scarpedAPIJNI;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Part of the stand-in for the native engine (libscarped-android): its track manager. Tracks are kept
 * by int id with their metadata, samples and images. A stored track is a GPX file
 * <persistents>/tracks/<id>.gpx (metadata in GPX's own fields and a few extensions, images as waypoints
 * of type "image"); its pictures lie in <persistents>/tracks/<id>/. Statistics and chart series are
 * computed from the samples. Changes are told to the registered TrackChangeCallback from an engine thread.
 */
final class Tracks {
    /** The origins and origin groups the engine hands out. The app files routing tracks under both the
     * Routing origin and its group, so the two are one string. */
    static final String UNDEFINED = "Undefined", USER_TRACKING = "UserTracking", GPX_IMPORT = "GPXImport",
            SHARED = "Shared", MLT_SESSION = "MLTSession", GROUP_OWN = "GroupOwn", GROUP_IMPORTED = "GroupImported",
            GROUP_SHARED = "GroupShared", GROUP_MLT = "GroupMLT", GROUP_ROUTING = "GroupRouting",
            GROUP_KOMOOT = "GroupKomoot", ROUTING = GROUP_ROUTING;
    /** The activity types a track can take (the app translates "Type" + type). */
    static final List<String> TYPES = Arrays.asList("Hike", "MountainHike", "AlpineTour", "ViaFerrata", "Jogging",
            "Bicycle", "MTB", "RacingCycle", "SkiTour", "AlpineSkiing", "Flight", "Other");
    /** Below this speed (m/s) a stretch between two samples counts as standing still. */
    static final double IN_MOTION = 0.5;
    static final BigInteger INVALID_NID = BigInteger.ZERO;
    /** Track renderables are numbered apart from the shapes': this plus the track id. */
    static final BigInteger RENDERABLE_BASE = BigInteger.ONE.shiftLeft(62);

    static final class Sample {
        final float lat, lon, ele, accuracy;
        final long time;

        Sample(float lat, float lon, float ele, float accuracy, long time) {
            this.lat = lat;
            this.lon = lon;
            this.ele = ele;
            this.accuracy = accuracy;
            this.time = time;
        }
    }

    /** A picture of a track and where it was taken (lat, lon, height; NaN when unknown). */
    static final class Image {
        final File file;
        final float[] pos;

        Image(File file, float[] pos) {
            this.file = file;
            this.pos = pos;
        }
    }

    static final class Track {
        int id = -1;
        String name = "", comment = "", description = "", type = UNDEFINED, region = "", author = "", origin = UNDEFINED;
        Date created = new Date();
        BigInteger nid = INVALID_NID;
        boolean temporary, rendered;
        final List<Sample> samples = new CopyOnWriteArrayList<>();
        final List<Image> images = new CopyOnWriteArrayList<>();
    }

    /** What TrackStatistics reports: metres, seconds, m/s. */
    static final class Statistics {
        float length, duration, inMotion, speed, averageSpeed, maxSpeed, elevation, up, down;
        /** Without samples the lowest and highest elevation are +/- infinity, as the app expects. */
        float min = Float.POSITIVE_INFINITY, max = Float.NEGATIVE_INFINITY;
    }

    /** A FlyToInformation: where the camera looks (lat, lon; NaN when unset), from how far, at what. */
    static final class FlyTo {
        final float[] target = {Float.NaN, Float.NaN};
        float height, distance;
        int trackId = -1;
        BigInteger shapeId = BigInteger.ZERO;
    }

    /** The track colours (RGBA) by kind: own, imported, shared and the one being recorded. */
    static final Map<String, float[]> colors = new ConcurrentHashMap<>();
    static {
        colors.put("user", new float[] {0.9f, 0.1f, 0.1f, 1f});
        colors.put("gpx", new float[] {0.1f, 0.3f, 0.9f, 1f});
        colors.put("shared", new float[] {0.1f, 0.6f, 0.2f, 1f});
        colors.put("recording", new float[] {1f, 0.5f, 0f, 1f});
    }
    static volatile boolean renderImages = true;

    private static final Map<Integer, Track> tracks = new ConcurrentHashMap<>();
    private static final Track NONE = new Track();
    private static String loadedFrom;
    private static int nextId, recording = -1;
    private static volatile long callback;
    static ExecutorService upcalls = Engine.thread("engine-tracks", false);

    private Tracks() {}

    static File folder() {
        return Engine.persistentsFile("tracks");
    }

    /** The tracks of the current persistents folder; read from its tracks/ folder when that folder changes. */
    private static synchronized Map<Integer, Track> all() {
        String dir = Engine.persistentsPath();
        if (!dir.equals(loadedFrom)) {
            loadedFrom = dir;
            tracks.clear();
            nextId = 0;
            recording = -1;
            File[] files = folder().listFiles((d, n) -> n.matches("\\d+\\.gpx"));
            for (File f : files == null ? new File[0] : files) {
                int id = Integer.parseInt(f.getName().replace(".gpx", ""));
                for (Track t : parse(read(f), new File(folder(), String.valueOf(id)))) {
                    t.id = id;
                    tracks.put(id, t);
                    nextId = Math.max(nextId, id + 1);
                }
            }
            File current = new File(folder(), "recording");
            if (current.exists()) recording = Integer.parseInt(read(current).trim());
        }
        return tracks;
    }

    static List<Integer> ids() {
        List<Integer> ids = new ArrayList<>(all().keySet());
        ids.sort(null);
        return ids;
    }

    /** The track, or an empty one that belongs to no id (getters of an unknown id answer "" and 0). */
    static Track get(int id) {
        Track t = all().get(id);
        return t == null ? NONE : t;
    }

    static Track find(int id) {
        return all().get(id);
    }

    static synchronized Track add(Track t) {
        all();
        t.id = nextId++;
        tracks.put(t.id, t);
        tell(c -> scarpedAPIJNI.SwigDirector_TrackChangeCallback_onTrackAdded(c, t.id));
        return t;
    }

    static synchronized int recording() {
        all();
        return recording;
    }

    static synchronized void setRecording(int id) {
        all();
        recording = id;
        File f = new File(folder(), "recording");
        if (id < 0) f.delete();
        else write(f, String.valueOf(id));
    }

    /** Writes the track as GPX; a temporary track stays in memory until it is persisted. */
    static boolean store(Track t) {
        if (t.temporary) return true;
        write(new File(folder(), t.id + ".gpx"), gpx(t));
        return true;
    }

    /** Stores a track the engine changed itself (sync, a server, routing) and tells the app, whose copy is now old;
     * the app's own edits and stores are not told back, nor are new tracks (they are told as added). */
    static void changed(Track t) {
        store(t);
        if (!t.temporary) tell(c -> scarpedAPIJNI.SwigDirector_TrackChangeCallback_onTrackMetaDataChanged(c, t.id));
    }

    static void delete(Track t) {
        tracks.remove(t.id);
        if (recording() == t.id) setRecording(-1);
        new File(folder(), t.id + ".gpx").delete();
        for (Image i : t.images) remove(t, i);
        tell(c -> scarpedAPIJNI.SwigDirector_TrackChangeCallback_onTrackRemoved(c, t.id));
    }

    /** Makes a temporary track a stored one, which the app then lists as added. */
    static void persist(Track t) {
        t.temporary = false;
        store(t);
        tell(c -> scarpedAPIJNI.SwigDirector_TrackChangeCallback_onTrackAdded(c, t.id));
    }

    static String group(String origin) {
        switch (origin) {
            case GPX_IMPORT: return GROUP_IMPORTED;
            case SHARED: return GROUP_SHARED;
            case MLT_SESSION: return GROUP_MLT;
            case ROUTING: return GROUP_ROUTING;
            default: return origin.startsWith("Komoot") ? GROUP_KOMOOT : GROUP_OWN;
        }
    }

    /** The colour kind of a track: the one being recorded, else by its origin group. */
    static String colorKind(Track t) {
        if (t.id == recording()) return "recording";
        String g = group(t.origin);
        return g.equals(GROUP_OWN) ? "user" : g.equals(GROUP_SHARED) ? "shared" : "gpx";
    }

    static void register(long director) {
        callback = director;
    }

    /** Hands an upcall to the registered TrackChangeCallback on the engine's thread, as the engine does. */
    static void tell(Consumer<TrackChangeCallback> upcall) {
        long cb = callback;
        upcalls.execute(() -> {
            TrackChangeCallback c = Handles.get(cb);
            if (c != null) upcall.accept(c);
        });
    }

    static void addSample(Track t, Sample s) {
        t.samples.add(s);
        tell(c -> scarpedAPIJNI.SwigDirector_TrackChangeCallback_onTrackSampleAdded(c, t.id, Handles.put(s)));
    }

    /** The view of the whole track: the middle of the samples' bounding box (lat, lon, mean of the lowest and
     * highest elevation) and a distance of 1.5 times the box's diagonal, 500 m at least; null without samples. */
    static float[] view(Track t) {
        if (t.samples.isEmpty()) return null;
        float south = 90, north = -90, west = 180, east = -180, low = Float.MAX_VALUE, high = -Float.MAX_VALUE;
        for (Sample s : t.samples) {
            south = Math.min(south, s.lat);
            north = Math.max(north, s.lat);
            west = Math.min(west, s.lon);
            east = Math.max(east, s.lon);
            low = Math.min(low, s.ele);
            high = Math.max(high, s.ele);
        }
        double diagonal = distance(new Sample(south, west, 0, 0, 0), new Sample(north, east, 0, 0, 0));
        return new float[] {(south + north) / 2, (west + east) / 2, (low + high) / 2, (float) Math.max(500, 1.5 * diagonal)};
    }

    /** The closest sample to a position (plain distance), null without samples. */
    static Sample closest(Track t, float lat, float lon) {
        Sample best = null, p = new Sample(lat, lon, 0, 0, 0);
        for (Sample s : t.samples)
            if (best == null || distance(p, s) < distance(p, best)) best = s;
        return best;
    }

    // ---- images ---------------------------------------------------------------------------------

    /** Copies the picture into the track's folder; without a position it takes the track's last sample's. */
    static String addImage(Track t, String path, float[] pos) {
        File target = new File(new File(folder(), t.id + "/images"), new File(path).getName());
        try {
            Files.createDirectories(target.getParentFile().toPath());
            Files.copy(new File(path).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return "";
        }
        if (Float.isNaN(pos[0]) && !t.samples.isEmpty()) {
            Sample s = t.samples.get(t.samples.size() - 1);
            pos = new float[] {s.lat, s.lon, s.ele};
        }
        t.images.add(new Image(target, pos));
        return target.getPath();
    }

    /** The picture's thumbnail beside its folder: the image that stands for it in the map. */
    static File thumbnail(File image) {
        return new File(image.getParentFile().getParentFile(), "thumbs/" + image.getName());
    }

    static String createThumbnail(String path) {
        File thumb = thumbnail(new File(path));
        try {
            Files.createDirectories(thumb.getParentFile().toPath());
            Files.copy(new File(path).toPath(), thumb.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return path;
        }
        return thumb.getPath();
    }

    static Image image(String path) {
        for (Track t : all().values())
            for (Image i : t.images)
                if (i.file.getPath().equals(path)) return i;
        return null;
    }

    static void remove(Track t, Image i) {
        t.images.remove(i);
        i.file.delete();
        thumbnail(i.file).delete();
    }

    // ---- statistics -----------------------------------------------------------------------------

    /** Great-circle distance in metres (haversine, mean earth radius). */
    static double distance(Sample a, Sample b) {
        double p1 = Math.toRadians(a.lat), p2 = Math.toRadians(b.lat);
        double dp = Math.sin((p2 - p1) / 2), dl = Math.sin(Math.toRadians(b.lon - a.lon) / 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(dp * dp + Math.cos(p1) * Math.cos(p2) * dl * dl));
    }

    private static float speed(Sample a, Sample b, double d) {
        long dt = b.time - a.time;
        return dt > 0 ? (float) (d * 1000 / dt) : 0f;
    }

    /** Sums over the stretches between samples: length, time in motion (stretches at IN_MOTION or faster),
     * ascent and descent; the speed and elevation "now" are those of the last stretch and sample; the average
     * speed is the length over the time in motion. */
    static Statistics statistics(Track t) {
        Statistics s = new Statistics();
        List<Sample> l = new ArrayList<>(t.samples);
        if (l.isEmpty()) return s;
        Sample first = l.get(0), last = l.get(l.size() - 1);
        s.min = s.max = first.ele;
        for (int i = 1; i < l.size(); i++) {
            Sample a = l.get(i - 1), b = l.get(i);
            double d = distance(a, b);
            float v = speed(a, b, d);
            s.length += d;
            if (v >= IN_MOTION) s.inMotion += (b.time - a.time) / 1000f;
            s.maxSpeed = Math.max(s.maxSpeed, v);
            s.speed = v;
            float dh = b.ele - a.ele;
            if (dh > 0) s.up += dh;
            else s.down -= dh;
            s.min = Math.min(s.min, b.ele);
            s.max = Math.max(s.max, b.ele);
        }
        s.duration = (last.time - first.time) / 1000f;
        s.elevation = last.ele;
        s.averageSpeed = s.inMotion > 0 ? s.length / s.inMotion : 0f;
        return s;
    }

    /** From sample `from` on: the distance from the start (m), the speed since the previous sample (m/s) and
     * the elevation (m), each appended to its list. */
    static void series(Track t, long from, List<Float> distances, List<Float> speeds, List<Float> elevations) {
        double total = 0;
        Sample prev = null;
        int i = 0;
        for (Sample s : t.samples) {
            double d = prev == null ? 0 : distance(prev, s);
            total += d;
            if (i++ >= from) {
                distances.add((float) total);
                speeds.add(prev == null ? 0f : speed(prev, s, d));
                elevations.add(s.ele);
            }
            prev = s;
        }
    }

    /** A new stored track of the samples from..to; exclusive leaves out the two ends. Null if none are left. */
    static Track cut(Track t, long from, long to, String name, boolean inclusive) {
        List<Sample> l = new ArrayList<>(t.samples);
        int a = (int) Math.max(0, inclusive ? from : from + 1), b = (int) Math.min(l.size() - 1, inclusive ? to : to - 1);
        if (a > b) return null;
        Track c = new Track();
        c.name = name;
        c.origin = t.origin;
        c.type = t.type;
        c.region = t.region;
        c.author = t.author;
        c.created = l.get(a).time > 0 ? new Date(l.get(a).time) : t.created;
        c.samples.addAll(l.subList(a, b + 1));
        add(c);
        store(c);
        return c;
    }

    // ---- GPX ------------------------------------------------------------------------------------

    /** The tracks (trk, else rte) of a GPX document; none when the text isn't GPX. Image waypoints go to the
     * first track, their files looked up in imageFolder. */
    static List<Track> parse(String xml, File imageFolder) {
        try {
            return parse(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement(), imageFolder);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    private static List<Track> parse(Element gpx, File imageFolder) {
        List<Track> result = new ArrayList<>();
        if (!"gpx".equals(gpx.getTagName())) return result;
        List<Element> parts = children(gpx, "trk");
        if (parts.isEmpty()) parts = children(gpx, "rte");
        for (Element trk : parts) {
            Track t = new Track();
            t.name = text(trk, "name");
            t.comment = text(trk, "cmt");
            t.description = text(trk, "desc");
            if (!text(trk, "type").isEmpty()) t.type = text(trk, "type");
            if (!text(trk, "extensions", "origin").isEmpty()) t.origin = text(trk, "extensions", "origin");
            t.region = text(trk, "extensions", "region");
            if (!text(trk, "extensions", "nid").isEmpty()) t.nid = new BigInteger(text(trk, "extensions", "nid"));
            t.author = text(gpx, "metadata", "author", "name");
            NodeList points = trk.getElementsByTagName(trk.getTagName().equals("trk") ? "trkpt" : "rtept");
            for (int i = 0; i < points.getLength(); i++) {
                Element p = (Element) points.item(i);
                String ele = text(p, "ele"), accuracy = text(p, "extensions", "accuracy");
                t.samples.add(new Sample(Float.parseFloat(p.getAttribute("lat")), Float.parseFloat(p.getAttribute("lon")),
                        ele.isEmpty() ? 0f : Float.parseFloat(ele), accuracy.isEmpty() ? 0f : Float.parseFloat(accuracy), time(text(p, "time"))));
            }
            long created = time(text(gpx, "metadata", "time"));
            if (created == 0 && !t.samples.isEmpty()) created = t.samples.get(0).time;
            if (created != 0) t.created = new Date(created);
            result.add(t);
        }
        if (!result.isEmpty()) {
            for (Element w : children(gpx, "wpt")) {
                Element link = child(w, "link");
                if (!"image".equals(text(w, "type")) || link == null) continue;
                String ele = text(w, "ele");
                result.get(0).images.add(new Image(new File(imageFolder, link.getAttribute("href")), new float[] {
                        Float.parseFloat(w.getAttribute("lat")), Float.parseFloat(w.getAttribute("lon")), ele.isEmpty() ? Float.NaN : Float.parseFloat(ele)}));
            }
        }
        return result;
    }

    static String gpx(Track t) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<gpx version=\"1.1\" creator=\"engine stand-in\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n");
        b.append(" <metadata><author>").append(el("name", t.author)).append("</author>").append(el("time", iso(t.created.getTime()))).append("</metadata>\n");
        File folder = new File(folder(), String.valueOf(t.id));
        for (Image i : t.images) {
            b.append(" <wpt lat=\"").append(i.pos[0]).append("\" lon=\"").append(i.pos[1]).append("\">")
                    .append(Float.isNaN(i.pos[2]) ? "" : el("ele", String.valueOf(i.pos[2])))
                    .append("<link href=\"").append(esc(folder.toPath().relativize(i.file.toPath()).toString())).append("\"/>")
                    .append(el("type", "image")).append("</wpt>\n");
        }
        b.append(" <trk>").append(el("name", t.name)).append(el("cmt", t.comment)).append(el("desc", t.description)).append(el("type", t.type))
                .append("<extensions>").append(el("origin", t.origin)).append(el("region", t.region)).append(el("nid", t.nid.toString()))
                .append("</extensions>\n  <trkseg>\n");
        for (Sample s : t.samples) {
            b.append("   <trkpt lat=\"").append(s.lat).append("\" lon=\"").append(s.lon).append("\">").append(el("ele", String.valueOf(s.ele)))
                    .append(s.time > 0 ? el("time", iso(s.time)) : "")
                    .append("<extensions>").append(el("accuracy", String.valueOf(s.accuracy))).append("</extensions></trkpt>\n");
        }
        return b.append("  </trkseg>\n </trk>\n</gpx>\n").toString();
    }

    private static Element child(Element e, String tag) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && tag.equals(((Element) n).getTagName())) return (Element) n;
        return null;
    }

    private static List<Element> children(Element e, String tag) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && tag.equals(((Element) n).getTagName())) l.add((Element) n);
        return l;
    }

    private static String text(Element e, String... path) {
        for (String p : path) {
            if (e == null) break;
            e = child(e, p);
        }
        return e == null ? "" : e.getTextContent().trim();
    }

    private static long time(String s) {
        if (s.isEmpty()) return 0;
        try {
            return OffsetDateTime.parse(s).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            try {
                return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC).toEpochMilli();
            } catch (DateTimeParseException e2) {
                return 0;
            }
        }
    }

    private static String iso(long millis) {
        return Instant.ofEpochMilli(millis).toString();
    }

    private static String el(String tag, String text) {
        return "<" + tag + ">" + esc(text) + "</" + tag + ">";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String read(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    private static void write(File f, String text) {
        try {
            Files.createDirectories(f.getParentFile().toPath());
            Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
