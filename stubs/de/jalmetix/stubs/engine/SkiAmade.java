package de.jalmetix.stubs.engine;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.jalmetix.scarpedAPI.SkiAmadeServerRequestsCallback;
import de.jalmetix.scarpedAPI.scarpedAPIJNI;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for the native engine (libscarped-android): the SkiAmade server's weather for
 * its ski regions, kept in data/skiamade.json by region name (regions of data/regions.json): the
 * current weather code and text, temperature and snow height in the valley, the middle station and on
 * the mountain, and the daily forecasts from today on. Weather is fetched for every region when the
 * callback registers; each fetched region is dated with the time of the fetch and told to the callback
 * from an engine thread. Before that, or for another region, the
 * weather is empty (dated 0).
 */
final class SkiAmade {
    static final class Forecast {
        Date date;
        int code;
        float min, max;
    }

    static final class Weather {
        Date date = new Date(0);
        int code;
        String text = "";
        /** Valley, middle, mountain, as SkiAmadeWeatherLocation numbers them. */
        float[] temperature = new float[3], snow = new float[3];
        final List<Forecast> forecasts = new ArrayList<>();
    }

    private static final JsonObject data = Engine.json("skiamade.json");
    private static final Map<Long, Weather> weather = new ConcurrentHashMap<>();
    private static volatile long callback;

    private SkiAmade() {}

    static Weather weather(long region) {
        return weather.getOrDefault(region, new Weather());
    }

    static void register(long director) {
        callback = director;
        update();
    }

    static void update() {
        Missions.engine.execute(() -> {
            for (Map.Entry<String, JsonElement> r : data.getAsJsonObject("weather").entrySet()) {
                long region = Regions.index(r.getKey());
                JsonObject o = r.getValue().getAsJsonObject();
                Weather w = new Weather();
                w.date = new Date();
                w.code = o.get("code").getAsInt();
                w.text = o.get("text").getAsString();
                for (int i = 0; i < 3; i++) {
                    w.temperature[i] = o.getAsJsonArray("temperature").get(i).getAsFloat();
                    w.snow[i] = o.getAsJsonArray("snow").get(i).getAsFloat();
                }
                LocalDate day = LocalDate.now();
                for (JsonElement e : o.getAsJsonArray("forecasts")) {
                    JsonArray a = e.getAsJsonArray();
                    Forecast f = new Forecast();
                    f.date = Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
                    f.code = a.get(0).getAsInt();
                    f.min = a.get(1).getAsFloat();
                    f.max = a.get(2).getAsFloat();
                    w.forecasts.add(f);
                    day = day.plusDays(1);
                }
                weather.put(region, w);
                SkiAmadeServerRequestsCallback cb = Handles.get(callback);
                if (cb != null) scarpedAPIJNI.SwigDirector_SkiAmadeServerRequestsCallback_onWeatherUpdatedForRegion(cb, region);
            }
        });
    }
}
