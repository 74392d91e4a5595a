package de.jalmetix.stubs.engine;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Part of the stand-in for the native engine (libscarped-android): its shape database, the POIs, tours,
 * webcams, huts, paths ... of data/shapes.json. A shape has an id, a class, a name, a group, its points
 * (lat, lon, height), attributes, and, for a path, a path condition. Classes are gathered in search
 * categories; a shape's category is the first one holding its class. Each category with an icon is a
 * shape layer (ids from 1, the root is 0) that the map shows while it is enabled; layers the app creates
 * hold renderables of its own. A shape's renderable id is its shape id.
 */
final class Shapes {
    static final String[] CONDITIONS = {"unknown", "green", "red", "red_and_blocked"};
    /** The open states getOpenStatus reports: 0 closed, 1 open, 2 unknown. */
    static final short UNKNOWN_OPEN_STATUS = 2;
    static final List<String> DIFFICULTIES = List.of("leicht", "mittel", "schwer");

    static final class Shape {
        BigInteger id;
        String cls, name;
        long group;
        short open = UNKNOWN_OPEN_STATUS;
        Condition condition;
        final Tracks.Track points = new Tracks.Track();
        final Map<String, String> attributes = new LinkedHashMap<>();
    }

    /** A path condition: the path's renderable, its status (a PathConditionStatus number) and text. */
    static final class Condition {
        BigInteger renderable = BigInteger.ZERO;
        int status;
        String text = "";
    }

    static final class Layer {
        long id, parent;
        String key, name = "", icon = "";
        boolean hidden;
        volatile boolean enabled = true;
        final List<String> classes = new ArrayList<>();
        final Set<BigInteger> renderables = ConcurrentHashMap.newKeySet();
    }

    /** One group run of an ordered shape list: the group and its name. */
    static final class OrderGroup {
        long group;
        String name;
    }

    private static final JsonObject data = Engine.json("shapes.json");
    static final Map<BigInteger, Shape> shapes = new LinkedHashMap<>();
    static final List<Layer> layers = new CopyOnWriteArrayList<>();
    static final Date openStatusDate = new Date();
    static volatile int pathStyle;
    static volatile String language;

    static {
        for (JsonElement e : data.getAsJsonArray("shapes")) {
            JsonObject o = e.getAsJsonObject();
            Shape s = new Shape();
            s.id = o.get("id").getAsBigInteger();
            s.cls = o.get("class").getAsString();
            s.name = o.get("name").getAsString();
            if (o.has("group")) s.group = o.get("group").getAsLong();
            if (o.has("open")) s.open = o.get("open").getAsShort();
            for (JsonElement p : o.getAsJsonArray("points")) {
                JsonArray a = p.getAsJsonArray();
                s.points.samples.add(new Tracks.Sample(a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat(), 0, 0));
            }
            if (o.has("attributes"))
                for (Map.Entry<String, JsonElement> a : o.getAsJsonObject("attributes").entrySet()) s.attributes.put(a.getKey(), a.getValue().getAsString());
            if (o.has("condition")) {
                s.condition = new Condition();
                s.condition.renderable = s.id;
                s.condition.status = List.of(CONDITIONS).indexOf(o.getAsJsonArray("condition").get(0).getAsString());
                s.condition.text = o.getAsJsonArray("condition").get(1).getAsString();
            }
            shapes.put(s.id, s);
        }
        for (Map.Entry<String, JsonElement> c : data.getAsJsonObject("categories").entrySet()) {
            JsonObject o = c.getValue().getAsJsonObject();
            if (!o.has("icon")) continue;
            Layer l = new Layer();
            l.id = layers.size() + 1;
            l.key = c.getKey();
            l.icon = o.get("icon").getAsString();
            for (JsonElement cls : o.getAsJsonArray("classes")) l.classes.add(cls.getAsString());
            layers.add(l);
        }
    }

    private Shapes() {}

    static Shape get(BigInteger id) {
        return id == null ? null : shapes.get(id);
    }

    static String lang() {
        return language != null ? language : Engine.language;
    }

    /** The name of a class, category or layer in the current language (else English, else the key). */
    static String translate(String section, String key) {
        JsonObject o = data.getAsJsonObject(section).getAsJsonObject(key);
        if (o == null) return key;
        JsonElement name = o.has(lang()) ? o.get(lang()) : o.get("en");
        return name == null ? key : name.getAsString();
    }

    static List<String> classesIn(String category) {
        JsonObject o = data.getAsJsonObject("categories").getAsJsonObject(category);
        List<String> classes = new ArrayList<>();
        if (o != null) for (JsonElement e : o.getAsJsonArray("classes")) classes.add(e.getAsString());
        return classes;
    }

    static List<String> categoriesOf(Shape s) {
        return data.getAsJsonObject("categories").keySet().stream().filter(c -> classesIn(c).contains(s.cls)).collect(Collectors.toList());
    }

    static String category(Shape s) {
        List<String> categories = categoriesOf(s);
        return categories.isEmpty() ? "" : categories.get(0);
    }

    static List<String> searchableAttributes(String cls) {
        JsonObject o = data.getAsJsonObject("classes").getAsJsonObject(cls);
        List<String> attributes = new ArrayList<>();
        if (o != null && o.has("searchable")) for (JsonElement e : o.getAsJsonArray("searchable")) attributes.add(e.getAsString());
        return attributes;
    }

    /** The class colour (RGBA, 0..1); mid grey for a class without one. */
    static float[] color(Shape s) {
        JsonObject o = data.getAsJsonObject("classes").getAsJsonObject(s.cls);
        if (o == null || !o.has("color")) return new float[] {0.5f, 0.5f, 0.5f, 1f};
        JsonArray c = o.getAsJsonArray("color");
        return new float[] {c.get(0).getAsFloat(), c.get(1).getAsFloat(), c.get(2).getAsFloat(), c.get(3).getAsFloat()};
    }

    static String groupName(long group) {
        JsonObject g = data.getAsJsonObject("groups").getAsJsonObject(Long.toString(group));
        return g == null ? "" : g.get("name").getAsString();
    }

    /** The group's camera: lat, lon, height, yaw, pitch, roll; NaN position when the group has none. */
    static float[] groupCamera(long group) {
        JsonObject g = data.getAsJsonObject("groups").getAsJsonObject(Long.toString(group));
        float[] camera = {Float.NaN, Float.NaN, 0, 0, 0, 0};
        if (g != null && g.has("camera"))
            for (int i = 0; i < camera.length; i++) camera[i] = g.getAsJsonArray("camera").get(i).getAsFloat();
        return camera;
    }

    // ---- filters and orders

    /** Every word of the text occurs (case-insensitive) in the name or a searchable attribute of the shape. */
    static Predicate<Shape> freeformText(String text) {
        String[] words = text.toLowerCase(Locale.ROOT).trim().split("\\s+");
        return s -> {
            StringBuilder all = new StringBuilder(s.name);
            for (String a : searchableAttributes(s.cls)) all.append('\n').append(s.attributes.getOrDefault(a, ""));
            String haystack = all.toString().toLowerCase(Locale.ROOT);
            for (String w : words) if (!haystack.contains(w)) return false;
            return true;
        };
    }

    /** The value a tour attribute starts with ("12.5 km" 12.5, "3:30 h" 3.5); null without one. */
    static Double number(Shape s, String attribute) {
        Matcher m = Pattern.compile("(\\d+(?:[.,]\\d+)?)(?::(\\d{2}))?").matcher(s.attributes.getOrDefault(attribute, ""));
        if (!m.find()) return null;
        return Double.parseDouble(m.group(1).replace(',', '.')) + (m.group(2) == null ? 0 : Integer.parseInt(m.group(2)) / 60.0);
    }

    /** Orders by the key, shapes without one last (in either direction). */
    static <T extends Comparable<T>> Comparator<Shape> by(java.util.function.Function<Shape, T> key, boolean ascending) {
        Comparator<T> order = ascending ? Comparator.naturalOrder() : Comparator.reverseOrder();
        return Comparator.comparing(key, Comparator.nullsLast(order));
    }

    static Comparator<Shape> byName(boolean ascending) {
        return by(s -> s.name.toLowerCase(Locale.ROOT), ascending);
    }

    static Comparator<Shape> byDifficulty(boolean ascending) {
        return by(s -> {
            int d = DIFFICULTIES.indexOf(s.attributes.getOrDefault("difficulty", ""));
            return d < 0 ? null : d;
        }, ascending);
    }

    /** Shapes whose name holds the text come first, the earlier it occurs the better; then by name. */
    static Comparator<Shape> byFirstOccurrence(String text, boolean ascending) {
        String t = text.toLowerCase(Locale.ROOT);
        return by(s -> {
            int i = s.name.toLowerCase(Locale.ROOT).indexOf(t);
            return i < 0 ? null : i;
        }, ascending).thenComparing(byName(true));
    }

    /** Metres from the position (lat, lon, height) to the shape's closest point. */
    static double distance(Shape s, double lat, double lon, double height) {
        Tracks.Sample p = new Tracks.Sample((float) lat, (float) lon, 0, 0, 0), c = Tracks.closest(s.points, p.lat, p.lon);
        if (c == null) return -1;
        double d = Tracks.distance(p, c), h = c.ele - height;
        return Math.sqrt(d * d + h * h);
    }

    /** The shapes the filter lets through, by group (in group order) and within a group by the order. */
    static List<BigInteger> filter(Predicate<Shape> filter, Comparator<Shape> order, long start) {
        Comparator<Shape> byGroup = Comparator.comparingLong(s -> s.group);
        List<BigInteger> ids = new ArrayList<>();
        shapes.values().stream().filter(filter).sorted(order == null ? byGroup : byGroup.thenComparing(order)).skip(start).forEach(s -> ids.add(s.id));
        return ids;
    }

    /** The group runs of the shapes of the classes (as filter lists them) and where each starts; none if no
     * shape of them has a group. */
    static List<OrderGroup> groupOrder(List<String> classes, List<Long> starts) {
        List<OrderGroup> groups = new ArrayList<>();
        List<BigInteger> ids = filter(s -> classes.contains(s.cls), null, 0);
        if (ids.stream().allMatch(id -> get(id).group == 0)) return groups;
        for (int i = 0; i < ids.size(); i++) {
            long group = get(ids.get(i)).group;
            if (!groups.isEmpty() && groups.get(groups.size() - 1).group == group) continue;
            OrderGroup g = new OrderGroup();
            g.group = group;
            g.name = groupName(group);
            groups.add(g);
            starts.add((long) i);
        }
        return groups;
    }

    // ---- layers

    static Layer layer(String keyOrName) {
        for (Layer l : layers) if (l.key.equals(keyOrName) || name(l).equals(keyOrName)) return l;
        return null;
    }

    static Layer layer(long id) {
        for (Layer l : layers) if (l.id == id) return l;
        return null;
    }

    static String name(Layer l) {
        return l.name.isEmpty() ? translate("categories", l.key) : l.name;
    }

    static List<BigInteger> shapeIds(Layer l) {
        return l == null ? new ArrayList<>() : filter(s -> l.classes.contains(s.cls), null, 0);
    }

    static List<BigInteger> renderables(Layer l) {
        List<BigInteger> ids = shapeIds(l);
        if (l != null) ids.addAll(l.renderables);
        return ids;
    }

    static void enable(Layer l, boolean enabled) {
        if (l != null) l.enabled = enabled;
    }

    static synchronized boolean create(String key, String name, boolean hidden) {
        if (layer(key) != null) return false;
        Layer l = new Layer();
        l.id = layers.stream().mapToLong(x -> x.id).max().orElse(0) + 1;
        l.key = key;
        l.name = name;
        l.hidden = hidden;
        layers.add(l);
        return true;
    }
}
