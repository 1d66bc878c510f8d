// Part of the stand-in backend (see BackendServer): accounts — codes, register, the logins (password, code,
// third party + bound phone), passwords, user name, pay password, phone, certification, web login by QR,
// the account's details and push settings, and the IM sign.
package standin;

import java.util.HashMap;
import java.util.Map;

import standin.BackendServer.Fail;

final class Accounts {

    /** senType values the app sends with user/sendCode. */
    static final int CODE_BIND = 1, CODE_PASSWORD = 2, CODE_REGISTER = 3, CODE_LOGIN = 4, CODE_PAY = 5,
            CODE_CERTIFY = 6, CODE_MOBILE = 7;

    private final Db db;
    /** Web logins waiting for a scan: uuid → state ("new", "scanned", "confirmed"). */
    private final Map<String, String> webLogins = new HashMap<>();
    private final Map<String, Rec> webLoginUsers = new HashMap<>();

    Accounts(BackendServer s) {
        db = s.db;
        s.route("api/v1/user/mobileregister", c -> {
            boolean registered = db.userByMobile(c.str("mobile")) != null;
            // isRegist 0: the mobile has an account (code login, password reset); 1: it is free to register.
            return new Rec().with("isRegist", registered ? 0 : 1)
                    .with("message", registered ? "该手机号已注册" : "该手机号未注册");
        });
        s.route("api/v1/user/sendCode", c -> {
            String mobile = c.str("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Fail(40001, "请输入正确的手机号");
            db.issueCode(mobile, c.integer("senType"));
            return null;
        });
        s.route("api/v1/user/verification", c -> {
            boolean ok = db.useCode(c.str("phoneNum"), c.integer("senType"), c.str("verificarCode"));
            return new Rec().with("ok", ok).with("resultMsg", ok ? "验证成功" : "验证码错误");
        });
        s.route("api/v1/user/register", c -> {
            String mobile = c.str("account");
            if (db.userByMobile(mobile) != null) throw new Fail(40002, "该手机号已注册");
            if (!c.has("passWord")) throw new Fail(40003, "请输入密码");
            if (!db.useCode(mobile, CODE_REGISTER, c.str("sendCode"))) throw new Fail(40004, "验证码错误");
            Rec user = newUser(mobile);
            user.put("passWord", c.str("passWord"));
            return login(c, user);
        });
        s.route("api/v1/user/loginByPwd", c -> {
            Rec user = db.userByMobile(c.str("account"));
            if (user == null || !c.has("passWord") || !c.str("passWord").equals(user.str("passWord"))) {
                throw new Fail(40005, "账号或密码错误");
            }
            return login(c, user);
        });
        s.route("api/v1/user/loginByCode", c -> {
            String mobile = c.str("account");
            if (!db.useCode(mobile, CODE_LOGIN, c.str("verificarCode"))) throw new Fail(40004, "验证码错误");
            Rec user = db.userByMobile(mobile);
            if (user == null) user = newUser(mobile);
            return login(c, user);
        });
        s.route("api/v1/user/loginByOpenId", c -> {
            String key = openIdKey(c.str("loginType"));
            if (key == null) throw new Fail(40006, "不支持的登录方式");
            // WeChat sends its auth code, QQ its open id, Weibo its uid: each names the third-party account.
            String openId = c.has("openId") ? c.str("openId") : c.has("uid") ? c.str("uid") : "wx" + c.str("authCode");
            if (openId.isEmpty()) throw new Fail(40006, "授权失败");
            for (Rec u : db.users) if (u.str(key).equals(openId)) return login(c, u);
            // No account holds it yet: the app binds a phone first, with the open id handed back.
            throw new Fail(50001, "请绑定手机号", new Rec().with(key, openId));
        });
        s.route("api/v1/user/mobileBind", c -> {
            Rec user = db.userByMobile(c.str("mobile"));
            return user == null ? null : user.str("mobile");
        });
        s.route("api/v1/user/bindMobile", c -> {
            String mobile = c.str("mobile");
            String key = openIdKey(c.str("loginTypeEnum"));
            if (key == null || !c.has("openId")) throw new Fail(40006, "授权失败");
            if (!db.useCode(mobile, CODE_BIND, c.str("verificarCode"))) throw new Fail(40004, "验证码错误");
            Rec user = db.userByMobile(mobile);
            if (user == null) user = newUser(mobile);
            user.put(key, c.str("openId"));
            if (c.has("invitationCode")) user.put("invitationCode", c.str("invitationCode"));
            return login(c, user);
        });
        s.route("api/v1/user/validInvitationCode", c -> {
            for (Rec u : db.users) {
                if (u.str("invitationCode").equalsIgnoreCase(c.str("invitationCode"))) return null;
            }
            throw new Fail(40007, "邀请码无效");
        });
        s.route("api/vi/user/resetPwd", c -> {
            Rec user = db.userByMobile(c.str("mobile"));
            if (user == null) throw new Fail(40008, "该手机号未注册");
            if (!c.has("passWord")) throw new Fail(40003, "请输入密码");
            if (!db.useCode(c.str("mobile"), CODE_PASSWORD, c.str("sendCode"))) throw new Fail(40004, "验证码错误");
            user.put("passWord", c.str("passWord"));
            return null;
        });
        s.route("api/v1/updatePasswprd", c -> {
            Rec user = db.userByMobile(c.str("mobile"));
            if (user == null) throw new Fail(40008, "该手机号未注册");
            if (!db.useCode(c.str("mobile"), CODE_PASSWORD, c.str("sendCode"))) throw new Fail(40004, "验证码错误");
            user.put("passWord", c.str("newPassword"));
            return null;
        });
        s.route("api/v1/getAccountByUserName", c -> {
            boolean taken = false;
            for (Rec u : db.users) taken |= u.str("userName").equals(c.str("userName"));
            return raw(200, "成功", taken ? 1 : 0);
        });
        s.route("api/v1/updateAccount", c -> {
            Rec user = c.sessionUser();
            if (user == null) return raw(10000, "请先登录", null);
            if (c.has("userName")) {
                for (Rec u : db.users) {
                    if (u != user && u.str("userName").equals(c.str("userName"))) {
                        return raw(200, "成功", "{\"ok\":false,\"resultMsg\":\"该用户名已经存在\"}");
                    }
                }
                user.put("userName", c.str("userName"));
                user.put("isUpdateName", 1);
            }
            if (c.has("payPassword")) {
                if (!db.useCode(user.str("mobile"), CODE_PAY, c.str("sendCode"))) {
                    return raw(200, "成功", "{\"ok\":false,\"resultMsg\":\"验证码错误\"}");
                }
                user.put("payPassword", c.str("payPassword"));
            }
            return raw(200, "成功", "{\"ok\":true,\"resultMsg\":\"修改成功\"}");
        });
        s.route("api/v1/user/validOldMobile", c -> {
            Rec user = c.caller("userId");
            if (!user.str("mobile").equals(c.str("mobile"))) throw new Fail(40009, "与当前绑定的手机号不一致");
            if (!db.useCode(c.str("mobile"), CODE_MOBILE, c.str("verificarCode"))) throw new Fail(40004, "验证码错误");
            user.put("mobileVerified", true);
            return null;
        });
        s.route("api/v1/user/changeMobile", c -> {
            Rec user = c.caller("userId");
            if (!user.bool("mobileVerified")) throw new Fail(40010, "请先验证原手机号");
            if (db.userByMobile(c.str("mobile")) != null) throw new Fail(40002, "该手机号已注册");
            if (!db.useCode(c.str("mobile"), CODE_MOBILE, c.str("verificarCode"))) throw new Fail(40004, "验证码错误");
            user.put("mobile", c.str("mobile"));
            user.remove("mobileVerified");
            return new Rec().with("statusCode", "200").with("resultMsg", "修改成功");
        });
        s.route("api/v1/user/logout", c -> {
            Rec user = c.sessionUser();
            if (user != null) db.sessions.values().removeIf(u -> u == user);
            return null;
        });
        s.route("api/v1/im/getSign", c -> {
            Rec user = db.userByUuid(c.str("account"));
            if (user == null) throw new Fail(40011, "账号不存在");
            // The app cuts the sign out of "{sign=…}", the text form of this object.
            return new Rec().with("sign", "sig" + Integer.toHexString(user.str("uuid").hashCode()));
        });
        s.route("api/v1/user/getAccountInfo", c -> {
            Rec user = db.userById(c.lng("id"));
            if (user == null) throw new Fail(40011, "账号不存在");
            return details(user, c.sessionUser());
        });
        s.route("api/v1/user/updateAccount", c -> {
            Rec user = c.caller("id");
            for (String k : new String[]{"nickName", "autograph", "headPortraitUuid", "schoolName",
                    "companyName", "homeBackground"}) {
                if (c.params.containsKey(k) && c.params.get(k) != null) user.put(k, c.str(k));
            }
            // The app sends the day as yyyy-MM-dd and reads it back as epoch milliseconds.
            if (c.has("birthday")) user.put("birthday", String.valueOf(java.sql.Date.valueOf(c.str("birthday")).getTime()));
            if (c.params.containsKey("sex")) user.put("sex", c.integer("sex"));
            if (c.params.containsKey("education")) user.put("education", c.integer("education"));
            return null;
        });
        s.route("api/v1/user/isRealName", c -> {
            Rec user = c.caller("userId");
            return new Rec().with("realNameType", user.lng("realNameType")).with("realNameStatus", user.lng("realNameAuth"));
        });
        s.route("api/v1/user/personalAuthentication", c -> certify(c, "idCardNo", "idCardFacePhoto", "idCardOppositePhoto"));
        s.route("api/v1/user/enterpriseAuthentication", c -> certify(c, "idCardNo", "idCardFacePhoto", "idCardOppositePhoto",
                "enterpriseName", "creditCode", "businessLicencePhoto"));
        s.route("api/v1/user/getAccountPushManage", c -> {
            Rec user = c.caller("userId");
            return new Rec().with("isOfficialPush", user.lng("isOfficialPush")).with("isChatPush", user.lng("isChatPush"))
                    .with("noticeRemindPeople", user.lng("noticeRemindPeople"));
        });
        s.route("api/v1/user/messageSetting", c -> {
            Rec user = c.caller("id");
            for (String k : new String[]{"isOfficialPush", "isChatPush", "noticeRemindPeople"}) {
                if (c.params.containsKey(k)) user.put(k, c.integer(k));
            }
            return null;
        });
        s.route("api/v1/user/ScanQr", c -> {
            c.caller("userId");
            if (!"new".equals(webLogins.get(c.str("uuid")))) throw new Fail(40012, "二维码已失效");
            webLogins.put(c.str("uuid"), "scanned");
            return null;
        });
        s.route("api/v1/user/confirmQrLogin", c -> {
            Rec user = c.caller("userId");
            if (!"scanned".equals(webLogins.get(c.str("uuid")))) throw new Fail(40012, "二维码已失效");
            webLogins.put(c.str("uuid"), "confirmed");
            webLoginUsers.put(c.str("uuid"), user);
            return null;
        });
    }

    /** A page of the web site asking to log in: the URL its QR code shows (the site, not this server). */
    public String newWebLogin() {
        synchronized (db) {
            String uuid = Db.uuid();
            webLogins.put(uuid, "new");
            return "http://web.uweel.example/login?uuid=" + uuid;
        }
    }

    /** The account a web login was confirmed for, or null while it waits. */
    public Long webLoginAccount(String url) {
        synchronized (db) {
            Rec user = webLoginUsers.get(url.substring(url.indexOf("uuid=") + 5));
            return user == null ? null : user.lng("id");
        }
    }

    private Rec newUser(String mobile) {
        long id = db.nextId();
        Rec user = new Rec().with("id", id).with("uuid", Db.uuid()).with("mobile", mobile)
                .with("userName", "u" + id).with("nickName", "用户" + mobile.substring(mobile.length() - 4))
                .with("sex", 0).with("education", 0).with("birthday", null).with("autograph", "")
                .with("headPortraitUuid", "").with("homeBackground", "").with("schoolName", "").with("companyName", "")
                .with("realNameAuth", -1).with("realNameType", 0).with("isUpdateName", 0)
                .with("energyValue", 100).with("scoring", 0).with("frozenScoring", 0).with("accountBalance", 0.0)
                .with("userLevel", 1).with("empiricValue", 0).with("invitationCode", Long.toString(id, 36).toUpperCase())
                .with("isOfficialPush", 0).with("isChatPush", 0).with("noticeRemindPeople", 0)
                .with("addDate", Db.today());
        db.users.add(user);
        return user;
    }

    private static String openIdKey(String loginType) {
        switch (loginType) {
            case "1":
                return "wechatOpenId";
            case "2":
                return "microBlogOpenId";
            case "3":
                return "qqOpenId";
            default:
                return null;
        }
    }

    /** Opens a session and answers with the LoginBean. */
    private Rec login(Call c, Rec user) {
        c.openSession(user);
        user.put("authorization", Db.uuid());
        user.put("macIp", c.str("macIp"));
        return loginBean(user);
    }

    static Rec loginBean(Rec u) {
        Rec bean = u.pick("id", "uuid", "userName", "mobile", "nickName", "authorization", "birthday", "autograph",
                "headPortraitUuid", "wechatOpenId", "microBlogOpenId", "qqOpenId", "userLevel", "empiricValue",
                "scoring", "frozenScoring", "accountBalance", "energyValue", "schoolName", "companyName",
                "homeBackground", "addDate", "isUpdateName");
        bean.put("sex", u.str("sex"));
        bean.put("education", u.str("education"));
        bean.put("realNameAuth", u.lng("realNameAuth"));
        return bean;
    }

    /** The account's details as UserdetailInfo reads them, seen by the viewer (may be null). */
    Rec details(Rec u, Rec viewer) {
        Rec d = u.pick("id", "uuid", "nickName", "headPortraitUuid", "homeBackground", "autograph", "birthday", "sex",
                "education", "schoolName", "companyName", "energyValue");
        d.put("userlevel", u.lng("userLevel"));
        // cirTime: whole years since the account was made (the profile shows "圈龄N年").
        d.put("cirTime", String.valueOf(java.time.Period.between(java.time.LocalDate.parse(u.str("addDate").substring(0, 10)),
                java.time.LocalDate.now()).getYears()));
        d.put("totalEnergyValue", u.lng("energyValue"));
        d.put("totalProfit", u.dbl("accountBalance"));
        d.put("totalRevenue", u.dbl("accountBalance"));
        db.server.circles.countsInto(d, u, viewer);
        return d;
    }

    /** An application for real-name certification; authenTypeEnum 0 is personal, 1 a company. */
    private Object certify(Call c, String... required) throws Fail {
        Rec user = c.caller("userId");
        if (!c.has("realName")) throw new Fail(40013, "请填写完整的认证信息");
        for (String k : required) if (!c.has(k)) throw new Fail(40013, "请填写完整的认证信息");
        if (user.lng("realNameAuth") == 0 || user.lng("realNameAuth") == 1) throw new Fail(40014, "认证申请已提交");
        // 0: waiting for review.
        user.put("realNameAuth", 0);
        user.put("realNameType", c.integer("authenTypeEnum"));
        user.put("realName", c.str("realName"));
        if (c.has("enterpriseName")) user.put("enterpriseName", c.str("enterpriseName"));
        return new Rec();
    }

    /** An answer whose data the app reads as a String (the envelope is written here). */
    private static Object raw(int statusCode, String message, Object data) {
        Rec r = new Rec().with("status", 200).with("statusCode", statusCode).with("success", statusCode == 200)
                .with("message", message).with("data", data);
        return new BackendServer.Raw(r);
    }
}
