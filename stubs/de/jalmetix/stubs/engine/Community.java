package de.jalmetix.stubs.engine;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.ChangeDataResult;
import de.jalmetix.scarpedAPI.LoggedInState;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.scarpedAPI.ResetResult;
import de.jalmetix.scarpedAPI.SyncTracksProgressCallback;
import de.jalmetix.scarpedAPI.scarpedAPIJNI;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the native engine (libscarped-android): the community server it talks to, as a
 * small in-process replacement, and the engine's login session. The server keeps its users, the tracks
 * uploaded to it (as GPX), shares, live-tracking groups and positions in <base>/community/server.json
 * (seeded from data/community.json: its users, and the tracks and shares under "server"); the session
 * (the logged-in uid) lies in <base>/community/session. Answers go to the app's callbacks from the
 * engine's thread, as the engine delivers them.
 */
final class Community {
    /** What stands behind every handle of the community server's requests object. */
    static final Object SERVER = "XLContentServerRequests";
    static final long NO_UID = 0;
    static final BigInteger NO_NID = BigInteger.ZERO;
    private static final Pattern MAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    static final class User {
        long uid, created;
        String username = "", email = "", password = "", firstName = "", lastName = "", bereitschaft = "", skill = "";
        boolean premium;
    }

    /** A track on the server: its owner, origin and GPX. */
    static final class Upload {
        long owner;
        String origin = "", gpx = "";
    }

    static final class Share {
        String nid;
        long sharer, recipient;
        boolean accepted;
    }

    static final class Membership {
        boolean accepted, active, owner;
        long changed;
    }

    static final class Group {
        long gid, owner;
        String name = "";
        Map<Long, Membership> members = new LinkedHashMap<>();
    }

    static final class Position {
        float lat, lon, height;
        long time;
    }

    static final class State {
        long nextUid = 1, nextNid = 1, nextGid = 1;
        Map<Long, User> users = new LinkedHashMap<>();
        Map<String, Upload> tracks = new LinkedHashMap<>();
        List<Share> shares = new ArrayList<>();
        Map<Long, Group> groups = new LinkedHashMap<>();
        Map<Long, List<Position>> positions = new LinkedHashMap<>();
    }

    /** An invitation to a track someone shared. */
    static final class Invite {
        BigInteger nid;
        long sharer;
        String sharerName, trackName;
    }

    /** A server response: HTTP-like status and message, an ActionResult number and what was asked for. */
    static final class Response {
        int status = 200, result = ActionResult.ACTION_OKAY.swigValue();
        String message = "";
        long uid = NO_UID;
        final List<Long> notified = new ArrayList<>();
        final List<Invite> invites = new ArrayList<>();
        BigInteger nid = NO_NID;
    }

    static final JsonObject settings = Engine.json("community.json");
    private static final Gson gson = new Gson();
    static ExecutorService engine = Engine.thread("engine-community", false);
    private static State state;
    private static long session = NO_UID;
    /** Whether the engine checked the session since it started (a logged-in check, login or logout); until then it is NotYetVerified. */
    private static boolean verified;
    private static String loadedFrom;

    private Community() {}

    /** Runs an answer on the engine's thread, after what was asked before. */
    static void later(Runnable r) {
        engine.execute(r);
    }

    static File file(String name) {
        return new File(Engine.basePath + "/community", name);
    }

    /** The server's state and the session of the current base folder; read when that folder changes. */
    static synchronized State state() {
        if (!String.valueOf(Engine.basePath).equals(loadedFrom)) {
            loadedFrom = String.valueOf(Engine.basePath);
            verified = false;
            String saved = Tracks.read(file("server.json"));
            state = saved.isEmpty() ? gson.fromJson(settings.get("server"), State.class) : gson.fromJson(saved, State.class);
            if (saved.isEmpty())
                for (JsonElement e : settings.getAsJsonArray("users")) {
                    User u = gson.fromJson(e, User.class);
                    state.users.put(u.uid, u);
                    state.nextUid = Math.max(state.nextUid, u.uid + 1);
                }
            String s = Tracks.read(file("session")).trim();
            session = s.isEmpty() ? NO_UID : Long.parseLong(s);
        }
        return state;
    }

    static synchronized void save() {
        write(file("server.json"), gson.toJson(state()));
    }

    private static void write(File f, String text) {
        try {
            Files.createDirectories(f.getParentFile().toPath());
            Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- users and the session ------------------------------------------------------------------

    static synchronized User user(long uid) {
        return state().users.get(uid);
    }

    /** The user of a username or mail address (either case), or null. */
    static synchronized User byLogin(String login) {
        for (User u : state().users.values())
            if (u.username.equalsIgnoreCase(login) || u.email.equalsIgnoreCase(login)) return u;
        return null;
    }

    static synchronized User me() {
        state();
        return user(session);
    }

    static synchronized long uid() {
        User me = me();
        return me == null ? NO_UID : me.uid;
    }

    private static synchronized void session(long uid) {
        state();
        session = uid;
        write(file("session"), uid == NO_UID ? "" : String.valueOf(uid));
    }

    static int loggedInState() {
        return (me() == null ? LoggedInState.NotLoggedIn : LoggedInState.LoggedIn).swigValue();
    }

    /** The session as the engine holds it: NotYetVerified until it was checked. */
    static synchronized int sessionState() {
        state();
        return verified ? loggedInState() : LoggedInState.NotYetVerified.swigValue();
    }

    /** The server's answer to a logged-in check, which verifies the session. */
    static synchronized int checkSession() {
        state();
        verified = true;
        return loggedInState();
    }

    static synchronized int login(String login, String password) {
        state();
        verified = true;
        User u = byLogin(login);
        if (u == null || !u.password.equals(password)) return LoginResult.WRONG_USERNAME_PASSWORD_COMBINATION.swigValue();
        session(u.uid);
        return LoginResult.LOGIN_OKAY.swigValue();
    }

    static synchronized int logout() {
        session(NO_UID);
        verified = true;
        return ActionResult.ACTION_OKAY.swigValue();
    }

    static synchronized int register(String username, String password, String email, String firstName, String lastName) {
        if (username.trim().isEmpty() || password.isEmpty() || !MAIL.matcher(email).matches()) return RegistrationResult.REGISTRATION_FAILURE.swigValue();
        if (byLogin(username) != null) return RegistrationResult.USERNAME_ALREADY_IN_USE.swigValue();
        if (byLogin(email) != null) return RegistrationResult.EMAIL_ALREADY_IN_USE.swigValue();
        User u = new User();
        u.uid = state().nextUid++;
        u.username = username.trim();
        u.password = password;
        u.email = email;
        u.firstName = firstName;
        u.lastName = lastName;
        u.created = System.currentTimeMillis();
        state().users.put(u.uid, u);
        save();
        return RegistrationResult.REGISTRATION_OKAY.swigValue();
    }

    /** Changes the logged-in user's data; an empty password keeps the old one. */
    static synchronized int changeProfile(String username, String email, String firstName, String lastName, String password) {
        User me = me(), byName = byLogin(username), byMail = byLogin(email);
        if (me == null) return ChangeDataResult.CHANGE_DATA_FAILURE_NOT_LOGGED_IN.swigValue();
        if (username.trim().isEmpty() || !MAIL.matcher(email).matches()) return ChangeDataResult.CHANGE_DATA_FAILURE.swigValue();
        if (byName != null && byName != me) return ChangeDataResult.CHANGE_DATA_FAILURE_USERNAME_ALREADY_IN_USE.swigValue();
        if (byMail != null && byMail != me) return ChangeDataResult.CHANGE_DATA_FAILURE_EMAIL_ALREADY_IN_USE.swigValue();
        me.username = username.trim();
        me.email = email;
        me.firstName = firstName;
        me.lastName = lastName;
        if (!password.isEmpty()) me.password = password;
        save();
        return ChangeDataResult.CHANGE_DATA_OKAY.swigValue();
    }

    /** The server mails a reset link to a user it knows. */
    static int resetPassword(String login) {
        return (byLogin(login) == null ? ResetResult.USERNAME_OR_EMAIL_DONT_EXIST : ResetResult.RESET_OKAY).swigValue();
    }

    static synchronized void setPremium(boolean premium) {
        User me = me();
        if (me != null && me.premium != premium) {
            me.premium = premium;
            save();
        }
    }

    static String username(long uid) {
        User u = user(uid);
        return u == null ? "" : u.username;
    }

    static synchronized long uidOf(String username) {
        for (User u : state().users.values())
            if (u.username.equalsIgnoreCase(username.trim())) return u.uid;
        return NO_UID;
    }

    static synchronized long uidOfMail(String mail) {
        for (User u : state().users.values())
            if (u.email.equalsIgnoreCase(mail.trim())) return u.uid;
        return NO_UID;
    }

    static synchronized List<User> users() {
        return new ArrayList<>(state().users.values());
    }

    /** Where the engine keeps the logged-in user's profile picture ("" when nobody is logged in). */
    static String picture() {
        long uid = uid();
        return uid == NO_UID ? "" : file("pictures/" + uid + ".jpg").getPath();
    }

    /** Takes the uploaded picture as the user's one; the upload's file is gone afterwards. */
    static int uploadPicture(String path) {
        File from = new File(path), to = new File(picture());
        if (uid() == NO_UID || !from.isFile()) return ActionResult.ACTION_LOCAL_FAILURE.swigValue();
        try {
            Files.createDirectories(to.getParentFile().toPath());
            Files.move(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return ActionResult.ACTION_LOCAL_FAILURE.swigValue();
        }
        return ActionResult.ACTION_OKAY.swigValue();
    }

    static int removePicture() {
        if (uid() == NO_UID) return ActionResult.ACTION_SERVER_FAILURE.swigValue();
        new File(picture()).delete();
        return ActionResult.ACTION_OKAY.swigValue();
    }

    // ---- tracks ---------------------------------------------------------------------------------

    private static boolean accepted(String nid, long uid) {
        for (Share s : state().shares)
            if (s.nid.equals(nid) && s.recipient == uid && s.accepted) return true;
        return false;
    }

    /** Whether a track goes to the server: a stored own, imported or routed one. */
    private static boolean uploadable(Tracks.Track t) {
        String group = Tracks.group(t.origin);
        return !t.temporary && !group.equals(Tracks.GROUP_KOMOOT) && !group.equals(Tracks.GROUP_MLT) && !group.equals(Tracks.GROUP_SHARED);
    }

    /**
     * Syncs the logged-in user's tracks (only those of ids when given): uploads the local ones the server
     * doesn't have, updates the own ones it has; with no ids also downloads the user's tracks and the
     * accepted shares the device lacks and removes local tracks the server no longer has. Tells cb each step.
     */
    static synchronized boolean sync(List<Integer> ids, SyncTracksProgressCallback cb) {
        User me = me();
        if (me == null) {
            if (cb != null) scarpedAPIJNI.SwigDirector_SyncTracksProgressCallback_onSyncFinished(cb, false);
            return false;
        }
        Set<BigInteger> local = new HashSet<>();
        for (int id : ids == null ? Tracks.ids() : ids) {
            Tracks.Track t = Tracks.find(id);
            if (t == null || !uploadable(t) && t.nid.equals(NO_NID)) continue;
            Upload u = state.tracks.get(t.nid.toString());
            if (t.nid.equals(NO_NID)) {
                t.nid = BigInteger.valueOf(state.nextNid++);
                u = new Upload();
                u.owner = me.uid;
                u.origin = t.origin;
                state.tracks.put(t.nid.toString(), u);
                u.gpx = Tracks.gpx(t);
                Tracks.changed(t);
                if (cb != null) scarpedAPIJNI.SwigDirector_SyncTracksProgressCallback_onTrackUploaded(cb, id);
            } else if (u != null && u.owner == me.uid) u.gpx = Tracks.gpx(t);
        }
        if (ids == null) {
            for (int id : Tracks.ids()) {
                Tracks.Track t = Tracks.get(id);
                if (t.nid.equals(NO_NID)) continue;
                if (state.tracks.containsKey(t.nid.toString())) local.add(t.nid);
                else {
                    Tracks.delete(t);
                    if (cb != null) scarpedAPIJNI.SwigDirector_SyncTracksProgressCallback_onTrackRemoved(cb, id);
                }
            }
            for (Map.Entry<String, Upload> e : state.tracks.entrySet()) {
                Upload u = e.getValue();
                if (local.contains(new BigInteger(e.getKey())) || u.owner != me.uid && !accepted(e.getKey(), me.uid)) continue;
                for (Tracks.Track t : download(e.getKey(), u, me))
                    if (cb != null) scarpedAPIJNI.SwigDirector_SyncTracksProgressCallback_onTrackDownloaded(cb, t.id);
            }
        }
        save();
        if (cb != null) scarpedAPIJNI.SwigDirector_SyncTracksProgressCallback_onSyncFinished(cb, true);
        return true;
    }

    /** Stores the server's track nid on the device: the user's own with its origin, someone else's as shared. */
    private static List<Tracks.Track> download(String nid, Upload u, User me) {
        List<Tracks.Track> l = Tracks.parse(u.gpx, null);
        for (Tracks.Track t : l) {
            t.images.clear();
            t.nid = new BigInteger(nid);
            t.origin = u.owner == me.uid ? u.origin : Tracks.SHARED;
            Tracks.store(Tracks.add(t));
        }
        return l;
    }

    /**
     * Deletes a track here and, when the server has it, there too (an own track with its shares, a shared
     * one only from the user's shares); a synced track needs a login. The ActionResult number, and whether
     * the local track is gone.
     */
    static synchronized int delete(int trackId, boolean[] deleted) {
        Tracks.Track t = Tracks.find(trackId);
        if (t == null) return ActionResult.ACTION_LOCAL_FAILURE.swigValue();
        if (!t.nid.equals(NO_NID)) {
            User me = me();
            if (me == null) return ActionResult.ACTION_SERVER_FAILURE.swigValue();
            String nid = t.nid.toString();
            Upload u = state.tracks.get(nid);
            if (u != null && u.owner == me.uid) {
                state.tracks.remove(nid);
                state.shares.removeIf(s -> s.nid.equals(nid));
            } else state.shares.removeIf(s -> s.nid.equals(nid) && s.recipient == me.uid);
            save();
        }
        Tracks.delete(t);
        deleted[0] = true;
        return ActionResult.ACTION_OKAY.swigValue();
    }

    // ---- shares ---------------------------------------------------------------------------------

    private static Response refused(int status, String message) {
        Response r = new Response();
        r.status = status;
        r.message = message;
        r.result = ActionResult.ACTION_SERVER_FAILURE.swigValue();
        return r;
    }

    /** Shares the track nid with the users; notified are those it wasn't shared with before. */
    static synchronized Response share(BigInteger nid, List<Long> uids) {
        User me = me();
        if (me == null) return refused(401, "Not logged in");
        Upload u = state().tracks.get(nid.toString());
        if (u == null) return refused(404, "The track is not on the server");
        Response r = new Response();
        for (long uid : uids) {
            boolean known = user(uid) != null && uid != me.uid;
            for (Share s : state.shares) known &= !(s.nid.equals(nid.toString()) && s.recipient == uid);
            if (!known) continue;
            Share s = new Share();
            s.nid = nid.toString();
            s.sharer = me.uid;
            s.recipient = uid;
            state.shares.add(s);
            r.notified.add(uid);
        }
        save();
        return r;
    }

    /** The shares the logged-in user hasn't answered yet (none when nobody is logged in). */
    static synchronized Response invites() {
        long me = uid();
        Response r = new Response();
        for (Share s : state().shares) {
            Upload u = state.tracks.get(s.nid);
            if (s.recipient != me || s.accepted || u == null) continue;
            Invite i = new Invite();
            i.nid = new BigInteger(s.nid);
            i.sharer = s.sharer;
            i.sharerName = username(s.sharer);
            List<Tracks.Track> l = Tracks.parse(u.gpx, null);
            i.trackName = l.isEmpty() ? "" : l.get(0).name;
            r.invites.add(i);
        }
        return r;
    }

    /** Accepts (the track comes onto the device) or declines the logged-in user's share of nid. */
    static synchronized Response answer(BigInteger nid, boolean accepted) {
        User me = me();
        if (me == null) return refused(401, "Not logged in");
        Share share = null;
        for (Share s : state().shares)
            if (s.nid.equals(nid.toString()) && s.recipient == me.uid) share = s;
        if (share == null) return refused(404, "No such share");
        if (!accepted) state.shares.remove(share);
        else if (!share.accepted) {
            share.accepted = true;
            boolean here = false;
            for (int id : Tracks.ids()) here |= Tracks.get(id).nid.equals(nid);
            if (!here && state.tracks.containsKey(share.nid)) download(share.nid, state.tracks.get(share.nid), me);
        }
        save();
        Response r = new Response();
        r.nid = nid;
        return r;
    }
}
