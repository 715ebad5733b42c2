// Stand-in backend (the app's real server can't be had here): live rooms, RTC, chat-room members, follows, appraisal posts, treasure wishes and categories.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import standin.backend.StandInBackend.Fail;
import standin.backend.StandInBackend.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

final class LiveApi {
    private LiveApi() { }

    static void register(StandInBackend b) {
        Store s = b.store();

        // ---- rooms ----
        b.on("LiveRoom/GetList", r -> Store.page(s.where("liveRooms", m -> m.getIntValue("liveType") == r.i("LiveType")
                && (r.i("LiveCategoryId") == 0 || m.getIntValue("liveCategoryId") == r.i("LiveCategoryId"))).stream()
                .map(m -> room(s, m, r)).collect(Collectors.toList()), r.page(), r.size()));
        b.on("LiveRoom/GetAdvertisementList", r -> s.where("liveRooms", m -> m.getIntValue("isAdvertisement") == 1).stream()
                .map(m -> room(s, m, r)).collect(Collectors.toList()));
        b.on("FollowLiveRoom/GetList", r -> Store.page(s.where("follows", f -> f.getString("userId").equals(r.uid())).stream()
                .map(f -> s.find("liveRooms", "liveRoomId", f.getString("liveRoomId"))).filter(m -> m != null)
                .map(m -> room(s, m, r)).collect(Collectors.toList()), r.page(), r.size()));
        b.on("FollowLiveRoom/Add", r -> {
            String id = liveRoom(s, r).getString("liveRoomId");
            if (follow(s, r.uid(), id) == null) {
                JSONObject f = new JSONObject(true);
                f.put("userId", r.uid());
                f.put("liveRoomId", id);
                s.list("follows").add(f);
            }
            return id;
        });
        // The host is under the reserved .example domain, so no stream can be pulled from this
        // address.
        b.on("Live/GetPullStreamAddress", r -> "rtmp://live.example/live/" + liveRoom(s, r).getString("liveRoomId"));

        // ---- RTC ----
        b.on("Rtc/GetRtcAddress", r -> {
            JSONObject m = liveRoom(s, r);
            if (m.getString("userId").equals(r.uid())) { m.put("isLiving", 2); m.put("startLiveTime", Store.now()); }
            JSONObject t = new JSONObject(true);
            t.put("appId", "standin-rtc");
            t.put("channelId", m.getString("liveRoomId"));
            t.put("userId", r.uid());
            t.put("nonce", "N" + s.newId());
            t.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
            // The token is only the hex hash code of room id plus user id. It is not signed with
            // an RTC app key, and appId and gslb are fixed, so a real Aliyun RTC service would not
            // admit the caller.
            t.put("token", Integer.toHexString((m.getString("liveRoomId") + r.uid()).hashCode()));
            t.put("gslb", List.of("https://rgslb.rtc.example"));
            t.put("taskId", "task" + m.getString("liveRoomId"));
            m.put("_taskId", t.getString("taskId"));
            return t;
        });
        b.on("Rtc/AddLianMai", r -> {
            JSONObject m = hostRoom(s, r);
            m.put("isLianMai", r.p("LianMaiUserId") == null ? 0 : 1);
            m.put("_lianMaiUserId", r.p("LianMaiUserId"));
            return m.getIntValue("isLianMai");
        });
        b.on("Rtc/Update", r -> {
            JSONObject m = s.find("liveRooms", "_taskId", r.need("TaskId"));
            if (m == null) throw new Fail("任务不存在");
            m.put("_layout", r.i("I"));
            return r.i("I");
        });

        // ---- chat-room members ----
        b.on("ChatRoom/ExitChatRoom", r -> { JSONObject m = liveRoom(s, r); m.getJSONArray("_online").remove(r.uid()); return counts(m); });
        b.on("ChatRoom/ClearOnlineUser", r -> {
            JSONObject m = hostRoom(s, r);
            m.getJSONArray("_online").clear();
            return counts(m);
        });
        b.on("ChatRoom/GetChatRoomUserList/v2", r -> {
            JSONObject m = liveRoom(s, r);
            List<JSONObject> rows = new ArrayList<>();
            for (Object id : m.getJSONArray("_online")) {
                JSONObject u = s.user((String) id);
                if (u == null) continue;
                JSONObject o = new JSONObject(true);
                o.put("userId", u.getString("userId"));
                o.put("nickName", u.getString("nickName"));
                o.put("picture", u.getString("picture"));
                o.put("address", u.getString("address"));
                o.put("imUserName", u.getString("imUserName"));
                // the screen's codes: online 1 = gone; type 1 Android; flag 2 muted / 1 not; blacklist 2 in / 1 not
                o.put("online", 0);
                o.put("type", 1);
                o.put("flag", m.getJSONArray("_forbidden").contains(u.getString("imUserName")) ? 2 : 1);
                o.put("isLiveRoomBlacklist", m.getJSONArray("_blacklist").contains(u.getString("userId")) ? 2 : 1);
                rows.add(o);
            }
            return rows;
        });
        b.on("LiveRoomBlacklist/Add", r -> {
            JSONObject m = hostRoom(s, r);
            String who = r.need("LiveRoomBlacklistUserId");
            if (!m.getJSONArray("_blacklist").contains(who)) m.getJSONArray("_blacklist").add(who);
            return who;
        });
        b.on("LiveRoomBlacklist/Delete", r -> {
            JSONObject m = hostRoom(s, r);
            m.getJSONArray("_blacklist").remove(r.need("LiveRoomBlacklistUserId"));
            return r.p("LiveRoomBlacklistUserId");
        });
        b.on("ChatRoom/SetChatRoomUserForbiddenStatus", r -> {
            JSONObject m = hostRoom(s, r);
            JSONArray f = m.getJSONArray("_forbidden");
            String who = r.need("UserName");
            f.remove(who);
            if (r.i("Status") == 2) f.add(who);
            return r.i("Status");
        });

        // ---- appraisal, wishes, categories ----
        b.on("IdentificationTreasure/Get", r -> {
            JSONObject o = new JSONObject(true);
            o.put("cumulativeNumber", s.list("identifications").size());
            o.put("cumulativeUserNumber", s.where("identifications", x -> true).stream().map(x -> x.getString("userId")).distinct().count());
            return o;
        });
        b.on("IdentificationTreasurePicture/GetList", r -> Store.page(s.where("identifications", x ->
                (r.i("Flag") != 1 || x.getString("userId").equals(r.uid()))
                        && (r.i("CategoryId") == 0 || x.getIntValue("categoryId") == r.i("CategoryId"))
                        && (r.i("SourceChannelId") == 0 || x.getIntValue("sourceChannelId") == r.i("SourceChannelId")))
                .stream().sorted((x, y) -> y.getIntValue("id") - x.getIntValue("id")).collect(Collectors.toList()), r.page(), r.size()));
        b.on("IdentificationTreasurePicture/Add", r -> {
            JSONObject x = new JSONObject(true);
            x.put("id", s.newId());
            x.put("userId", r.uid());
            x.put("nickName", r.user.getString("nickName"));
            x.put("userPicture", r.user.getString("picture"));
            x.put("userLevel", r.user.getIntValue("level"));
            x.put("categoryId", r.i("CategoryId"));
            x.put("categoryName", categoryName(s, r.i("CategoryId")));
            x.put("sourceChannelId", r.i("SourceChannelId"));
            x.put("content", r.p("Content", ""));
            x.put("pictures", pictures(r.p("Pictures", "")));
            x.put("replyContent", "");
            x.put("time", Store.now());
            s.list("identifications").add(x);
            return x;
        });
        b.on("SourceChannel/GetList", r -> s.list("sourceChannels"));
        b.on("Category/GetList", r -> s.list("categories"));
        b.on("FindTreasure/GetList", r -> Store.page(s.where("findTreasures", x -> x.getString("userId").equals(r.uid())
                && (r.i("CategoryId") == 0 || x.getIntValue("categoryId") == r.i("CategoryId"))), r.page(), r.size()));
        b.on("FindTreasure/Add", r -> {
            JSONObject x = new JSONObject(true);
            x.put("id", s.newId());
            x.put("userId", r.uid());
            x.put("categoryId", r.i("CategoryId"));
            x.put("categoryName", categoryName(s, r.i("CategoryId")));
            x.put("categoryPicture", categoryPicture(s, r.i("CategoryId")));
            x.put("content", r.p("Content", ""));
            x.put("minPrice", r.p("MinPrice", ""));
            x.put("maxPrice", r.p("MaxPrice", ""));
            x.put("pictures", r.p("Pictures", ""));
            x.put("time", Store.now());
            s.list("findTreasures").add(x);
            return x;
        });
    }

    private static JSONObject liveRoom(Store s, Req r) {
        return s.need("liveRooms", "liveRoomId", r.need("LiveRoomId"), "直播间");
    }

    /** The room named by LiveRoomId, which must be the caller's own (host-only actions). */
    private static JSONObject hostRoom(Store s, Req r) {
        JSONObject m = r.p("LiveRoomId") == null ? s.find("liveRooms", "liveRoomId", r.user.getString("liveRoomId")) : liveRoom(s, r);
        if (m == null || !m.getString("userId").equals(r.uid())) throw new Fail("不是该直播间的主播");
        return m;
    }

    private static JSONObject follow(Store s, String uid, String roomId) {
        return s.where("follows", f -> f.getString("userId").equals(uid) && f.getString("liveRoomId").equals(roomId)).stream().findFirst().orElse(null);
    }

    /** A room row as the app reads it, with the live counts and the caller's follow flag. */
    private static JSONObject room(Store s, JSONObject m, Req r) {
        JSONObject v = Store.view(m);
        v.putAll(counts(m));
        v.put("isFollow", follow(s, r.uid(), m.getString("liveRoomId")) == null ? 0 : 1);
        return v;
    }

    private static JSONObject counts(JSONObject m) {
        int n = m.getJSONArray("_online").size();
        m.put("onlineUserNumber", n);
        m.put("realOnlineUserNumber", String.valueOf(n));
        JSONObject c = new JSONObject(true);
        c.put("onlineUserNumber", n);
        c.put("realOnlineUserNumber", String.valueOf(n));
        return c;
    }

    private static List<String> pictures(String s) {
        return Arrays.stream(s.split(",")).filter(p -> !p.isEmpty()).collect(Collectors.toList());
    }

    /** Walks the category tree for an id (top level or leaf). */
    private static JSONObject category(Store s, int id) {
        for (Object o : s.list("categories")) {
            JSONObject top = (JSONObject) o;
            if (top.getIntValue("categoryId") == id) return top;
            for (Object mid : top.getJSONArray("categoryResList"))
                for (Object leaf : ((JSONObject) mid).getJSONArray("categoryResList"))
                    if (((JSONObject) leaf).getIntValue("categoryId") == id) return (JSONObject) leaf;
        }
        return null;
    }

    private static String categoryName(Store s, int id) { JSONObject c = category(s, id); return c == null ? "" : c.getString("name"); }

    private static String categoryPicture(Store s, int id) { JSONObject c = category(s, id); return c == null ? "" : c.getString("picture"); }
}
