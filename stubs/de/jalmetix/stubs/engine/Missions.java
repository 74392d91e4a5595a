package de.jalmetix.stubs.engine;

import com.google.gson.JsonElement;
import android.os.Handler;
import android.os.Looper;
import com.google.gson.JsonObject;
import de.jalmetix.scarpedAPI.ELAAlpinMessageBrokerCallback;
import de.jalmetix.scarpedAPI.ELAAlpinServerRequestsCallback;
import de.jalmetix.scarpedAPI.scarpedAPIJNI;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Part of the stand-in for the native engine (libscarped-android): the Bergwacht mission server and its
 * message broker. The server knows the mountain rescue members (data/elaalpin.json, and every account
 * of the engine's login session that logs in) and the missions (those of data/elaalpin.json, created the
 * given hours ago, and those created here); it starts anew for each base folder the engine starts with.
 * The broker client, started with a logged-in user, sends requests that the server answers on the
 * engine's thread, telling the client on the app's main thread: first the result (the mission id, or why it was refused), then the events the change
 * brings to this client. A member's current mission is the live one he manages or is
 * on the team of; invited members wait in the mission's pending invites until they join or reject.
 */
final class Missions {
    /** ELAAlpinMissionState and ELAAlpinMessageBrokerResult numbers. */
    static final int NO_MISSION = 0, LIVE = 1, ENDED = 2, SUCCESS = 0, FAILURE = 2;
    static final BigInteger INVALID = BigInteger.ZERO;

    /** The engine thread that answers the partner servers' requests and calls back. */
    static ExecutorService engine = Engine.thread("engine-partners", false);

    static final class User {
        long uid, team;
        BigInteger region = BigInteger.valueOf(Regions.INVALID);
        String firstName = "", lastName = "", radioName = "";
        boolean active;
        Date joined = new Date(0), lastActivity = new Date(0);
        float[] position;
    }

    static final class Mission {
        BigInteger id = INVALID;
        int state = NO_MISSION;
        String title = "", description = "", personDescription = "";
        Date created = new Date(0);
        final List<Long> managers = new CopyOnWriteArrayList<>(), team = new CopyOnWriteArrayList<>(), invited = new CopyOnWriteArrayList<>();
        final List<BigInteger> devices = new CopyOnWriteArrayList<>();

        boolean member(long uid) {
            return managers.contains(uid) || team.contains(uid);
        }
    }

    static final Map<Long, User> users = new ConcurrentSkipListMap<>();
    static final ConcurrentSkipListMap<BigInteger, Mission> missions = new ConcurrentSkipListMap<>();
    /** The member the broker client is started for (0 while it is stopped). */
    static volatile long me;
    static volatile long serverCallback, brokerCallback;
    private static final AtomicInteger tasks = new AtomicInteger();
    private static String openedFor;

    interface Result {
        void tell(ELAAlpinMessageBrokerCallback cb, int result, int task, String text);
    }

    private Missions() {}

    static synchronized void open() {
        if (String.valueOf(Engine.basePath).equals(openedFor)) return;
        openedFor = String.valueOf(Engine.basePath);
        // the broker connection of the last base folder's session ends with it
        if (me != 0) stop();
        me = 0;
        users.clear();
        missions.clear();
        JsonObject data = Engine.json("elaalpin.json");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.uid = o.get("uid").getAsLong();
            u.team = o.get("team").getAsLong();
            u.region = BigInteger.valueOf(Regions.index(o.get("region").getAsString()));
            u.firstName = o.get("firstName").getAsString();
            u.lastName = o.get("lastName").getAsString();
            u.radioName = o.get("radioName").getAsString();
            users.put(u.uid, u);
        }
        for (JsonElement e : data.getAsJsonArray("missions")) {
            JsonObject o = e.getAsJsonObject();
            Mission m = new Mission();
            m.id = BigInteger.valueOf(missions.size() + 1);
            m.state = o.get("live").getAsBoolean() ? LIVE : ENDED;
            m.title = o.get("title").getAsString();
            m.description = o.get("description").getAsString();
            m.personDescription = o.get("personDescription").getAsString();
            m.created = new Date(System.currentTimeMillis() - o.get("hoursAgo").getAsLong() * 3600_000);
            for (JsonElement uid : o.getAsJsonArray("managers")) m.managers.add(uid.getAsLong());
            for (JsonElement uid : o.getAsJsonArray("team")) m.team.add(uid.getAsLong());
            missions.put(m.id, m);
        }
    }

    static User user(long uid) {
        User u = users.get(uid);
        if (u != null) return u;
        u = new User();
        u.uid = uid;
        return u;
    }

    /** An account that logged in is a member from then on. */
    static void member(long uid, String firstName, String lastName) {
        User u = users.computeIfAbsent(uid, k -> user(uid));
        u.firstName = firstName;
        u.lastName = lastName;
    }

    static Mission mission(BigInteger id) {
        Mission m = id == null ? null : missions.get(id);
        return m != null ? m : new Mission();
    }

    static Mission current() {
        for (Mission m : missions.values()) if (m.state == LIVE && m.member(me)) return m;
        return new Mission();
    }

    /** Ongoing (live) missions or all of them, the newest first. */
    static List<BigInteger> list(boolean ongoing) {
        List<BigInteger> ids = new ArrayList<>();
        for (Mission m : missions.values()) if (!ongoing || m.state == LIVE) ids.add(m.id);
        Collections.reverse(ids);
        return ids;
    }

    static void tellServer(Consumer<ELAAlpinServerRequestsCallback> upcall) {
        engine.execute(() -> {
            ELAAlpinServerRequestsCallback cb = Handles.get(serverCallback);
            if (cb != null) upcall.accept(cb);
        });
    }

    /** Pushes an event to the broker client, which hears it on the app's main thread (the app's screens
     * change their views in these upcalls, and BWUtils walks its listener list unguarded). */
    private static void push(Consumer<ELAAlpinMessageBrokerCallback> upcall) {
        long h = brokerCallback;
        new Handler(Looper.getMainLooper()).post(() -> {
            ELAAlpinMessageBrokerCallback cb = Handles.get(h);
            if (cb != null) upcall.accept(cb);
        });
    }

    /** Answers a request on the engine thread: refused (and nothing changes) while the check names a reason,
     * else the change is made, the result told with the mission's id and the change's events pushed. */
    private static void request(Result result, java.util.function.Supplier<String> check, java.util.function.Supplier<Mission> change) {
        engine.execute(() -> {
            String refusal = me == 0 ? "not connected" : check.get();
            int task = tasks.incrementAndGet();
            if (refusal != null) {
                push(cb -> result.tell(cb, FAILURE, task, refusal));
                return;
            }
            Mission m = change.get();
            List<Consumer<ELAAlpinMessageBrokerCallback>> changed = new ArrayList<>(events);
            events.clear();
            push(cb -> result.tell(cb, SUCCESS, task, m.id.toString()));
            changed.forEach(Missions::push);
        });
    }

    /** The events of the change being made (engine thread only). */
    private static final List<Consumer<ELAAlpinMessageBrokerCallback>> events = new ArrayList<>();

    static void start(long uid, boolean valid) {
        engine.execute(() -> {
            if (!valid) {
                push(cb -> scarpedAPIJNI.SwigDirector_ELAAlpinMessageBrokerCallback_onMessageBrokerError(cb, 401, "Unauthorized"));
                return;
            }
            me = uid;
            push(scarpedAPIJNI::SwigDirector_ELAAlpinMessageBrokerCallback_onMessageBrokerLogin);
            for (Mission m : missions.values())
                if (m.state == LIVE && m.invited.contains(uid))
                    push(cb -> scarpedAPIJNI.SwigDirector_ELAAlpinMessageBrokerCallback_onMissionInvitation(cb, m.id, m.title, m.managers.isEmpty() ? 0 : m.managers.get(0)));
        });
    }

    static void stop() {
        engine.execute(() -> {
            me = 0;
            push(scarpedAPIJNI::SwigDirector_ELAAlpinMessageBrokerCallback_onMessageBrokerLogout);
        });
    }

    static void create(String title, String description, String personDescription, List<Long> invited, List<BigInteger> devices) {
        request(scarpedAPIJNI::SwigDirector_ELAAlpinMessageBrokerCallback_onCreateMissionResult,
                () -> current().state == LIVE ? "already on a mission" : null, () -> {
            Mission m = new Mission();
            m.id = missions.isEmpty() ? BigInteger.ONE : missions.lastKey().add(BigInteger.ONE);
            m.state = LIVE;
            m.title = title;
            m.description = description;
            m.personDescription = personDescription;
            m.created = new Date();
            m.managers.add(me);
            m.devices.addAll(devices);
            missions.put(m.id, m);
            events.add(cb -> scarpedAPIJNI.SwigDirector_ELAAlpinMessageBrokerCallback_onMissionCreated(cb, m.id));
            for (long uid : invited) invite(m, uid);
            return m;
        });
    }

    private static void invite(Mission m, long uid) {
        if (m.member(uid) || m.invited.contains(uid)) return;
        m.invited.add(uid);
        events.add(cb -> scarpedAPIJNI.SwigDirector_ELAAlpinMessageBrokerCallback_onMemberInvited(cb, uid));
    }

    static void invite(long uid) {
        request(scarpedAPIJNI::SwigDirector_ELAAlpinMessageBrokerCallback_onInviteMembersResult, Missions::managerCheck, () -> {
            invite(current(), uid);
            return current();
        });
    }

    private static String managerCheck() {
        Mission m = current();
        return m.state != LIVE ? "no current mission" : !m.managers.contains(me) ? "not a manager of the mission" : null;
    }

    /** Removes a member from the team, or withdraws his invitation. */
    static void expel(long uid) {
        request(scarpedAPIJNI::SwigDirector_ELAAlpinMessageBrokerCallback_onExpelMemberResult, () -> {
            Mission m = current();
            return managerCheck() != null ? managerCheck() : !m.team.contains(uid) && !m.invited.contains(uid) ? "not on the mission" : null;
        }, () -> {
            Mission m = current();
            m.team.remove(uid);
            m.invited.remove(uid);
            events.add(cb -> scarpedAPIJNI.SwigDirector_ELAAlpinMessageBrokerCallback_onMemberExpelled(cb, me, uid, m.id.toString()));
            return m;
        });
    }

    static void join(BigInteger id) {
        request(scarpedAPIJNI::SwigDirector_ELAAlpinMessageBrokerCallback_onJoinMissionResult, () ->
                mission(id).state != LIVE ? "no live mission" : current().state == LIVE ? "already on a mission" : null, () -> {
            Mission m = mission(id);
            m.invited.remove(me);
            m.team.add(me);
            user(me).joined = new Date();
            long uid = me;
            events.add(scarpedAPIJNI::SwigDirector_ELAAlpinMessageBrokerCallback_onMissionJoined);
            events.add(cb -> scarpedAPIJNI.SwigDirector_ELAAlpinMessageBrokerCallback_onMemberJoined(cb, uid));
            return m;
        });
    }

    static void reject(BigInteger id) {
        request(scarpedAPIJNI::SwigDirector_ELAAlpinMessageBrokerCallback_onRejectMissionResult,
                () -> mission(id).invited.contains(me) ? null : "not invited", () -> {
            Mission m = mission(id);
            m.invited.remove(me);
            return m;
        });
    }

    static void leave() {
        request(scarpedAPIJNI::SwigDirector_ELAAlpinMessageBrokerCallback_onLeaveMissionResult,
                () -> current().state == LIVE ? null : "no current mission", () -> {
            Mission m = current();
            m.team.remove(me);
            m.managers.remove(me);
            events.add(scarpedAPIJNI::SwigDirector_ELAAlpinMessageBrokerCallback_onMissionLeft);
            return m;
        });
    }

    /** Ends the current mission for all its members. */
    static void terminate(String message) {
        request(scarpedAPIJNI::SwigDirector_ELAAlpinMessageBrokerCallback_onTerminateMissionResult, Missions::managerCheck, () -> {
            Mission m = current();
            m.state = ENDED;
            events.add(cb -> scarpedAPIJNI.SwigDirector_ELAAlpinMessageBrokerCallback_onMissionFinished(cb, message));
            return m;
        });
    }

    /** The member's position report: he is active from then on, with the report's time as his last activity. */
    static void position(float lat, float lon, long seconds) {
        engine.execute(() -> {
            if (me == 0) return;
            User u = users.computeIfAbsent(me, Missions::user);
            boolean wasActive = u.active;
            u.active = true;
            u.lastActivity = new Date(seconds * 1000);
            u.position = new float[] {lat, lon};
            long uid = me;
            if (!wasActive) push(cb -> scarpedAPIJNI.SwigDirector_ELAAlpinMessageBrokerCallback_onMemberActiveChanged(cb, uid));
        });
    }
}
