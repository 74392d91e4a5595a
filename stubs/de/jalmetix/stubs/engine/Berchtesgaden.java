package de.jalmetix.stubs.engine;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.jalmetix.scarpedAPI.BerchtesgadenServerRequestsCallback;
import de.jalmetix.scarpedAPI.scarpedAPIJNI;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Part of the stand-in for the native engine (libscarped-android): the Berchtesgaden server, with the
 * region's events calendar and the conditions of its paths, kept in data/berchtesgaden.json (a path is
 * a shape id of data/shapes.json). An update fetches the path conditions into the paths of the shape
 * database, stamps the time of the update and tells the registered callback from an engine thread; the
 * first update, when the callback registers, brings the events too. An event's dates are a day (from
 * today on) with a start and maybe an end time; times are local wall-clock times carried as UTC, as the
 * engine hands them to the app.
 */
final class Berchtesgaden {
    static final class Event {
        String title, description;
        /** Start and end of each date; an end of 0 is none. */
        final List<Date[]> dates = new ArrayList<>();
    }

    private static final JsonObject data = Engine.json("berchtesgaden.json");
    static final List<Event> events = new ArrayList<>();
    static volatile long lastUpdate;
    private static volatile long callback;

    static {
        for (JsonElement e : data.getAsJsonArray("events")) {
            JsonObject o = e.getAsJsonObject();
            Event event = new Event();
            event.title = o.get("title").getAsString();
            event.description = o.get("description").getAsString();
            for (JsonElement d : o.getAsJsonArray("dates")) {
                JsonArray a = d.getAsJsonArray();
                int day = a.get(0).getAsInt();
                event.dates.add(new Date[] {local(day, a.get(1).getAsString()), a.size() > 2 ? local(day, a.get(2).getAsString()) : new Date(0)});
            }
            events.add(event);
        }
    }

    private Berchtesgaden() {}

    /** The time of the day that many days from today. */
    private static Date local(int days, String time) {
        return Date.from(LocalDate.now().plusDays(days).atTime(LocalTime.parse(time)).toInstant(ZoneOffset.UTC));
    }

    static void register(long director) {
        callback = director;
        update(true);
    }

    static void update(boolean withEvents) {
        Missions.engine.execute(() -> {
            for (JsonElement e : data.getAsJsonArray("pathConditions")) {
                JsonObject o = e.getAsJsonObject();
                Shapes.Shape path = Shapes.get(o.get("shape").getAsBigInteger());
                if (path == null) continue;
                Shapes.Condition c = new Shapes.Condition();
                c.renderable = path.id;
                c.status = List.of(Shapes.CONDITIONS).indexOf(o.get("status").getAsString());
                c.text = o.get("text").getAsString();
                path.condition = c;
            }
            long now = System.currentTimeMillis();
            lastUpdate = now + TimeZone.getDefault().getOffset(now);
            BerchtesgadenServerRequestsCallback cb = Handles.get(callback);
            if (cb == null) return;
            scarpedAPIJNI.SwigDirector_BerchtesgadenServerRequestsCallback_onPathConditionsUpdated(cb);
            if (withEvents) scarpedAPIJNI.SwigDirector_BerchtesgadenServerRequestsCallback_onEventsUpdated(cb);
        });
    }
}
