// Stand-in backend (the app's real server can't be had here): the in-memory state, seeded from seed.json on each start and changed by the requests.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * All state is plain fastjson: {@link #list(String)} gives a named collection of the seed ("users", "goods",
 * "orders", "addresses", "liveRooms", ...), whose objects use the field names the app reads. Tests may read and
 * change it directly (synchronize on the store while the server runs).
 */
public final class Store {
    private final JSONObject data = new JSONObject(true);
    /** Newest app version code Version/Get reports; seeded from seed.json "version", tests may change it. */
    public volatile int newestVersionCode;
    /** phone number -> last code Sms/Send issued for it. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** token -> userId, for every token a login issued. */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone number -> pending token of a 203 answer (account not yet created). */
    final Map<String, String> pending = new HashMap<>();
    /** stored uploads: name -> bytes (served back under files/NAME). */
    public final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    Store() {
        reseed();
    }

    /** All state seeded anew from seed.json, in this same object (the handlers hold on to it). */
    synchronized void reseed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("standin/backend/seed.json not on the class path");
            data.clear();
            data.putAll(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        smsCodes.clear();
        tokens.clear();
        pending.clear();
        files.clear();
        nextId = 1000;
        newestVersionCode = data.getJSONObject("version").getIntValue("versionCode");
    }

    /** A named collection of the seed (created empty when the seed has none). */
    public JSONArray list(String name) {
        JSONArray a = data.getJSONArray(name);
        if (a == null) data.put(name, a = new JSONArray());
        return a;
    }

    /** A named single object of the seed ("version", "paymentConfiguration", "sysParameters", "customerService"). */
    public JSONObject object(String name) { return data.getJSONObject(name); }

    public JSONArray users() { return list("users"); }

    public JSONObject user(String userId) { return find("users", "userId", userId); }

    public JSONObject userByPhone(String phone) { return find("users", "phoneNumber", phone); }

    public JSONObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    /** First object of the list whose field, as text, equals value; null if none. */
    public JSONObject find(String list, String field, Object value) {
        for (Object o : list(list)) {
            JSONObject j = (JSONObject) o;
            if (j.get(field) != null && String.valueOf(j.get(field)).equals(String.valueOf(value))) return j;
        }
        return null;
    }

    JSONObject need(String list, String field, Object value, String what) {
        JSONObject j = find(list, field, value);
        if (j == null) throw new StandInBackend.Fail(what + "不存在");
        return j;
    }

    List<JSONObject> where(String list, Predicate<JSONObject> p) {
        return list(list).stream().map(o -> (JSONObject) o).filter(p).collect(Collectors.toList());
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), page * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    int newId() { return ++nextId; }

    String newToken(String userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }

    String code() { return String.format("%06d", random.nextInt(1_000_000)); }

    int random(int bound) { return random.nextInt(bound); }

    static String now() { return time(System.currentTimeMillis()); }

    static String time(long millis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)); }

    /** A user as the app's User/Get and list rows read it (fields starting with '_' are the server's own). */
    static JSONObject view(JSONObject o) {
        JSONObject v = new JSONObject(true);
        o.forEach((k, val) -> { if (!k.startsWith("_")) v.put(k, val); });
        return v;
    }

    /** Marks an order paid (what the payment provider's notice would do; the pay stand-ins pay nothing). */
    public synchronized void paid(String orderNumber) {
        JSONObject o = find("orders", "orderNumber", orderNumber);
        if (o != null && o.getIntValue("flag") == 1) { o.put("flag", 2); o.put("payTime", now()); }
    }

    /** Marks a goods or integral order shipped (the seller's side, not in the app). */
    public synchronized void ship(String list, int orderId) {
        JSONObject o = find(list, "orderId", orderId);
        if (o != null) o.put("flag", 3);
    }
}
