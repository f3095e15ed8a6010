// Part of the stand-in server: the endpoints of the me tab: profile, balance, visitors, profile editing, uploads, real name, binding, expense record, account deletion.
//
// Rules:
// - user/particular (uid): the profile of the "me" tab and of the profile editor; follow count (the
//   account's "follows"), fan count (accounts that follow it), photos, real-name record (status 3
//   "not started" when there is none) and "editauth": 0 while the nickname may be changed (always
//   for VIP, once a calendar month otherwise), 1 when this month's change is used up.
// - user/visitor (uid): how many visitors (the account's "visitors", newest first) and their avatars.
// - user/balance (uid): vip, end_time (the account's "vip_end"), coin and gold (diamonds).
// - app/getCosUploadKey: a temporary upload key (secret id, key, session token) valid for 30
//   minutes, for the bucket "avatar" of the file store.
// - upload (raw, ?name=<object>): POST/PUT stores the body under the object name when
//   secret_id and token are a key handed out above and not expired; GET serves the stored bytes.
//   A stored object is shown to clients at uploadUrl(name).
// - user/editinfo (uid, avatar, sex, birthday, nickname, prov, city, area, signature): a blank
//   nickname or one over 10 characters is refused; a nickname change needs editauth 0 (errno
//   2011 otherwise) and uses up the month's change of a non-VIP account; the sex, once chosen
//   ("0"/"1"), cannot change; the birthday is yyyy-MM-dd and not in the future (or empty); the
//   avatar is the current one, or the name of an object stored in the upload store.
// - user/realnameauth (uid, mobile, idcard, realname): refused when a record is under review or
//   approved, when the phone is not a mainland mobile, the ID number not a valid 18-digit number
//   or the name blank; else saved with status 0 (under review). Review happens outside the app:
//   a test sets "realname".status to 1 (approved) or 2 (refused).
// - mobile/bind (uid, mobile, code): the "bind" code from mobile/getvericode (AccountApi) must
//   match; a number bound to another account is refused; else it becomes the account's "mobile".
// - weixin/bind (uid, openid, unionid, access_token, nickname): an openid bound to another account
//   is refused; else the account keeps openid/unionid and shows the nickname as its "wx".
// - user/goldRecord (uid, page): the account's "gold_records" ({r_name, add_time, num}, newest
//   first), 10 a page, each with its month ("2024年03月"); other parts add records with record().
// - user/cancel (uid): deletes the account; its uid then answers 1099 like a lost session.
package com.renrivo.manliao.mychat.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import static com.renrivo.manliao.mychat.stub.Store.level;
import static com.renrivo.manliao.mychat.stub.Store.num;
import static com.renrivo.manliao.mychat.stub.Store.str;

public class MeApi {
    static final int RECORD_PAGE = 10;
    private static final Pattern MOBILE = Pattern.compile("^1[3-9][0-9]{9}$");
    private static final Pattern ID18 = Pattern.compile("^[1-9][0-9]{16}[0-9Xx]$");
    private final StubServer s;
    /** Upload keys handed out: secret id -> {token, expires (ms)}. */
    private final Map<String, String[]> keys = new HashMap<>();
    /** The upload store: object name -> bytes. */
    private final Map<String, byte[]> files = new HashMap<>();

    MeApi(StubServer s) {
        this.s = s;
        s.api("user/particular", req -> particular(s.store.user(req.uid())));
        s.api("user/visitor", req -> {
            JsonObject u = s.store.user(req.uid());
            JsonArray avatars = new JsonArray();
            JsonArray visitors = arr(u, "visitors");
            for (JsonElement e : visitors) {
                JsonObject v = s.store.users.get(e.getAsJsonObject().get("uid").getAsLong());
                if (v != null) avatars.add(str(v, "avatar"));
            }
            JsonObject out = new JsonObject();
            out.addProperty("visitornum", visitors.size());
            out.add("avatar", avatars);
            return out;
        });
        s.api("user/balance", req -> {
            JsonObject u = s.store.user(req.uid());
            JsonObject out = new JsonObject();
            out.addProperty("vip", num(u, "vip"));
            out.addProperty("end_time", str(u, "vip_end"));
            out.addProperty("coin", String.valueOf(num(u, "coin")));
            out.addProperty("gold", num(u, "gold"));
            return out;
        });
        s.api("app/getCosUploadKey", req -> {
            String id = "tmp" + UUID.randomUUID().toString().replace("-", "");
            String token = UUID.randomUUID().toString();
            long now = System.currentTimeMillis() / 1000;
            keys.put(id, new String[]{token, String.valueOf((now + 1800) * 1000)});
            JsonObject out = new JsonObject();
            out.addProperty("tmpSecretId", id);
            out.addProperty("tmpSecretKey", UUID.randomUUID().toString().replace("-", ""));
            out.addProperty("sessionToken", token);
            out.addProperty("startTime", now);
            out.addProperty("expiredTime", now + 1800);
            out.addProperty("bucket", "avatar");
            out.addProperty("region", "local");
            out.addProperty("requestId", UUID.randomUUID().toString());
            return out;
        });
        s.raw("upload", ex -> {
            Map<String, String> q = new HashMap<>();
            StubServer.parse(ex.getRequestURI().getRawQuery(), q);
            String name = q.getOrDefault("name", "");
            byte[] body = StubServer.readAll(ex.getRequestBody());
            String method = ex.getRequestMethod();
            if ("GET".equals(method)) {
                byte[] file;
                synchronized (s.store) {
                    file = files.get(name);
                }
                if (file == null) StubServer.send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", new byte[0]);
                else StubServer.send(ex, HttpURLConnection.HTTP_OK, "image/png", file);
                return;
            }
            boolean ok;
            synchronized (s.store) {
                String[] key = keys.get(q.getOrDefault("secret_id", ""));
                ok = !name.isEmpty() && key != null && key[0].equals(q.get("token"))
                        && Long.parseLong(key[1]) > System.currentTimeMillis();
                if (ok) files.put(name, body);
            }
            String answer = ok ? "{\"errno\":\"0\",\"errmsg\":\"\"}" : "{\"errno\":\"403\",\"errmsg\":\"上传凭证无效\"}";
            StubServer.send(ex, ok ? 200 : 403, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        });
        s.api("user/editinfo", req -> {
            JsonObject u = s.store.user(req.uid());
            String nickname = req.opt("nickname", "").trim();
            if (nickname.isEmpty()) throw new StubServer.Fail("2010", "昵称不能为空");
            if (nickname.length() > 10) throw new StubServer.Fail("2010", "昵称最多10个字");
            boolean rename = !nickname.equals(str(u, "nickname"));
            if (rename && editauth(u) != 0) throw new StubServer.Fail("2011", "本月修改昵称次数已达上限，开通VIP可无限修改");
            String sex = req.opt("sex", str(u, "sex"));
            String oldSex = str(u, "sex");
            if ((oldSex.equals("0") || oldSex.equals("1")) && !sex.equals(oldSex)) {
                throw new StubServer.Fail("2012", "注册成功后性别不能修改");
            }
            if (!sex.equals("0") && !sex.equals("1") && !sex.equals(oldSex)) throw new StubServer.Fail("2012", "性别有误");
            String birthday = req.opt("birthday", "");
            if (!birthday.isEmpty()) age(birthday);
            String avatar = req.opt("avatar", "");
            if (!avatar.isEmpty() && !avatar.equals(str(u, "avatar"))) {
                if (!files.containsKey(avatar)) throw new StubServer.Fail("2013", "头像未上传");
                avatar = uploadUrl(avatar);
            } else {
                avatar = str(u, "avatar");
            }
            if (rename) {
                JsonObject changes = new JsonObject();
                changes.addProperty("month", month());
                changes.addProperty("count", monthChanges(u) + 1);
                u.add("nick_changes", changes);
            }
            u.addProperty("nickname", nickname);
            u.addProperty("sex", sex);
            u.addProperty("birthday", birthday);
            u.addProperty("avatar", avatar);
            u.addProperty("avatar_type", 1);
            u.addProperty("prov", req.opt("prov", ""));
            u.addProperty("city", req.opt("city", ""));
            u.addProperty("area", req.opt("area", ""));
            u.addProperty("signature", req.opt("signature", ""));
            return new JsonObject();
        });
        s.api("user/realnameauth", req -> {
            JsonObject u = s.store.user(req.uid());
            long status = u.has("realname") ? num(u.getAsJsonObject("realname"), "status") : 3;
            if (status == 0) throw new StubServer.Fail("2021", "实名信息审核中，请耐心等待");
            if (status == 1) throw new StubServer.Fail("2021", "已完成实名认证");
            String mobile = req.p("mobile");
            String idcard = req.p("idcard");
            String realname = req.opt("realname", "").trim();
            if (!MOBILE.matcher(mobile).matches()) throw new StubServer.Fail("2022", "手机号格式有误");
            if (!validId(idcard)) throw new StubServer.Fail("2023", "身份证号有误");
            if (realname.isEmpty()) throw new StubServer.Fail("2024", "请填写真实姓名");
            JsonObject r = new JsonObject();
            r.addProperty("status", 0);
            r.addProperty("realname", realname);
            r.addProperty("mobile", mobile);
            r.addProperty("idcard", idcard.toUpperCase());
            u.add("realname", r);
            return new JsonObject();
        });
        s.api("mobile/bind", req -> {
            JsonObject u = s.store.user(req.uid());
            String mobile = req.p("mobile").trim();
            if (!mobile.matches("1\\d{10}")) throw new StubServer.Fail("1003", "手机号格式有误");
            for (JsonObject other : s.store.users.values()) {
                if (other != u && str(other, "mobile").equals(mobile)) {
                    throw new StubServer.Fail("2031", "该手机号已绑定其他账号");
                }
            }
            s.store.useCode(mobile, "bind", req.p("code"));
            u.addProperty("mobile", Long.parseLong(mobile));
            return new JsonObject();
        });
        s.api("weixin/bind", req -> {
            JsonObject u = s.store.user(req.uid());
            String openid = req.opt("openid", "");
            if (openid.isEmpty()) throw new StubServer.Fail("2032", "微信授权失败");
            for (JsonObject other : s.store.users.values()) {
                if (other != u && openid.equals(str(other, "openid"))) {
                    throw new StubServer.Fail("2033", "该微信已绑定其他账号");
                }
            }
            u.addProperty("openid", openid);
            u.addProperty("unionid", req.opt("unionid", ""));
            u.addProperty("wx", req.opt("nickname", "微信用户"));
            return new JsonObject();
        });
        s.api("user/goldRecord", req -> {
            JsonObject u = s.store.user(req.uid());
            int page = Math.max(1, Integer.parseInt(req.opt("page", "1")));
            JsonArray records = arr(u, "gold_records");
            JsonArray info = new JsonArray();
            for (int i = (page - 1) * RECORD_PAGE; i < Math.min(records.size(), page * RECORD_PAGE); i++) {
                JsonObject r = records.get(i).getAsJsonObject().deepCopy();
                String time = str(r, "add_time");
                r.addProperty("month", time.length() >= 7 ? time.substring(0, 4) + "年" + time.substring(5, 7) + "月" : "");
                info.add(r);
            }
            JsonObject out = new JsonObject();
            out.add("info", info);
            return out;
        });
        s.api("user/cancel", req -> {
            long uid = req.uid();
            s.store.user(uid);
            s.store.users.remove(uid);
            return new JsonObject();
        });
    }

    /** Adds a diamond record (e.g. "视频通话", -30) at the top of the account's expense record. */
    public static void record(JsonObject user, String name, long num) {
        JsonObject r = new JsonObject();
        r.addProperty("r_name", name);
        r.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        r.addProperty("num", num > 0 ? "+" + num : String.valueOf(num));
        JsonArray next = new JsonArray();
        next.add(r);
        next.addAll(arr(user, "gold_records"));
        user.add("gold_records", next);
    }

    /** The address at which the store serves an uploaded object. */
    String uploadUrl(String name) {
        try {
            return s.baseUrl() + "upload?name=" + URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject particular(JsonObject u) {
        long uid = u.get("uid").getAsLong();
        JsonObject info = new JsonObject();
        info.addProperty("avatar", str(u, "avatar"));
        info.addProperty("nickname", str(u, "nickname"));
        info.addProperty("sex", num(u, "sex"));
        String birthday = str(u, "birthday");
        info.addProperty("age", birthday.isEmpty() ? num(u, "age") : age(birthday));
        info.addProperty("birthday", birthday);
        info.addProperty("vip", num(u, "vip"));
        info.addProperty("signature", str(u, "signature"));
        info.add("level", level(u));
        info.addProperty("prov", str(u, "prov"));
        info.addProperty("city", str(u, "city"));
        info.addProperty("area", str(u, "area"));
        info.addProperty("avatar_type", u.has("avatar_type") ? num(u, "avatar_type") : 1);
        JsonObject out = new JsonObject();
        out.add("userinfo", info);
        out.addProperty("editauth", editauth(u));
        out.addProperty("status", num(u, "status"));
        JsonArray follows = arr(u, "follows");
        out.addProperty("followcount", follows.size());
        int fans = 0;
        for (JsonObject other : s.store.users.values()) {
            for (JsonElement e : arr(other, "follows")) {
                if (e.getAsLong() == uid) fans++;
            }
        }
        out.addProperty("fanscount", fans);
        JsonArray photos = new JsonArray();
        for (JsonElement e : arr(u, "photos")) {
            photos.add(str(e.getAsJsonObject(), "url"));
        }
        out.add("photos", photos);
        JsonObject realname;
        if (u.has("realname")) {
            realname = u.getAsJsonObject("realname").deepCopy();
        } else {
            realname = new JsonObject();
            realname.addProperty("status", 3);
        }
        out.add("realnameAuth", realname);
        return out;
    }

    private int editauth(JsonObject u) {
        return num(u, "vip") == 1 || monthChanges(u) < 1 ? 0 : 1;
    }

    private long monthChanges(JsonObject u) {
        if (!u.has("nick_changes")) return 0;
        JsonObject c = u.getAsJsonObject("nick_changes");
        return month().equals(str(c, "month")) ? num(c, "count") : 0;
    }

    private static String month() {
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }

    /** Age in full years of a yyyy-MM-dd birthday; refuses a bad or future date. */
    private static int age(String birthday) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(birthday);
        } catch (ParseException e) {
            throw new StubServer.Fail("2014", "生日格式有误");
        }
        if (date.after(new Date())) throw new StubServer.Fail("2014", "生日不能晚于今天");
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) age--;
        return Math.max(age, 0);
    }

    /** An 18-digit resident ID number with a real birth date and a matching check digit. */
    static boolean validId(String id) {
        if (!ID18.matcher(id).matches()) return false;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            if (format.parse(id.substring(6, 14)).after(new Date())) return false;
        } catch (ParseException e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return Character.toUpperCase(id.charAt(17)) == "10X98765432".charAt(sum % 11);
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }
}
