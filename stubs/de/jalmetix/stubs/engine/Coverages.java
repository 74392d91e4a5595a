package de.jalmetix.stubs.engine;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.jalmetix.scarpedAPI.OfflineCoverageDownloadCallback;
import de.jalmetix.scarpedAPI.scarpedAPIJNI;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Part of the stand-in for the native engine (libscarped-android): the offline 3D coverages. The
 * catalogue (id, name, size, associated region) is the "coverages" list of data/regions.json. A
 * download fetches the coverage's package from the in-process coverage server (its terrain data:
 * size bytes, made here) into <first download path>/<id>.part, on an engine thread, and renames it to
 * <id>.cov when complete; the listener then hears onDownloadComplete(index), or onDownloadError(index)
 * when it could not be written. A coverage's status is read from the download paths: .cov is
 * Available, a left .part is Error (an interrupted download), nothing is NotDownloaded.
 */
final class Coverages {
    /** OfflineCoverageAPI.CoverageStatus values. */
    static final int AVAILABLE = 0, DOWNLOADING = 1, ERROR = 4, NOT_DOWNLOADED = 5;
    static final long INVALID = 0xFFFFFFFFL;
    /** A download writes its package in this many steps, one every STEP_MILLIS. */
    static final int STEPS = 16, STEP_MILLIS = 50;

    static final class Coverage {
        final String id, name, region;
        final long size;
        volatile long bytes;
        volatile boolean downloading, stop;

        Coverage(JsonObject o) {
            id = o.get("id").getAsString();
            name = o.get("name").getAsString();
            region = o.get("region").getAsString();
            size = o.get("size").getAsLong();
        }
    }

    static final List<Coverage> list = new ArrayList<>();
    static final List<String> paths = new CopyOnWriteArrayList<>();
    /** Handle of the OfflineCoverageDownloadCallback the app registered (0: none). */
    static volatile long listener;
    static ExecutorService engine = Engine.thread("engine-downloads", true);

    static {
        for (JsonElement e : Regions.data.getAsJsonArray("coverages")) list.add(new Coverage(e.getAsJsonObject()));
    }

    private Coverages() {}

    static Coverage get(long i) { return i >= 0 && i < list.size() ? list.get((int) i) : null; }

    static long index(String id) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).id.equals(id)) return i;
        return INVALID;
    }

    private static File find(String file) {
        for (String p : paths) if (new File(p, file).exists()) return new File(p, file);
        return null;
    }

    static int status(long i) {
        Coverage c = get(i);
        if (c == null) return NOT_DOWNLOADED;
        if (c.downloading) return DOWNLOADING;
        return find(c.id + ".cov") != null ? AVAILABLE : find(c.id + ".part") != null ? ERROR : NOT_DOWNLOADED;
    }

    static long bytes(long i) {
        int status = status(i);
        return status == DOWNLOADING ? get(i).bytes : status == AVAILABLE ? get(i).size : 0;
    }

    /** The coverages of a region: those associated with the region whose data it uses. */
    static List<Long> of(long region) {
        List<Long> l = new ArrayList<>();
        for (long i = 0; i < list.size(); i++) if (list.get((int) i).region.equals(Regions.regionName(region))) l.add(i);
        return l;
    }

    /** Coverage files in the download paths that the catalogue no longer has. */
    static int obsolete() {
        int n = 0;
        for (String p : paths) {
            String[] files = new File(p).list();
            if (files != null) for (String f : files) if (f.endsWith(".cov") && index(f.substring(0, f.length() - 4)) == INVALID) n++;
        }
        return n;
    }

    static void download(long i) {
        Coverage c = get(i);
        if (c == null || c.downloading) return;
        c.downloading = true;
        c.stop = false;
        c.bytes = 0;
        engine.execute(() -> {
            boolean ok = true;
            File part = paths.isEmpty() ? null : new File(paths.get(0), c.id + ".part");
            try {
                if (part == null) throw new IOException("no coverage download path");
                part.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(part)) {
                    byte[] step = new byte[(int) (c.size / STEPS + 1)];
                    while (c.bytes < c.size && !c.stop) {
                        int n = (int) Math.min(step.length, c.size - c.bytes);
                        out.write(step, 0, n);
                        c.bytes += n;
                        Thread.sleep(STEP_MILLIS);
                    }
                }
                if (c.stop) part.delete();
                else if (!part.renameTo(new File(part.getParentFile(), c.id + ".cov"))) throw new IOException("cannot store " + c.id);
            } catch (IOException | InterruptedException e) {
                ok = false;
            }
            c.downloading = false;
            OfflineCoverageDownloadCallback cb = Handles.get(listener);
            if (cb != null && !c.stop) {
                if (ok) scarpedAPIJNI.SwigDirector_OfflineCoverageDownloadCallback_onDownloadComplete(cb, i);
                else scarpedAPIJNI.SwigDirector_OfflineCoverageDownloadCallback_onDownloadError(cb, i);
            }
        });
    }

    static void stop(long i) {
        if (get(i) != null) get(i).stop = true;
    }

    /** Removes the coverage's data; a running download of it ends first. */
    static void remove(long i) {
        Coverage c = get(i);
        if (c == null) return;
        c.stop = true;
        for (String p : paths) {
            new File(p, c.id + ".cov").delete();
            new File(p, c.id + ".part").delete();
        }
    }
}
