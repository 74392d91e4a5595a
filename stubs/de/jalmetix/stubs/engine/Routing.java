package de.jalmetix.stubs.engine;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the native engine (libscarped-android): its two routers.
 * The routing server of the topo map (RoutingServerRequests) is an in-process replacement that routes with
 * Dijkstra over the way network of data/ways.json (named nodes joined by ways of eight way types), for the
 * vehicle (Hike, MTB) and weighting (fastest, shortest, lowest energy) asked for and the way types allowed.
 * It keeps the routes it made, each with a temporary track of origin Routing. The 3D map's router
 * (RoutingAPI) routes over the line shapes of the shape database (paths, lifts, slopes), joined where their
 * vertices meet, by difficulty; its answer is a list of parts, one per run along a shape, between two dummy
 * parts for the way from the start point onto the network and from it to the end point.
 */
final class Routing {
    static final int HIKE = 0, MTB = 1;
    static final int FASTEST = 0, SHORTEST = 1, LOWEST_ENERGY = 2;
    /** How far (m) a route's start, via or end point may lie from the nearest node of a network. */
    static final double MAX_SNAP = 1000;
    /** Speed (m/s) by vehicle and way type; 0: that vehicle may not use the way type. */
    private static final double[][] SPEED = {{1.2, 1.3, 1.0, 1.2, 1.2, 1.3, 1.3, 1.3}, {3, 0, 0, 3, 3.5, 4.5, 5.5, 6.5}};
    /** Metres of ascent an hour by vehicle. */
    private static final double[] CLIMB = {300, 600};
    /** kcal a metre on the flat by vehicle, and a metre of ascent. */
    private static final double[] FLAT_ENERGY = {0.06, 0.025};
    private static final double ASCENT_ENERGY = 0.75;

    static final class Way {
        String from, to;
        int type;
        final List<float[]> points = new ArrayList<>();
    }

    static final class Route {
        long id;
        String name = "", error = "";
        final Date created = new Date();
        int trackId = -1;
        volatile boolean rendering = true;
        /** The points (lat, lon, height) and the way type of each stretch from point i to i + 1. */
        final List<float[]> points = new ArrayList<>();
        final List<Integer> types = new ArrayList<>();
        float distance, ascent, descent, min, max, energy;
        long durationMs;
        /** Way type runs {last point index, type} and slope runs {last point index, slope in %}. */
        final List<long[]> wayTypeSegments = new ArrayList<>();
        final List<float[]> slopeSegments = new ArrayList<>();
    }

    /** What routeAsync answers: an HTTP-like code (200, or 400 for no route), the error and the route's id. */
    static final class Result {
        int code = 200;
        String errorString = "", errorMessage = "";
        long routeId;
    }

    private static final JsonObject data = Engine.json("ways.json");
    static final Map<String, float[]> nodes = new LinkedHashMap<>();
    static final List<Way> ways = new ArrayList<>();
    static final List<float[]> wayTypeColors = new ArrayList<>();
    private static final Map<Long, Route> routes = new ConcurrentSkipListMap<>();
    private static final AtomicLong nextRoute = new AtomicLong(1);
    private static volatile String routesOf;
    static volatile int renderMode;

    static {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("nodes").entrySet()) nodes.put(e.getKey(), point(e.getValue().getAsJsonArray()));
        for (JsonElement e : data.getAsJsonArray("ways")) {
            JsonObject o = e.getAsJsonObject();
            Way w = new Way();
            w.from = o.get("from").getAsString();
            w.to = o.get("to").getAsString();
            w.type = o.get("type").getAsInt();
            w.points.add(nodes.get(w.from));
            for (JsonElement p : o.getAsJsonArray("via")) w.points.add(point(p.getAsJsonArray()));
            w.points.add(nodes.get(w.to));
            ways.add(w);
        }
        for (JsonElement e : data.getAsJsonArray("wayTypeColors")) wayTypeColors.add(point(e.getAsJsonArray()));
    }

    private Routing() {}

    private static float[] point(JsonArray a) {
        float[] p = new float[a.size()];
        for (int i = 0; i < p.length; i++) p[i] = a.get(i).getAsFloat();
        return p;
    }

    static double distance(float[] a, float[] b) {
        return Tracks.distance(new Tracks.Sample(a[0], a[1], 0, 0, 0), new Tracks.Sample(b[0], b[1], 0, 0, 0));
    }

    // ---- the routing server: the way network --------------------------------------------------

    private static String nearestNode(float[] p) {
        String best = null;
        for (Map.Entry<String, float[]> n : nodes.entrySet())
            if (distance(p, n.getValue()) <= MAX_SNAP && (best == null || distance(p, n.getValue()) < distance(p, nodes.get(best)))) best = n.getKey();
        return best;
    }

    private static List<float[]> directed(Way w, boolean forward) {
        List<float[]> l = new ArrayList<>(w.points);
        if (!forward) Collections.reverse(l);
        return l;
    }

    private static double seconds(double length, double ascent, int type, int vehicle) {
        return length / SPEED[vehicle][type] + ascent / CLIMB[vehicle] * 3600;
    }

    /** The cost of going along w in the given direction, or -1 when the vehicle or the filter rules the way out. */
    private static double cost(Way w, boolean forward, int vehicle, int weighting, boolean[] allowed) {
        if (SPEED[vehicle][w.type] == 0 || w.type < allowed.length && !allowed[w.type]) return -1;
        List<float[]> l = directed(w, forward);
        double length = 0, ascent = 0;
        for (int i = 1; i < l.size(); i++) {
            length += distance(l.get(i - 1), l.get(i));
            ascent += Math.max(0, l.get(i)[2] - l.get(i - 1)[2]);
        }
        if (weighting == SHORTEST) return length;
        if (weighting == LOWEST_ENERGY) return length * FLAT_ENERGY[vehicle] + ascent * ASCENT_ENERGY;
        return seconds(length, ascent, w.type, vehicle);
    }

    /** Dijkstra from node to node; appends the ways' points and types to r. False if to can't be reached. */
    private static boolean leg(String from, String to, int vehicle, int weighting, boolean[] allowed, Route r) {
        Map<String, Double> best = new HashMap<>();
        Map<String, Way> reachedBy = new HashMap<>();
        PriorityQueue<Map.Entry<String, Double>> queue = new PriorityQueue<>(Map.Entry.comparingByValue());
        best.put(from, 0.0);
        queue.add(Map.entry(from, 0.0));
        while (!queue.isEmpty()) {
            Map.Entry<String, Double> e = queue.poll();
            String n = e.getKey();
            if (n.equals(to)) break;
            if (e.getValue() > best.get(n)) continue;
            for (Way w : ways) {
                if (!w.from.equals(n) && !w.to.equals(n)) continue;
                double c = cost(w, w.from.equals(n), vehicle, weighting, allowed);
                String m = w.from.equals(n) ? w.to : w.from;
                if (c >= 0 && e.getValue() + c < best.getOrDefault(m, Double.MAX_VALUE)) {
                    best.put(m, e.getValue() + c);
                    reachedBy.put(m, w);
                    queue.add(Map.entry(m, e.getValue() + c));
                }
            }
        }
        if (!best.containsKey(to)) return false;
        List<Way> path = new ArrayList<>();
        List<Boolean> forward = new ArrayList<>();
        for (String n = to; !n.equals(from); ) {
            Way w = reachedBy.get(n);
            path.add(0, w);
            forward.add(0, n.equals(w.to));
            n = n.equals(w.to) ? w.from : w.to;
        }
        for (int i = 0; i < path.size(); i++) {
            List<float[]> l = directed(path.get(i), forward.get(i));
            for (float[] p : l.subList(1, l.size())) {
                r.points.add(p);
                r.types.add(path.get(i).type);
            }
        }
        return true;
    }

    /** A route from start over the via points to end (each snapped to its nearest node); its error says why there is none. */
    static Route plan(float[] start, float[] end, List<float[]> via, int vehicle, int weighting, boolean[] allowed) {
        Route r = new Route();
        List<float[]> stops = new ArrayList<>();
        stops.add(start);
        stops.addAll(via);
        stops.add(end);
        String previous = null;
        for (float[] stop : stops) {
            String n = nearestNode(stop);
            if (n == null) {
                r.error = String.format(java.util.Locale.ROOT, "No way within %.0f m of %.5f, %.5f", MAX_SNAP, stop[0], stop[1]);
                return r;
            }
            if (previous == null) r.points.add(nodes.get(n));
            else if (!leg(previous, n, vehicle, weighting, allowed, r)) {
                r.error = "No route between " + previous + " and " + n + " with the way types allowed";
                return r;
            }
            previous = n;
        }
        if (r.points.size() < 2) r.error = "Start and destination are the same place";
        else measure(r, vehicle);
        return r;
    }

    private static void measure(Route r, int vehicle) {
        r.min = r.max = r.points.get(0)[2];
        double seconds = 0;
        for (int i = 1; i < r.points.size(); i++) {
            float[] a = r.points.get(i - 1), b = r.points.get(i);
            double length = distance(a, b), dh = b[2] - a[2];
            int type = r.types.get(i - 1);
            r.distance += length;
            r.ascent += Math.max(0, dh);
            r.descent += Math.max(0, -dh);
            r.min = Math.min(r.min, b[2]);
            r.max = Math.max(r.max, b[2]);
            seconds += seconds(length, Math.max(0, dh), type, vehicle);
            r.energy += length * FLAT_ENERGY[vehicle] + Math.max(0, dh) * ASCENT_ENERGY;
            if (r.wayTypeSegments.isEmpty() || r.wayTypeSegments.get(r.wayTypeSegments.size() - 1)[1] != type) r.wayTypeSegments.add(new long[] {i, type});
            else r.wayTypeSegments.get(r.wayTypeSegments.size() - 1)[0] = i;
            float slope = slope(a, b);
            if (r.slopeSegments.isEmpty() || r.slopeSegments.get(r.slopeSegments.size() - 1)[1] != slope) r.slopeSegments.add(new float[] {i, slope});
            else r.slopeSegments.get(r.slopeSegments.size() - 1)[0] = i;
        }
        r.durationMs = Math.round(seconds * 1000);
    }

    /** The slope (%) from a to b, rounded to steps of 5. */
    static float slope(float[] a, float[] b) {
        double length = distance(a, b);
        return length == 0 ? 0 : Math.round((b[2] - a[2]) / length * 20) * 5f;
    }

    /** The routes kept, in the order they were made; those of another base folder are gone. */
    static synchronized Map<Long, Route> routes() {
        if (!String.valueOf(Engine.basePath).equals(routesOf)) {
            routesOf = String.valueOf(Engine.basePath);
            routes.clear();
        }
        return routes;
    }

    /** Keeps a planned route and gives it a temporary track of origin Routing. */
    static Route keep(Route r, int vehicle) {
        r.id = nextRoute.getAndIncrement();
        r.trackId = track(r, vehicle).id;
        routes().put(r.id, r);
        return r;
    }

    static Tracks.Track track(Route r, int vehicle) {
        Tracks.Track t = new Tracks.Track();
        t.name = r.name;
        t.origin = Tracks.ROUTING;
        t.type = vehicle == MTB ? "MTB" : "Hike";
        t.temporary = true;
        for (float[] p : r.points) t.samples.add(new Tracks.Sample(p[0], p[1], p[2], 0, 0));
        return Tracks.add(t);
    }

    static Route route(long id) {
        Route r = routes().get(id);
        return r == null ? new Route() : r;
    }

    static void rename(long id, String name) {
        Route r = route(id);
        r.name = name;
        Tracks.Track t = Tracks.find(r.trackId);
        if (t != null) {
            t.name = name;
            Tracks.changed(t);
        }
    }

    static void persist(long id) {
        Tracks.Track t = Tracks.find(route(id).trackId);
        if (t != null && t.temporary) Tracks.persist(t);
    }

    /** Green when flat, through yellow to red at 30 % and more, up or down. */
    static float[] slopeColor(float slope) {
        float t = Math.min(1, Math.abs(slope) / 30);
        return new float[] {Math.min(1, 2 * t), Math.min(1, 2 * (1 - t)), 0.1f, 1};
    }

    // ---- the 3D map's router over the shape database --------------------------------------------

    static final Set<String> ROUTABLE = Set.of("waysnet", "lift", "slope");
    static final String DUMMY = "dummy";
    /** RoutingAPI.Difficulty's numbers. */
    static final int D_FASTEST = 0, D_EASY = 1, D_MEDIUM = 2, D_HARD = 3, D_SHORTEST = 4;
    /** Vertices closer than this (m) are one node. */
    private static final double JOIN = 25;
    /** Walking speed (m/h), climbing (m/h), lift speed (m/s). */
    private static final double WALK = 4000, WALK_CLIMB = 300, LIFT = 5;

    /** A part of a 3D route: its shapes, their class (or DUMMY), length (m), duration (min) and points. */
    static final class Part {
        final List<BigInteger> shapes = new ArrayList<>();
        String cls = DUMMY;
        double length, duration;
        final List<float[]> points = new ArrayList<>();
    }

    private static final class Edge {
        int a, b;
        Shapes.Shape shape;
        double length, ascent;
    }

    private static final List<float[]> vertices = new ArrayList<>();
    private static final List<Edge> edges = new ArrayList<>();

    private static int node(float[] p) {
        for (int i = 0; i < vertices.size(); i++)
            if (distance(vertices.get(i), p) < JOIN) return i;
        vertices.add(p);
        return vertices.size() - 1;
    }

    /** Builds the network from the shape database once. */
    static synchronized void initialize() {
        if (!vertices.isEmpty()) return;
        for (Shapes.Shape s : Shapes.shapes.values()) {
            if (!ROUTABLE.contains(s.cls)) continue;
            List<Tracks.Sample> l = s.points.samples;
            for (int i = 1; i < l.size(); i++) {
                Edge e = new Edge();
                float[] a = {l.get(i - 1).lat, l.get(i - 1).lon, l.get(i - 1).ele}, b = {l.get(i).lat, l.get(i).lon, l.get(i).ele};
                e.a = node(a);
                e.b = node(b);
                e.shape = s;
                e.length = distance(a, b);
                e.ascent = b[2] - a[2];
                edges.add(e);
            }
        }
    }

    private static double minutes(Shapes.Shape s, double length, double ascent) {
        return "lift".equals(s.cls) ? length / LIFT / 60 : (length / WALK + Math.max(0, ascent) / WALK_CLIMB) * 60;
    }

    /** Whether the difficulty allows the shape: easy takes no "mittel" or "schwer" ones, medium no "schwer" ones; blocked paths never. */
    private static boolean allows(int difficulty, Shapes.Shape s) {
        if (s.condition != null && s.condition.status == 3) return false;
        int level = Shapes.DIFFICULTIES.indexOf(s.attributes.getOrDefault("difficulty", ""));
        return difficulty == D_EASY ? level <= 0 : difficulty != D_MEDIUM || level <= 1;
    }

    private static int nearestVertex(float[] p) {
        int best = -1;
        for (int i = 0; i < vertices.size(); i++)
            if (distance(p, vertices.get(i)) <= MAX_SNAP && (best < 0 || distance(p, vertices.get(i)) < distance(p, vertices.get(best)))) best = i;
        return best;
    }

    /** Dijkstra over the vertices; the edges (with their direction) from a to b, or null. */
    private static List<Object[]> path(int from, int to, int difficulty) {
        double[] best = new double[vertices.size()];
        java.util.Arrays.fill(best, Double.MAX_VALUE);
        Object[][] reachedBy = new Object[vertices.size()][];
        PriorityQueue<double[]> queue = new PriorityQueue<>((x, y) -> Double.compare(x[1], y[1]));
        best[from] = 0;
        queue.add(new double[] {from, 0});
        while (!queue.isEmpty()) {
            double[] q = queue.poll();
            int n = (int) q[0];
            if (n == to) break;
            if (q[1] > best[n]) continue;
            for (Edge e : edges) {
                if (e.a != n && e.b != n || !allows(difficulty, e.shape)) continue;
                boolean forward = e.a == n;
                double c = difficulty == D_SHORTEST ? e.length : minutes(e.shape, e.length, forward ? e.ascent : -e.ascent);
                int m = forward ? e.b : e.a;
                if (best[n] + c < best[m]) {
                    best[m] = best[n] + c;
                    reachedBy[m] = new Object[] {e, forward};
                    queue.add(new double[] {m, best[m]});
                }
            }
        }
        if (best[to] == Double.MAX_VALUE) return null;
        List<Object[]> l = new ArrayList<>();
        for (int n = to; n != from; n = (Boolean) reachedBy[n][1] ? ((Edge) reachedBy[n][0]).a : ((Edge) reachedBy[n][0]).b) l.add(0, reachedBy[n]);
        return l;
    }

    private static Part walk(float[] from, float[] to) {
        Part p = new Part();
        p.length = distance(from, to);
        p.duration = p.length / WALK * 60;
        p.points.add(from);
        p.points.add(to);
        return p;
    }

    /** The parts of a route from start over the stops to end (lat, lon each); empty if there is none. */
    static List<Part> parts(float[] start, float[] end, List<float[]> stops, int difficulty) {
        initialize();
        List<float[]> all = new ArrayList<>();
        all.add(start);
        all.addAll(stops);
        all.add(end);
        List<Object[]> steps = new ArrayList<>();
        int previous = -1;
        for (float[] p : all) {
            int n = nearestVertex(p);
            if (n < 0) return new ArrayList<>();
            if (previous >= 0) {
                List<Object[]> l = path(previous, n, difficulty);
                if (l == null) return new ArrayList<>();
                steps.addAll(l);
            }
            previous = n;
        }
        List<Part> parts = new ArrayList<>();
        if (steps.isEmpty()) return parts;
        parts.add(walk(start, vertices.get(nearestVertex(start))));
        Part current = null;
        for (Object[] step : steps) {
            Edge e = (Edge) step[0];
            boolean forward = (Boolean) step[1];
            if (current == null || !current.shapes.get(0).equals(e.shape.id)) {
                current = new Part();
                current.shapes.add(e.shape.id);
                current.cls = e.shape.cls;
                current.points.add(vertices.get(forward ? e.a : e.b));
                parts.add(current);
            }
            current.length += e.length;
            current.duration += minutes(e.shape, e.length, forward ? e.ascent : -e.ascent);
            current.points.add(vertices.get(forward ? e.b : e.a));
        }
        parts.add(walk(vertices.get(nearestVertex(end)), end));
        return parts;
    }

    /** Metres from p to the stretch a-b, in a plane around p. */
    private static double distance(float[] p, float[] a, float[] b) {
        double k = Math.cos(Math.toRadians(p[0])), ax = (a[1] - p[1]) * k, ay = a[0] - p[0], bx = (b[1] - p[1]) * k, by = b[0] - p[0];
        double dx = bx - ax, dy = by - ay, t = dx == 0 && dy == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / (dx * dx + dy * dy)));
        return Math.hypot(ax + t * dx, ay + t * dy) * 111195;
    }

    /** The index of the part whose way passes nearest to the position. */
    static long progress(List<Part> parts, float[] position) {
        long best = 0;
        double nearest = Double.MAX_VALUE;
        for (int i = 0; i < parts.size(); i++) {
            List<float[]> l = parts.get(i).points;
            for (int j = 1; j < l.size(); j++)
                if (distance(position, l.get(j - 1), l.get(j)) < nearest) {
                    nearest = distance(position, l.get(j - 1), l.get(j));
                    best = i;
                }
        }
        return best;
    }

    /** The names of the shapes of search category "routing", the points the 3D router offers. */
    static List<String> routingPointNames() {
        List<String> names = new ArrayList<>();
        List<String> classes = Shapes.classesIn("routing");
        for (Shapes.Shape s : Shapes.shapes.values())
            if (classes.contains(s.cls)) names.add(s.name);
        return names;
    }
}
