// Part of the stand-in server: the endpoints of start and account: app/uinit, main/get, the logins,
// tags, profile completion.
//
// Rules:
// - mobile/getvericode (mobile, type "login" or "bind"): makes a 6-digit code, keeps it per mobile and
//   type in Store (Store.lastCode reads it, Store.useCode checks and uses it up), prints it with
//   System.out and sends nothing. A mobile that is not 11 digits starting with 1 is refused.
// - login/umobile (mobile, vericode): the "login" code must match; a new mobile gets a new account
//   (sex "2", i.e. not chosen yet), a known one its session.
// - login/weixin (openid, unionid, nickname, sex, headimgurl): the account with that openid or
//   unionid; a new one takes the WeChat nickname (also as its "wx") and avatar, and its sex from
//   WeChat's (1 male -> "0", 2 female -> "1", else "2").
// - login/aliMobileLogin (aliToken): the one-tap stand-in's token is the phone number itself
//   (PhoneNumberAuthHelper.setTestToken("13800000001")); that number then logs in as with
//   login/umobile. Any other token is refused.
// - user/gettags: the seed's tags; user/choicetags (uid, tid "1,3" or "-1", nickname): saves the
//   tags and the nickname on the user.
// - userinfo/newedit (uid, sex, nickname, headimgurl): saves them on the user; the sex can be set
//   once (from "2" to "0" or "1") and never changed after.
// Every login starts a new session on the account (new token and ts) and clears an expired mark.
package com.renrivo.manliao.mychat.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

import static com.renrivo.manliao.mychat.stub.Store.str;

class AccountApi {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private final StubServer s;

    AccountApi(StubServer s) {
        this.s = s;
        s.api("app/uinit", req -> new JsonObject());
        s.api("main/get", req -> s.store.seed.getAsJsonObject("version"));
        s.api("login/guest", req -> {
            JsonObject fields = new JsonObject();
            fields.addProperty("android_id", req.opt("android_id", ""));
            fields.addProperty("sex", "0");
            fields.addProperty("nickname", "游客");
            return s.store.loginAnswer(s.store.newUser(fields));
        });

        s.api("mobile/getvericode", req -> {
            String mobile = mobile(req.p("mobile"));
            String type = req.p("type");
            if (!type.equals("login") && !type.equals("bind")) throw new StubServer.Fail("1002", "验证码类型错误");
            String code = s.store.newCode(mobile, type);
            System.out.println("SMS code for " + mobile + " (" + type + "): " + code);
            return new JsonObject();
        });
        s.api("login/umobile", req -> {
            String mobile = mobile(req.p("mobile"));
            s.store.useCode(mobile, "login", req.p("vericode"));
            return login(byMobile(mobile));
        });
        s.api("login/aliMobileLogin", req -> {
            String token = req.p("aliToken");
            if (!MOBILE.matcher(token).matches()) throw new StubServer.Fail("1005", "一键登录失败，请使用验证码登录");
            return login(byMobile(token));
        });
        s.api("login/weixin", req -> {
            String openid = req.opt("openid", "");
            String unionid = req.opt("unionid", "");
            if (openid.isEmpty() && unionid.isEmpty()) throw new StubServer.Fail("1006", "微信登录失败");
            JsonObject u = null;
            for (JsonObject x : s.store.users.values()) {
                if (!openid.isEmpty() && openid.equals(str(x, "openid")) || !unionid.isEmpty() && unionid.equals(str(x, "unionid"))) {
                    u = x;
                    break;
                }
            }
            if (u == null) {
                JsonObject f = new JsonObject();
                f.addProperty("openid", openid);
                f.addProperty("unionid", unionid);
                String nickname = req.opt("nickname", "");
                if (!nickname.isEmpty()) f.addProperty("nickname", nickname);
                f.addProperty("wx", nickname);
                f.addProperty("avatar", req.opt("headimgurl", ""));
                String sex = req.opt("sex", "0");
                f.addProperty("sex", sex.equals("1") ? "0" : sex.equals("2") ? "1" : "2");
                f.addProperty("province", req.opt("province", ""));
                f.addProperty("city", req.opt("city", ""));
                u = s.store.newUser(f);
            }
            return login(u);
        });

        s.api("user/gettags", req -> s.store.seed.getAsJsonArray("tags"));
        s.api("user/choicetags", req -> {
            JsonObject u = s.store.user(req.uid());
            String nickname = req.opt("nickname", "").trim();
            if (nickname.isEmpty()) throw new StubServer.Fail("1007", "昵称不能为空");
            JsonArray tags = new JsonArray();
            for (String tid : req.p("tid").split(",")) {
                if (tid.trim().equals("-1")) continue;
                boolean known = false;
                for (JsonElement t : s.store.seed.getAsJsonArray("tags")) {
                    known |= t.getAsJsonObject().get("tid").getAsString().equals(tid.trim());
                }
                if (!known) throw new StubServer.Fail("1008", "标签不存在");
                tags.add(Long.parseLong(tid.trim()));
            }
            u.add("tags", tags);
            u.addProperty("nickname", nickname);
            return new JsonObject();
        });
        s.api("userinfo/newedit", req -> {
            JsonObject u = s.store.user(req.uid());
            String sex = req.p("sex");
            if (!sex.equals("0") && !sex.equals("1")) throw new StubServer.Fail("1009", "请选择性别");
            String old = str(u, "sex");
            if ((old.equals("0") || old.equals("1")) && !old.equals(sex)) {
                throw new StubServer.Fail("1010", "注册成功后性别不能修改");
            }
            String nickname = req.opt("nickname", "").trim();
            if (nickname.isEmpty()) throw new StubServer.Fail("1007", "昵称不能为空");
            u.addProperty("sex", sex);
            u.addProperty("nickname", nickname);
            String avatar = req.opt("headimgurl", "");
            if (!avatar.isEmpty()) u.addProperty("avatar", avatar);
            JsonObject bean = new JsonObject();
            for (String k : new String[]{"uid", "sex", "nickname", "avatar"}) bean.add(k, u.get(k));
            return bean;
        });
    }

    private static String mobile(String mobile) {
        if (!MOBILE.matcher(mobile.trim()).matches()) throw new StubServer.Fail("1002", "请输入正确的手机号");
        return mobile.trim();
    }

    /** The account bound to this mobile, or a new one (sex "2": to be completed). */
    private JsonObject byMobile(String mobile) {
        for (JsonObject u : s.store.users.values()) {
            if (str(u, "mobile").equals(mobile)) return u;
        }
        JsonObject f = new JsonObject();
        f.addProperty("mobile", Long.parseLong(mobile));
        return s.store.newUser(f);
    }

    /** A new session on the account, and its login answer. */
    private JsonObject login(JsonObject u) {
        s.store.newSession(u);
        u.addProperty("logins", u.has("logins") ? u.get("logins").getAsInt() + 1 : 1);
        s.store.expired.remove(u.get("uid").getAsString());
        return s.store.loginAnswer(u);
    }
}
