package de.jalmetix.stubs.engine;

import com.google.gson.Gson;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the native engine (libscarped-android): the Komoot server as a small in-process
 * replacement, and the engine's side of it. The server keeps each Komoot user's tours (seeded from
 * data/komoot.json, uploads added) in <base>/komoot/server.json; it answers a user whose access token the app
 * has set. Listed tours become temporary tracks of origin Komoot that hold the tour's start; downloading a
 * tour fills in its way. Which track shows which tour lies in <base>/komoot/tracks.json.
 */
final class Komoot {
    static final Object SERVER = "KomootServerRequests";
    static final String ORIGIN = "Komoot";

    static final class Tour {
        long id;
        String name = "", sport = "Hike";
        List<float[]> points = new ArrayList<>();
    }

    static final class State {
        long nextTour = 1;
        Map<String, List<Tour>> tours = new LinkedHashMap<>();
    }

    /** A request's result: HTTP-like code, error string and message ("" when fine). */
    static final class Result {
        int code = 200;
        String errorString = "", errorMessage = "";
    }

    private static final Gson gson = new Gson();
    private static State state;
    /** Tour id -> the track that shows it. */
    private static Map<Long, Integer> shown;
    private static String loadedFrom, user = "", token = "";

    private Komoot() {}

    private static File file(String name) {
        return new File(Engine.basePath + "/komoot", name);
    }

    @SuppressWarnings("unchecked")
    private static State state() {
        if (!String.valueOf(Engine.basePath).equals(loadedFrom)) {
            loadedFrom = String.valueOf(Engine.basePath);
            user = token = "";
            String saved = Tracks.read(file("server.json"));
            state = gson.fromJson(saved.isEmpty() ? new java.io.InputStreamReader(Engine.data("komoot.json"), StandardCharsets.UTF_8) : new java.io.StringReader(saved), State.class);
            for (List<Tour> l : state.tours.values())
                for (Tour t : l) state.nextTour = Math.max(state.nextTour, t.id + 1);
            String s = Tracks.read(file("tracks.json"));
            shown = new LinkedHashMap<>();
            if (!s.isEmpty()) for (Map.Entry<String, Double> e : ((Map<String, Double>) gson.fromJson(s, Map.class)).entrySet()) shown.put(Long.parseLong(e.getKey()), e.getValue().intValue());
        }
        return state;
    }

    private static void save() {
        try {
            Files.createDirectories(file("").toPath());
            Files.write(file("server.json").toPath(), gson.toJson(state()).getBytes(StandardCharsets.UTF_8));
            Files.write(file("tracks.json").toPath(), gson.toJson(shown).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Result failure(int code, String string, String message) {
        Result r = new Result();
        r.code = code;
        r.errorString = string;
        r.errorMessage = message;
        return r;
    }

    private static Result unauthorized() {
        return failure(401, "Unauthorized", "Not logged in to Komoot");
    }

    /** Logs the user in with the token; an empty one logs out and drops the listed tours not downloaded. */
    static synchronized void login(String userId, String accessToken) {
        state();
        user = userId;
        token = accessToken;
        if (token.isEmpty())
            for (int id : Tracks.ids()) {
                Tracks.Track t = Tracks.get(id);
                if (t.temporary && ORIGIN.equals(t.origin)) Tracks.delete(t);
            }
    }

    /** Lists the user's tours: those no track shows yet become temporary tracks, whose ids go to added. */
    static synchronized Result list(List<Integer> added) {
        if (token.isEmpty()) return unauthorized();
        for (Tour tour : state().tours.getOrDefault(user, new ArrayList<>())) {
            if (shown.containsKey(tour.id) && Tracks.find(shown.get(tour.id)) != null) continue;
            Tracks.Track t = new Tracks.Track();
            t.name = tour.name;
            t.type = tour.sport;
            t.origin = ORIGIN;
            t.temporary = true;
            float[] p = tour.points.get(0);
            t.samples.add(new Tracks.Sample(p[0], p[1], p[2], 0, 0));
            shown.put(tour.id, Tracks.add(t).id);
            added.add(t.id);
        }
        save();
        return new Result();
    }

    /** Fills the track of a listed tour with the tour's whole way. */
    static synchronized Result download(int trackId) {
        if (token.isEmpty()) return unauthorized();
        Tracks.Track t = Tracks.find(trackId);
        for (Tour tour : state().tours.getOrDefault(user, new ArrayList<>()))
            if (t != null && Integer.valueOf(trackId).equals(shown.get(tour.id))) {
                List<Tracks.Sample> samples = new ArrayList<>();
                for (float[] p : tour.points) samples.add(new Tracks.Sample(p[0], p[1], p[2], 0, 0));
                t.samples.clear();
                t.samples.addAll(samples);
                Tracks.changed(t);
                return new Result();
            }
        return failure(404, "Not found", "The tour is not on Komoot");
    }

    /** Makes a tour of the user from the track's samples. */
    static synchronized Result upload(int trackId) {
        if (token.isEmpty()) return unauthorized();
        Tracks.Track t = Tracks.find(trackId);
        if (t == null || t.samples.size() < 2) return failure(400, "Bad request", "The track has no way to upload");
        Tour tour = new Tour();
        tour.id = state().nextTour++;
        tour.name = t.name;
        tour.sport = t.type;
        for (Tracks.Sample s : t.samples) tour.points.add(new float[] {s.lat, s.lon, s.ele});
        state.tours.computeIfAbsent(user, k -> new ArrayList<>()).add(tour);
        shown.put(tour.id, trackId);
        save();
        return new Result();
    }
}
