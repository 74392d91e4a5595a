package de.jalmetix.stubs.engine;

import de.jalmetix.scarpedAPI.NetworkRequestsCallback;
import de.jalmetix.scarpedAPI.scarpedAPIJNI;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Part of the stand-in for the native engine (libscarped-android): its NetworkAPI with an in-process
 * content server in place of the app's. The server answers every URL from data/content/: the path
 * (made normal, so "html/../x.zip" is "x.zip") names a file there, and "<name>.zip" is the folder
 * data/content/<name>/ packed as a zip (fixed entry times, so its MD5 changes only with its files).
 * Update checks and transfers run on engine threads; AssetLoaderAPI.extractFile unpacks a zip.
 */
final class Network {
    /** NetworkFileUpdateCheckResult values. */
    static final int UPDATE_AVAILABLE = 0, UP_TO_DATE = 1, DOES_NOT_EXIST = 2;
    /** A transfer writes its file in this many steps, one every STEP_MILLIS. */
    static final int STEPS = 4, STEP_MILLIS = 50;

    static final class Transfer {
        volatile float progress;
        volatile boolean finished, succeeded, cancelled;
    }

    private Network() {}

    /** The server's answer to a GET of url, or null (not found). */
    static byte[] serve(String url) {
        try {
            Path base = Engine.dataFolder("content"), file = base.resolve(URI.create(url).normalize().getPath().replaceFirst("^/", "")).normalize();
            Path folder = Paths.get(file.toString().replaceFirst("\\.zip$", ""));
            if (!file.startsWith(base)) return null;
            return Files.isRegularFile(file) ? Files.readAllBytes(file) : file.toString().endsWith(".zip") && Files.isDirectory(folder) ? zip(folder) : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static byte[] zip(Path folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes); Stream<Path> walk = Files.walk(folder)) {
            List<Path> files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            for (Path f : files) {
                ZipEntry entry = new ZipEntry(folder.relativize(f).toString().replace('\\', '/'));
                entry.setTime(0);
                out.putNextEntry(entry);
                out.write(Files.readAllBytes(f));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String file) {
        try {
            return md5(Files.readAllBytes(Paths.get(file)));
        } catch (IOException e) {
            return "";
        }
    }

    /** Asks the server for url and compares its MD5 with the local file's; answers (local, url, md5, size, result). */
    static void check(String url, String local, long cb) {
        Coverages.engine.execute(() -> {
            byte[] served = serve(url);
            String md5 = served == null ? "" : md5(served);
            int result = served == null ? DOES_NOT_EXIST : md5.equals(md5(local)) ? UP_TO_DATE : UPDATE_AVAILABLE;
            NetworkRequestsCallback callback = Handles.get(cb);
            if (callback != null)
                scarpedAPIJNI.SwigDirector_NetworkRequestsCallback_onFileUpdateCheckComplete(callback, local, url, md5, served == null ? 0 : served.length, result);
        });
    }

    static Transfer get(String url, String target) {
        Transfer t = new Transfer();
        Coverages.engine.execute(() -> {
            byte[] served = serve(url);
            File file = new File(target);
            if (served != null) try (FileOutputStream out = new FileOutputStream(file)) {
                for (int step = 0; step < STEPS && !t.cancelled; step++) {
                    out.write(served, served.length * step / STEPS, served.length * (step + 1) / STEPS - served.length * step / STEPS);
                    t.progress = (step + 1f) / STEPS;
                    Thread.sleep(STEP_MILLIS);
                }
                t.succeeded = !t.cancelled;
            } catch (IOException | InterruptedException e) {
                t.succeeded = false;
            }
            if (!t.succeeded) file.delete();
            t.finished = true;
        });
        return t;
    }

    static boolean extract(String zip, String dir) {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(Paths.get(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                File f = new File(dir, e.getName());
                if (e.isDirectory()) continue;
                f.getParentFile().mkdirs();
                Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
