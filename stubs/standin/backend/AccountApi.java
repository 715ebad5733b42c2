// Stand-in backend (the app's real server can't be had here): version, SMS code, logins, user, uploads, lottery, invitations and other account-side endpoints.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import standin.backend.StandInBackend.Fail;
import standin.backend.StandInBackend.Part;
import standin.backend.StandInBackend.Req;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class AccountApi {
    private AccountApi() { }

    static void register(StandInBackend b) {
        Store s = b.store();

        b.on("Version/Get", r -> {
            JSONObject v = (JSONObject) s.object("version").clone();
            v.put("versionCode", s.newestVersionCode);
            return v;
        });
        // Nothing is sent by text message here: the code is kept in smsCodes for checkCode and
        // handed back as the reply's data.
        b.on("Sms/Send", r -> {
            String phone = r.need("PhoneNumber");
            if (!phone.matches("\\d{6,15}")) throw new Fail("手机号格式有误");
            String code = s.code();
            s.smsCodes.put(phone, code);
            return code;
        });
        b.on("Account/Login", r -> {
            String phone = r.need("UserName"), flag = r.p("Flag", "1");
            checkCode(s, phone, r.p("Code"));
            JSONObject u = s.userByPhone(phone);
            if (u == null && flag.equals("3")) {
                String pend = s.pending.get(phone);
                if (pend != null && !pend.equals(r.p("Token"))) throw new Fail("请重新获取验证码");
                u = newUser(s, phone, "用户" + phone.substring(Math.max(0, phone.length() - 4)));
                s.pending.remove(phone);
            }
            if (u == null) {
                String pend = s.code() + s.code();
                s.pending.put(phone, pend);
                r.code = 203;
                r.extra.put("msg", "该手机号尚未注册，请绑定或创建账号");
                return pend;
            }
            s.smsCodes.remove(phone);
            return login(s, u, r);
        });
        // The WeChat or LINE code is used as the account key as it stands. It is not exchanged
        // with the provider for a user id, as a real third-party login needs, so each new code
        // yields a new account.
        b.on("Account/WXLogin", r -> login(s, byThirdParty(s, "_wx", r.need("Code"), "微信用户"), r));
        b.on("Account/LineLogin", r -> login(s, byThirdParty(s, "_line", r.need("Code"), "LINE用户"), r));
        b.on("User/Get", r -> Store.view(r.user));
        b.on("User/Update", r -> {
            for (String[] f : new String[][]{{"NickName", "nickName"}, {"Address", "address"}, {"Introduction", "introduction"}, {"Picture", "picture"}})
                if (r.p(f[0]) != null) r.user.put(f[1], r.p(f[0]));
            return Store.view(r.user);
        });
        b.on("User/UpdatePhoneNumber", r -> {
            String phone = r.need("PhoneNumber");
            checkCode(s, phone, r.p("Code"));
            JSONObject other = s.userByPhone(phone);
            if (other != null && other != r.user) throw new Fail("该手机号已绑定其他账号");
            s.smsCodes.remove(phone);
            r.user.put("phoneNumber", phone);
            return phone;
        });
        b.on("UpLoad/UpLoadFile", r -> {
            if (r.files.isEmpty()) throw new Fail("没有文件");
            JSONObject o = new JSONObject(true);
            o.put("name", store(s, r.files.get(0), b));
            return o;
        });
        b.on("User/AddAuthentication", r -> {
            JSONObject a = new JSONObject(true);
            a.put("id", s.newId());
            a.put("userId", r.uid());
            for (String k : List.of("MDName", "MDAddress", "PersonInChargeName", "PersonInChargePhoneNumber")) a.put(k, r.p(k));
            JSONObject parts = new JSONObject(true);
            for (Part p : r.files) parts.put(p.name(), store(s, p, b));
            a.put("files", parts);
            a.put("time", Store.now());
            s.list("authentications").add(a);
            return a;
        });
        b.on("SysParameter/GetList", r -> {
            JSONObject o = new JSONObject(true);
            for (String n : r.need("Names").split(",")) o.put(n, s.object("sysParameters").getString(n));
            return o;
        });
        b.on("Advertisement/GetList", r -> s.where("advertisements", a -> a.getString("name").equals(r.p("Name"))));
        b.on("AdminUserCustomerService/Get", r -> s.object("customerService").getString("imUserName"));
        b.on("PaymentConfiguration/Get", r -> s.object("paymentConfiguration"));
        b.on("UserCoupon/GetList", r -> s.where("coupons", c -> c.getString("userId").equals(r.uid())));
        b.on("LuckDraw/GetNumber", r -> String.valueOf(r.user.getIntValue("luckDrawNumber")));
        b.on("LuckDraw/LuckDraw", r -> {
            int left = r.user.getIntValue("luckDrawNumber");
            if (left <= 0) throw new Fail("抽奖次数已用完");
            r.user.put("luckDrawNumber", left - 1);
            JSONArray prizes = s.list("prizes");
            int total = prizes.stream().mapToInt(p -> ((JSONObject) p).getIntValue("weight")).sum(), roll = s.random(total), k = 0;
            while (roll >= prizes.getJSONObject(k).getIntValue("weight")) roll -= prizes.getJSONObject(k++).getIntValue("weight");
            JSONObject prize = prizes.getJSONObject(k);
            JSONObject rec = new JSONObject(true);
            rec.put("userId", r.uid());
            rec.put("prizeIndex", k);
            rec.put("name", prize.getString("name"));
            rec.put("time", Store.now());
            s.list("luckDrawRecords").add(rec);
            return k == 0 ? "0" : k + ".0";
        });
        b.on("Invitation/GetList", r -> Store.page(s.where("users", u -> r.uid().equals(u.getString("_inviterId")))
                .stream().map(AccountApi::inviteRow).collect(Collectors.toList()), r.page(), r.size()));
        b.on("InvitationCommission/GetRankingList", r -> Store.page(s.where("users", u -> u.getDoubleValue("accumulatedCash") > 0).stream()
                .sorted(Comparator.comparingDouble((JSONObject u) -> u.getDoubleValue("accumulatedCash")).reversed())
                .map(AccountApi::inviteRow).collect(Collectors.toList()), r.page(), r.size()));
        b.on("Share/GetXCXQRCode", r -> "https://qr.example/xcx?page=" + r.p("Page", "") + "&scene=" + r.p("Scene", ""));
        b.on("Feedback/Add", r -> {
            r.need("Content");
            JSONObject f = new JSONObject(true);
            f.put("id", s.newId());
            f.put("userId", r.uid());
            for (String k : List.of("Flag", "Type", "Platform", "LiveRoomId", "Content", "Pictures")) f.put(k, r.p(k));
            f.put("time", Store.now());
            s.list("feedback").add(f);
            return f.getIntValue("id");
        });
    }

    private static void checkCode(Store s, String phone, String code) {
        String sent = s.smsCodes.get(phone);
        if (sent == null) throw new Fail("请先获取验证码");
        if (!sent.equals(code)) throw new Fail("验证码错误");
    }

    /** Issues a token for the user: data = token, plus top-level userId and experience. */
    private static Object login(Store s, JSONObject u, Req r) {
        StandInBackend.registerIm(u.getString("imUserName"), u.getString("imUserName"));
        r.extra.put("userId", u.getString("userId"));
        r.extra.put("experience", u.getIntValue("experience"));
        return s.newToken(u.getString("userId"));
    }

    /** The account a WeChat / LINE code stands for; a first login creates it (no phone yet, so the app asks to bind one). */
    private static JSONObject byThirdParty(Store s, String field, String code, String nick) {
        JSONObject u = s.find("users", field, code);
        if (u == null) {
            u = newUser(s, "", nick);
            u.put(field, code);
        }
        return u;
    }

    static JSONObject newUser(Store s, String phone, String nick) {
        String id = String.valueOf(s.newId());
        JSONObject u = new JSONObject(true);
        u.put("userId", id);
        u.put("nickName", nick);
        u.put("picture", "");
        u.put("phoneNumber", phone);
        u.put("address", "");
        u.put("introduction", "");
        u.put("level", 1);
        u.put("experience", 0);
        u.put("integral", 0);
        u.put("liveRoomId", "0");
        u.put("yxChatRoomId", "");
        u.put("chatRoomId", 0);
        u.put("imUserName", "im" + id);
        u.put("luckDrawNumber", 1);
        u.put("balance", 0);
        u.put("commission", 0);
        u.put("accumulatedCash", 0);
        s.users().add(u);
        StandInBackend.registerIm(u.getString("imUserName"), u.getString("imUserName"));
        return u;
    }

    private static JSONObject inviteRow(JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.put("userId", u.getString("userId"));
        o.put("nickName", u.getString("nickName"));
        o.put("picture", u.getString("picture"));
        o.put("accumulatedCash", u.getDoubleValue("accumulatedCash"));
        return o;
    }

    private static String store(Store s, Part p, StandInBackend b) {
        String ext = p.fileName().contains(".") ? p.fileName().substring(p.fileName().lastIndexOf('.')) : "";
        String name = s.newId() + ext;
        s.files.put(name, p.bytes());
        return b.baseUrl() + "files/" + name;
    }
}
