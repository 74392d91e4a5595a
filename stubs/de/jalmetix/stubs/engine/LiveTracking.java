package de.jalmetix.stubs.engine;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import de.jalmetix.scarpedAPI.MultiLiveTrackingCallback;
import de.jalmetix.scarpedAPI.scarpedAPIJNI;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

/**
 * Part of the stand-in for the native engine (libscarped-android): multi live tracking. While it runs for a
 * uid, the user's positions go to the community server (Community), and the positions the server has of the
 * members of the user's active groups become live tracks (origin MLTSession), one a user, gathered in a
 * session; the sessions' tracks are listed in <persistents>/multilivetracking.json. Groups live on the
 * server: creating, inviting, kicking, leaving, finishing, renaming, pausing and accepting change them there
 * and are told to the registered MultiLiveTrackingCallback from the engine's thread.
 */
final class LiveTracking {
    /** The colours (RGBA) of the tracked users, by their index. */
    private static final float[][] COLORS = {{0.9f, 0.1f, 0.1f, 1}, {0.1f, 0.4f, 0.9f, 1}, {0.1f, 0.7f, 0.2f, 1}, {0.9f, 0.6f, 0f, 1},
            {0.6f, 0.1f, 0.8f, 1}, {0f, 0.7f, 0.7f, 1}, {0.5f, 0.3f, 0.1f, 1}, {0.9f, 0.2f, 0.6f, 1}};

    static final class Sessions {
        long next = 1;
        Map<Long, List<Integer>> tracks = new LinkedHashMap<>();
    }

    private static final Gson gson = new Gson();
    private static volatile boolean active;
    static volatile long uid = Community.NO_UID;
    private static volatile long callback;
    /** The live track of each user in this run. */
    private static final Map<Long, Integer> tracks = new LinkedHashMap<>();
    private static final Map<Long, Boolean> enabled = new ConcurrentHashMap<>();
    /** The names of friends the app gave the engine (the Bergwacht's team members). */
    static final Map<Long, String> friends = new ConcurrentHashMap<>();
    private static final AtomicLong nextMessage = new AtomicLong(1);
    private static long session;
    private static Sessions sessions;
    private static String loadedFrom;

    private LiveTracking() {}

    static boolean active() {
        sessions();
        return active;
    }

    static boolean communityMode() {
        return Community.settings.get("multiLiveTrackingCommunityMode").getAsBoolean();
    }

    static List<String> skills() {
        List<String> l = new ArrayList<>();
        for (JsonElement e : Community.settings.getAsJsonArray("skills")) l.add(e.getAsString());
        return l;
    }

    static void register(long director) {
        callback = director;
    }

    /** Hands an upcall to the registered MultiLiveTrackingCallback on the engine's thread. */
    static void tell(Consumer<MultiLiveTrackingCallback> upcall) {
        long cb = callback;
        Community.later(() -> {
            MultiLiveTrackingCallback c = Handles.get(cb);
            if (c != null) upcall.accept(c);
        });
    }

    /** The id of a push message the engine sends. */
    static long message() {
        return Handles.put(nextMessage.getAndIncrement());
    }

    private static File sessionsFile() {
        return Engine.persistentsFile("multilivetracking.json");
    }

    /** The sessions of the current persistents folder; a new folder is a new device, where nothing runs yet. */
    static synchronized Sessions sessions() {
        if (!Engine.persistentsPath().equals(loadedFrom)) {
            loadedFrom = Engine.persistentsPath();
            active = false;
            uid = Community.NO_UID;
            tracks.clear();
            enabled.clear();
            friends.clear();
            String saved = Tracks.read(sessionsFile());
            sessions = saved.isEmpty() ? new Sessions() : gson.fromJson(saved, Sessions.class);
        }
        return sessions;
    }

    private static void saveSessions() {
        try {
            Files.createDirectories(sessionsFile().getParentFile().toPath());
            Files.write(sessionsFile().toPath(), gson.toJson(sessions()).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- running --------------------------------------------------------------------------------

    /** Starts for uid; in community mode only for the logged-in user. False if it can't. */
    static synchronized boolean start(long who) {
        sessions();
        if (who == Community.NO_UID || communityMode() && Community.uid() != who) return false;
        stop();
        active = true;
        uid = who;
        tracks.clear();
        session = 0;
        tell(c -> scarpedAPIJNI.SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingLogin(c));
        tell(c -> scarpedAPIJNI.SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingStarted(c));
        for (Community.Group g : groups())
            if (!g.members.get(who).accepted) tell(c -> scarpedAPIJNI.SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingGroupInvited(c, g.gid));
        tell(c -> scarpedAPIJNI.SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingGroupsChecked(c));
        refresh();
        return true;
    }

    static synchronized void stop() {
        if (!active) return;
        for (int id : tracks.values())
            if (Tracks.find(id) != null) Tracks.store(Tracks.find(id));
        active = false;
        uid = Community.NO_UID;
        tell(c -> scarpedAPIJNI.SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingStopped(c));
        tell(c -> scarpedAPIJNI.SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingLogout(c));
    }

    /** A position of the user: it goes to the server, and the live tracks catch up with the server's positions. */
    static synchronized void sample(long who, float lat, float lon, float height, long time) {
        if (!active()) return;
        Community.Position p = new Community.Position();
        p.lat = lat;
        p.lon = lon;
        p.height = height;
        p.time = time;
        synchronized (Community.class) {
            Community.state().positions.computeIfAbsent(who, k -> new ArrayList<>()).add(p);
            Community.save();
        }
        refresh();
    }

    /** The users whose positions this user sees: the user and the members who accepted and are active in a group where the user is too. */
    private static Set<Long> visible() {
        Set<Long> users = new LinkedHashSet<>();
        users.add(uid);
        for (Community.Group g : groups()) {
            Community.Membership mine = g.members.get(uid);
            if (mine.accepted && mine.active)
                for (Map.Entry<Long, Community.Membership> m : g.members.entrySet())
                    if (m.getValue().accepted && m.getValue().active) users.add(m.getKey());
        }
        return users;
    }

    /** Appends the server's newer positions to the users' live tracks; another user's new track starts at the last one. */
    private static void refresh() {
        for (long u : visible()) {
            List<Community.Position> l;
            synchronized (Community.class) {
                l = new ArrayList<>(Community.state().positions.getOrDefault(u, new ArrayList<>()));
            }
            Tracks.Track t = tracks.containsKey(u) ? Tracks.find(tracks.get(u)) : null;
            boolean known = t != null;
            if (!known && u != uid && !l.isEmpty()) l = l.subList(l.size() - 1, l.size());
            long last = known && !t.samples.isEmpty() ? t.samples.get(t.samples.size() - 1).time : Long.MIN_VALUE;
            boolean added = false;
            for (Community.Position p : l) {
                if (p.time <= last) continue;
                if (t == null) t = track(u);
                Tracks.addSample(t, new Tracks.Sample(p.lat, p.lon, p.height, 0, p.time));
                added = true;
            }
            if (added && known) tell(c -> scarpedAPIJNI.SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingUserChanged(c, u));
            else if (added) tell(c -> scarpedAPIJNI.SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingUserAdded(c, u));
        }
    }

    /** A new live track of the user in this run's session. */
    private static Tracks.Track track(long who) {
        Tracks.Track t = new Tracks.Track();
        String name = Community.username(who);
        t.name = name.isEmpty() ? "UID " + who : name;
        t.origin = Tracks.MLT_SESSION;
        Tracks.store(Tracks.add(t));
        tracks.put(who, t.id);
        if (session == 0) session = sessions().next++;
        sessions().tracks.computeIfAbsent(session, k -> new ArrayList<>()).add(t.id);
        saveSessions();
        return t;
    }

    static synchronized int trackOf(long who) {
        return tracks.getOrDefault(who, -1);
    }

    /** The name the map shows for a live track: the friend's name given, else the username. */
    static String name(int trackId) {
        long who = uidOf(trackId);
        return friends.containsKey(who) ? friends.get(who) : Community.username(who);
    }

    static synchronized long uidOf(int trackId) {
        for (Map.Entry<Long, Integer> e : tracks.entrySet())
            if (e.getValue() == trackId) return e.getKey();
        return Community.NO_UID;
    }

    /** The users with a live track, {uid, track id} each; only the enabled ones if asked. */
    static synchronized List<long[]> users(boolean enabledOnly) {
        List<long[]> l = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : tracks.entrySet())
            if (!enabledOnly || enabled.getOrDefault(e.getKey(), true)) l.add(new long[] {e.getKey(), e.getValue()});
        return l;
    }

    static void enable(long who, boolean enable) {
        enabled.put(who, enable);
    }

    /** The user's place (from 1) among the tracked users, 0 if not tracked. */
    static synchronized long index(long who) {
        return new ArrayList<>(tracks.keySet()).indexOf(who) + 1;
    }

    static float[] color(long who, boolean selected) {
        float[] c = COLORS[(int) (Math.max(0, index(who) - 1) % COLORS.length)].clone();
        if (!selected) c[3] = 0.6f;
        return c;
    }

    /** The time (ms) of the user's last position, which goes to position (lat, lon); -1 without one. */
    static synchronized long lastUpdate(long who, float[] position) {
        Tracks.Track t = tracks.containsKey(who) ? Tracks.find(tracks.get(who)) : null;
        if (t == null || t.samples.isEmpty()) return -1;
        Tracks.Sample s = t.samples.get(t.samples.size() - 1);
        position[0] = s.lat;
        position[1] = s.lon;
        return s.time;
    }

    // ---- groups ---------------------------------------------------------------------------------

    /** Copies of the server's groups the user is a member of. */
    static synchronized List<Community.Group> groups() {
        List<Community.Group> l = new ArrayList<>();
        synchronized (Community.class) {
            for (Community.Group g : Community.state().groups.values())
                if (g.members.containsKey(uid)) l.add(gson.fromJson(gson.toJson(g), Community.Group.class));
        }
        return l;
    }

    private static void error(String message) {
        tell(c -> scarpedAPIJNI.SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingError(c, uid, message));
    }

    /** Runs a change of group gid on the server if the user may make it (owner: only its owners). */
    private static void change(long gid, boolean owner, Consumer<Community.Group> change) {
        synchronized (Community.class) {
            Community.Group g = Community.state().groups.get(gid);
            Community.Membership mine = g == null || !active ? null : g.members.get(uid);
            if (mine == null || owner && !mine.owner) {
                error(mine == null ? "Not a member of group " + gid : "Only the group's owner may do that");
                return;
            }
            change.accept(g);
            Community.save();
        }
    }

    private static Community.Membership member(boolean owner) {
        Community.Membership m = new Community.Membership();
        m.owner = m.accepted = m.active = owner;
        m.changed = System.currentTimeMillis();
        return m;
    }

    private static void told(long gid, String event) {
        tell(c -> {
            if (event.equals("added")) scarpedAPIJNI.SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingGroupAdded(c, gid);
            else if (event.equals("lost")) scarpedAPIJNI.SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingGroupLost(c, gid);
            else scarpedAPIJNI.SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingGroupChanged(c, gid);
        });
    }

    /** A new group owned by the user, the others invited. */
    static synchronized void create(String name, List<Long> members) {
        if (!active) {
            error("Multi live tracking is not running");
            return;
        }
        Community.Group g = new Community.Group();
        synchronized (Community.class) {
            g.gid = Community.state().nextGid++;
            g.name = name;
            g.owner = uid;
            g.members.put(uid, member(true));
            for (long m : members)
                if (Community.user(m) != null) g.members.putIfAbsent(m, member(false));
            Community.state().groups.put(g.gid, g);
            Community.save();
        }
        told(g.gid, "added");
    }

    static synchronized void invite(long gid, List<Long> members) {
        change(gid, true, g -> {
            for (long m : members)
                if (Community.user(m) != null) g.members.putIfAbsent(m, member(false));
            told(gid, "changed");
        });
    }

    static synchronized void kick(long gid, long member) {
        change(gid, true, g -> {
            g.members.remove(member);
            told(gid, member == uid ? "lost" : "changed");
        });
    }

    /** The user leaves; the group goes when nobody is left, else another member owns it if the owner left. */
    static synchronized void leave(long gid) {
        change(gid, false, g -> {
            g.members.remove(uid);
            if (g.members.isEmpty()) Community.state().groups.remove(gid);
            else if (g.owner == uid) {
                g.owner = g.members.keySet().iterator().next();
                g.members.get(g.owner).owner = true;
            }
            told(gid, "lost");
        });
        refresh();
    }

    /** The owner ends the group's session: the group is gone. */
    static synchronized void finish(long gid) {
        change(gid, true, g -> {
            Community.state().groups.remove(gid);
            told(gid, "lost");
        });
    }

    static synchronized void rename(long gid, String name) {
        change(gid, true, g -> {
            g.name = name;
            told(gid, "changed");
        });
    }

    /** The user pauses (false) or resumes sharing positions in the group; accepting an invitation also makes the user active. */
    static synchronized void setActive(long gid, boolean active, boolean accept) {
        change(gid, false, g -> {
            Community.Membership m = g.members.get(uid);
            m.active = active;
            m.accepted |= accept;
            m.changed = System.currentTimeMillis();
            told(gid, "changed");
        });
        refresh();
    }

    static String skill(long who) {
        Community.User u = Community.user(who);
        return u == null ? "" : u.skill;
    }

    static synchronized void setSkill(String skill) {
        synchronized (Community.class) {
            Community.User me = Community.user(uid);
            if (me == null) return;
            me.skill = skill;
            Community.save();
        }
        long who = uid;
        tell(c -> scarpedAPIJNI.SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingUserChanged(c, who));
    }
}
