// Stands in for the society's API server: a small test/dev stand-in, not the real server.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stubserver.ApiServer.Req;

/**
 * The routes of the stand-in and the state they share (users, tokens, validate codes, Guids,
 * orders, messages, follows, schedules). Calls are serialised by ApiServer (synchronized on this).
 * Form fields read by each route are the ones the app's Retrofit interfaces declare.
 */
final class Api {
    static final class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String msg) { this(code, msg, null); }

        Fail(int code, String msg, Object data) { super(msg); this.code = code; this.data = data; }
    }

    interface H { Object run(Req r); }

    static final class User {
        int id, isMember, avatarVer;
        String uid, password = "", gesture = "", start = "", end = "", avatarType = "";
        byte[] avatar;
        final Map<String, String> f = new LinkedHashMap<>(), device = new LinkedHashMap<>();
        final Set<Integer> focus = new HashSet<>(), read = new HashSet<>(), sche = new LinkedHashSet<>();
    }

    static final class Order {
        String id, kind, name, meetingId = "0", created, paidAt = "", mailedAt = "";
        User user;
        BigDecimal unit, express = BigDecimal.ZERO;
        int count;
        boolean paid;

        BigDecimal total() { return unit.multiply(BigDecimal.valueOf(count)).add(express); }
    }

    static final class Msg { int id, userId, payUrl; String content, created; }

    static final class Code { String code; long expires; }

    static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** UserInfo fields; profile values are kept under these names. */
    static final List<String> INFO = List.of("RealName", "Email", "Mobile", "TeachingTitle", "Address", "OrgName",
            "DepartmentName", "ProvinceName", "FocusAreas", "CityName", "AreaName");
    /** CompleteUserInfo names that map onto UserInfo names; the others are kept as they are. */
    static final Map<String, String> ALIAS = Map.of("name", "RealName", "email", "Email", "mobile", "Mobile",
            "company", "OrgName", "department", "DepartmentName", "title", "TeachingTitle", "address", "Address");
    static final List<String> EXTRA = List.of("sex", "cert_type", "cert_number", "birth", "district", "postcode",
            "company_mobile", "job", "education");
    static final List<String> COMPLETE = List.of("mobile", "email", "avatar", "name", "sex", "cert_type", "cert_number",
            "company", "birth", "district", "address", "postcode", "company_mobile", "department", "job", "education", "title");
    static final List<String> REQUIRED = List.of("RealName", "sex", "cert_type", "cert_number", "OrgName", "DepartmentName", "TeachingTitle");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom rnd = new SecureRandom();
    private final JsonObject cat;
    private final Map<String, H> routes = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> guids = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Msg> msgs = new ArrayList<>();
    final List<String> feedback = new ArrayList<>();
    String lastOrderId, host = "http://localhost/";
    private int nextUser = 1, nextOrder = 10001, nextMsg = 1;

    Api(JsonObject data) {
        cat = data;
        LocalDateTime t0 = LocalDateTime.now().withNano(0);
        for (String k : List.of("lives", "schedules"))
            for (JsonElement e : cat.getAsJsonArray(k)) {
                JsonObject o = e.getAsJsonObject();
                LocalDateTime s = t0.plusHours(o.remove("startHours").getAsLong());
                o.addProperty("start", FMT.format(s));
                o.addProperty("end", FMT.format(s.plusHours(o.remove("hours").getAsLong())));
            }
        for (JsonElement e : cat.getAsJsonArray("messages")) {
            JsonObject o = e.getAsJsonObject();
            message(0, o.get("content").getAsString(), o.get("created_at").getAsString(), o.get("show_pay_url").getAsInt());
        }
        for (JsonElement e : cat.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("Mobile").getAsString(), o.get("password").getAsString());
            for (String k : o.keySet()) set(u, k, o.get(k).getAsString());
        }
        userRoutes();
        payRoutes();
        catalogueRoutes();
    }

    // ---- plumbing -----------------------------------------------------------------------------

    String dispatch(Req r) {
        host = r.host;
        H h = routes.get(r.route);
        Map<String, Object> env = new LinkedHashMap<>();
        Object data = null;
        int code = 0;
        String msg = "ok";
        if (h == null) {
            code = 404;
            msg = "no such path: " + r.route;
        } else {
            try {
                data = h.run(r);
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
                data = f.data;
            }
        }
        env.put("err_code", code);
        env.put("err_msg", msg);
        env.put("data", data);
        return gson.toJson(env);
    }

    private static String need(Req r, String k) {
        String v = r.get(k);
        if (v.isEmpty()) throw new Fail(10001, "缺少参数 " + k);
        return v;
    }

    /** The user of the request's token; an unknown or missing token answers 10103. */
    private User user(Req r) {
        User u = tokens.get(r.get("token"));
        if (u == null) throw new Fail(10103, "登录已失效,请重新登录");
        return u;
    }

    /** Like user(), but no token at all means a guest (null). */
    private User guest(Req r) { return r.get("token").isEmpty() ? null : user(r); }

    private String now() { return FMT.format(LocalDateTime.now()); }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", rnd.nextInt(256)));
        return sb.toString();
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String key, String field, String value) {
        for (JsonObject o : list(key)) if (o.get(field).getAsString().equals(value)) return o;
        throw new Fail(10020, "内容不存在");
    }

    /** kw filters, then pageSize (or number) and page (from 1) cut one page; no size = all. */
    private List<Object> page(List<?> items, Req r) {
        String kw = r.get("kw");
        List<Object> all = new ArrayList<>();
        for (Object o : items) if (kw.isEmpty() || gson.toJson(o).contains(kw)) all.add(o);
        int size = r.num("pageSize", r.num("number", 0)), page = Math.max(1, r.num("page", 1));
        if (size <= 0) return all;
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void message(int userId, String content, String created, int payUrl) {
        Msg m = new Msg();
        m.id = nextMsg++;
        m.userId = userId;
        m.content = content;
        m.created = created;
        m.payUrl = payUrl;
        msgs.add(m);
    }

    // ---- test hooks ---------------------------------------------------------------------------

    String lastCode(String phone) { Code c = codes.get(phone); return c == null ? null : c.code; }

    String issueGuid() {
        String g = hex(16);
        guids.put(g, "");
        return g;
    }

    String scanUser(String guid) { String m = guids.get(guid); return m == null || m.isEmpty() ? null : m; }

    void offerVersion(int versionCode) { cat.getAsJsonObject("appVersion").addProperty("versionCode", versionCode); }

    boolean markPaid(String id) {
        Order o = orders.get(id);
        if (o == null) return false;
        if (o.paid) return true;
        o.paid = true;
        o.paidAt = now();
        if (o.kind.equals("member")) extendMembership(o.user, o.count);
        message(o.user.id, "您的订单" + o.id + "(" + o.name + ")已支付成功。", now(), 0);
        return true;
    }

    Map<String, String> devices(String phone) {
        User u = account(phone);
        return u == null ? Map.of() : new LinkedHashMap<>(u.device);
    }

    byte[][] avatar(String uid) {
        for (User u : users)
            if (u.uid.equals(uid) && u.avatar != null) return new byte[][] {u.avatar, u.avatarType.getBytes()};
        return null;
    }

    // ---- users --------------------------------------------------------------------------------

    private User newUser(String mobile, String password) {
        User u = new User();
        u.id = nextUser++;
        u.uid = "U" + (100000 + u.id);
        u.password = password;
        u.f.put("Mobile", mobile);
        for (JsonObject s : list("schedules")) u.sche.add(s.get("presentation_id").getAsInt());
        users.add(u);
        return u;
    }

    /** By mobile, email or Uid. */
    private User account(String id) {
        for (User u : users)
            if (id.equals(u.f.get("Mobile")) || id.equalsIgnoreCase(u.f.getOrDefault("Email", "")) || id.equals(u.uid)) return u;
        return null;
    }

    /** Sets one profile field named as in UserInfo, CompleteUserInfo or modifyBasicInfo (sXxx). */
    private static void set(User u, String key, String v) {
        String k = ALIAS.getOrDefault(key, key);
        if (k.length() > 1 && k.charAt(0) == 's' && Character.isUpperCase(k.charAt(1))) k = k.substring(1);
        if (k.equals("District")) k = "district";
        if (k.equals("Mobile") || !INFO.contains(k) && !EXTRA.contains(k)) return;
        u.f.put(k, v);
        if (k.equals("district")) {
            String[] p = v.trim().split("[\\s,/-]+");
            u.f.put("ProvinceName", p.length > 0 ? p[0] : "");
            u.f.put("CityName", p.length > 1 ? p[1] : "");
            u.f.put("AreaName", p.length > 2 ? p[2] : "");
        }
    }

    private void setAll(User u, Req r) {
        for (String k : r.params.keySet()) if (!k.equals("token")) set(u, k, r.get(k));
        for (String k : r.files.keySet()) {
            u.avatar = r.files.get(k);
            u.avatarType = r.fileTypes.get(k);
            u.avatarVer++;
        }
    }

    private void extendMembership(User u, int years) {
        LocalDate today = LocalDate.now();
        LocalDate end = u.isMember == 1 && !u.end.isEmpty() ? LocalDate.parse(u.end) : today;
        if (u.isMember != 1) u.start = today.toString();
        u.isMember = 1;
        u.end = end.plusYears(years).toString();
    }

    private String avatarUrl(User u) { return u.avatar == null ? "" : host + "avatar/" + u.uid + "?v=" + u.avatarVer; }

    private static boolean perfect(User u) {
        for (String k : REQUIRED) if (u.f.getOrDefault(k, "").isEmpty()) return false;
        return true;
    }

    private Map<String, Object> userInfo(User u, String token) {
        Map<String, Object> m = map("id", u.id, "Uid", u.uid, "isMember", u.isMember, "Avatar", avatarUrl(u));
        for (String k : INFO) m.put(k, u.f.getOrDefault(k, ""));
        // Dates go out as date and time, as the profile header reads them.
        m.put("start_date", u.start.isEmpty() ? "" : u.start + " 00:00:00");
        m.put("end_date", u.end.isEmpty() ? "" : u.end + " 23:59:59");
        m.put("token", token);
        return m;
    }

    private Map<String, Object> completeInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : COMPLETE) m.put(k, k.equals("avatar") ? avatarUrl(u) : u.f.getOrDefault(ALIAS.getOrDefault(k, k), ""));
        return m;
    }

    private String login(User u) {
        String t = hex(16);
        tokens.put(t, u);
        return t;
    }

    private void useCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null || !c.code.equals(code) || c.expires < System.currentTimeMillis())
            throw new Fail(10002, "验证码错误或已失效");
        c.expires = 0;
    }

    private void checkPassword(User u, String password) {
        if (!u.password.equals(password)) throw new Fail(10005, "账号或密码错误");
    }

    /** regPersonal/regMajor: the token's user, or right after register the incomplete user of "mobile". */
    private User registering(Req r) {
        if (!r.get("token").isEmpty()) return user(r);
        User u = account(need(r, "mobile"));
        if (u == null) throw new Fail(10004, "账号不存在");
        if (perfect(u)) throw new Fail(10103, "登录已失效,请重新登录");
        return u;
    }

    private void userRoutes() {
        routes.put("api/user/getValidateCode", r -> {
            String phone = need(r, "phoneNumber"), type = r.get("type");
            boolean known = account(phone) != null;
            if (known && (type.equals("register") || type.equals("edit_mobile_new"))) throw new Fail(10003, "该手机号已注册");
            if (!known && (type.equals("login") || type.equals("edit_mobile_old"))) throw new Fail(10004, "该账号未注册");
            Code c = new Code();
            c.code = String.format("%06d", rnd.nextInt(1_000_000));
            c.expires = System.currentTimeMillis() + 10 * 60_000;
            codes.put(phone, c);
            // The code is only printed to standard output; no text message is sent, so tests read
            // it through lastCode.
            System.out.println("[sms stand-in] code for " + phone + " (" + type + "): " + c.code);
            return List.of();
        });
        routes.put("api/user/register", r -> {
            String mobile = need(r, "mobile"), password = need(r, "password"), email = r.get("email");
            if (account(mobile) != null || !email.isEmpty() && account(email) != null) throw new Fail(10003, "该手机号或邮箱已注册");
            useCode(mobile, need(r, "code"));
            User u = newUser(mobile, password);
            set(u, "Email", email);
            message(u.id, "欢迎注册,请完善您的个人信息。", now(), 0);
            return map("email", email, "mobile", mobile);
        });
        routes.put("api/user/login", r -> {
            User u;
            if (r.get("login_type").equals("phone")) {
                String phone = need(r, "phoneNumber");
                u = account(phone);
                if (u == null) throw new Fail(10004, "账号不存在");
                useCode(phone, need(r, "code"));
            } else {
                u = account(need(r, "account"));
                if (u == null) throw new Fail(10004, "账号不存在");
                checkPassword(u, need(r, "password"));
            }
            return userInfo(u, login(u));
        });
        routes.put("api/user/setGesture", r -> {
            User u = user(r);
            String g = need(r, "gesture");
            if (!g.equals(r.get("re_gesture")))
                throw new Fail(10006, "两次手势密码不一致");
            u.gesture = g;
            return List.of();
        });
        routes.put("api/user/gestureLogin", r -> {
            User u = account(need(r, "mobile"));
            if (u == null) throw new Fail(10004, "账号不存在");
            if (u.gesture.isEmpty()) throw new Fail(10006, "尚未设置手势密码");
            if (!u.gesture.equals(need(r, "gesture"))) throw new Fail(10006, "手势密码错误");
            return userInfo(u, login(u));
        });
        routes.put("api/user/myInfo", r -> userInfo(user(r), r.get("token")));
        routes.put("api/user/isPerfect", r -> {
            User u = user(r);
            if (!perfect(u)) throw new Fail(10010, "请完善个人信息", completeInfo(u));
            return completeInfo(u);
        });
        routes.put("api/user/regPersonal", r -> {
            User u = registering(r);
            setAll(u, r);
            return map("mobile", u.f.get("Mobile"));
        });
        routes.put("api/user/regMajor", r -> {
            User u = registering(r);
            setAll(u, r);
            return userInfo(u, r.get("token").isEmpty() ? login(u) : r.get("token"));
        });
        routes.put("api/user/modifyBasicInfo", r -> {
            User u = user(r);
            setAll(u, r);
            return userInfo(u, r.get("token"));
        });
        routes.put("api/user/modifyPassword", r -> {
            User u = user(r);
            String pw = need(r, "newPassword");
            if (r.get("type").equals("by_password")) {
                if (!u.password.equals(r.get("oldPassword"))) throw new Fail(10005, "原密码错误");
                if (!pw.equals(r.get("reNewPassword"))) throw new Fail(10001, "两次输入的密码不一致");
            } else {
                useCode(u.f.get("Mobile"), need(r, "code"));
            }
            u.password = pw;
            return List.of();
        });
        routes.put("api/user/findPwd", r -> {
            String mobile = need(r, "mobile");
            User u = account(mobile);
            if (u == null) throw new Fail(10004, "账号不存在");
            useCode(mobile, need(r, "code"));
            u.password = need(r, "newPassword");
            return List.of();
        });
        routes.put("api/user/modifyMobile", r -> {
            User u = user(r);
            String mobile = need(r, "newMobile");
            if (r.get("type").equals("by_password")) checkPassword(u, r.get("password"));
            else useCode(u.f.get("Mobile"), need(r, "oldCode"));
            if (account(mobile) != null) throw new Fail(10003, "该手机号已注册");
            useCode(mobile, need(r, "newCode"));
            u.f.put("Mobile", mobile);
            return map("mobile", mobile);
        });
        routes.put("api/user/device", r -> {
            User u = user(r);
            for (String k : r.params.keySet()) if (!k.equals("token")) u.device.put(k, r.get(k));
            return u.device;
        });
        routes.put("api/user/scanLogin", r -> {
            User u = user(r);
            String g = need(r, "Guid");
            if (!"".equals(guids.get(g))) throw new Fail(10030, "二维码已失效,请刷新后重试");
            guids.put(g, u.f.get("Mobile"));
            return List.of();
        });
        routes.put("api/user/feedback", r -> {
            User u = guest(r);
            feedback.add((u == null ? "guest" : u.f.get("Mobile")) + ": " + need(r, "content"));
            return List.of();
        });
        routes.put("api/user/myCard", r -> {
            User u = user(r);
            for (Order o : orders.values())
                if (o.user == u && o.paid && o.kind.equals("meeting"))
                    return map("barCode", "https://app.society.example/card/" + u.uid + "/bar.png", "Uid", u.uid,
                            "RealName", u.f.getOrDefault("RealName", ""), "Avatar", avatarUrl(u),
                            "qrCode", "https://app.society.example/card/" + u.uid + "/qr.png");
            throw new Fail(10040, "您还未注册过会议");
        });
        routes.put("api/user/myCards", r -> {
            User u = user(r);
            List<Object> cards = new ArrayList<>();
            for (Order o : orders.values())
                if (o.user == u && o.paid && o.kind.equals("meeting")) {
                    JsonObject m = find("meetings", "id", o.meetingId);
                    cards.add(map("CnTitle", m.get("title").getAsString(), "StartTime", m.get("date").getAsString(),
                            "EndTime", m.get("date").getAsString(), "Meeting_at", m.get("location").getAsString(),
                            "meetingid", o.meetingId, "key", o.id));
                }
            return cards;
        });
    }

    // ---- orders and payments ------------------------------------------------------------------

    private Order order(User u, String kind, String name, String unit, int count) {
        Order o = new Order();
        o.id = String.valueOf(nextOrder++);
        o.user = u;
        o.kind = kind;
        o.name = name;
        o.unit = new BigDecimal(unit);
        o.count = count;
        o.created = now();
        orders.put(o.id, o);
        lastOrderId = o.id;
        return o;
    }

    private Order order(User u, String id) {
        Order o = orders.get(id);
        if (o == null || o.user != u) throw new Fail(10020, "订单不存在");
        return o;
    }

    private static String money(BigDecimal b) { return b.stripTrailingZeros().toPlainString(); }

    /** WeChat-style prepay parameters (MemberOrderInfo); nothing is ever charged. */
    private Map<String, Object> wx(Order o) {
        // nonce_str and sign are random hex rather than a WeChat Pay signature over the other
        // fields, and appid, mch_id and prepay_id are fixed made-up values.
        return map("appid", "wx_stand_in", "mch_id", "stand_in_mch", "nonce_str", hex(8), "sign", hex(16),
                "prepay_id", "prepay_" + o.id, "trade_type", "APP", "out_trade_no", o.id,
                "packageValue", "Sign=WXPay", "timestamp", System.currentTimeMillis() / 1000);
    }

    private Map<String, Object> record(Order o) {
        return map("meetingid", Integer.parseInt(o.meetingId), "order_name", o.name, "price", money(o.unit),
                "quantity", String.valueOf(o.count), "v_amount", o.total(), "pay_time", o.paid ? o.paidAt : o.created,
                "is_pay", o.paid ? 1 : 0, "status", o.paid ? "已支付" : "待支付", "open_inv", o.paid ? 1 : 0,
                "inv_status", o.mailedAt.isEmpty() ? 0 : 1, "inv_time", o.mailedAt, "paydate", o.paid ? o.paidAt : o.created,
                "v_ordername", o.name, "v_oid", o.id, "pay_price", money(o.total()), "onlinePayType", "wxpay",
                "v_count", o.count, "is_express", false, "express_fee", o.express,
                "goods_fee", o.unit.multiply(BigDecimal.valueOf(o.count)), "total_fee", o.total(),
                "express_time", "", "express_no", "");
    }

    private List<Object> records(Req r, String kind) {
        User u = user(r);
        List<Object> out = new ArrayList<>();
        for (Order o : orders.values()) if (o.user == u && o.kind.equals(kind)) out.add(0, record(o));
        return page(out, r);
    }

    private Order paidOrder(Req r) {
        Order o = order(user(r), r.get("orderid"));
        if (!o.paid) throw new Fail(10050, "未查询到开票信息");
        return o;
    }

    private void payRoutes() {
        JsonObject memberFee = cat.getAsJsonObject("memberFee");
        routes.put("api/pay/pay-detail", r -> {
            user(r);
            return find("meetingFees", "meetingid", need(r, "meeting_id"));
        });
        routes.put("api/pay/member/pay-detail", r -> {
            user(r);
            return memberFee;
        });
        routes.put("api/pay/pay", r -> {
            User u = user(r);
            JsonObject fee = find("meetingFees", "meetingid", need(r, "meeting_id"));
            Order o = order(u, "meeting", fee.get("regtypename").getAsString(), fee.get("regamount").getAsString(), Math.max(1, r.num("count", 1)));
            o.meetingId = fee.get("meetingid").getAsString();
            return map("v_status", "0", "v_desc", "待支付", "v_oid", o.id, "v_pmode", "wxpay", "v_payment", gson.toJson(wx(o)));
        });
        routes.put("api/pay/member/place-order", r -> {
            User u = user(r);
            int count = r.num("count", 1);
            if (count < 1 || count > 10) throw new Fail(10001, "缴费年限应为1到10年");
            return wx(order(u, "member", memberFee.get("typeName").getAsString(), memberFee.get("price").getAsString(), count));
        });
        routes.put("api/pay/shop/place-order", r -> {
            User u = user(r);
            JsonObject p = find("purchases", "id", need(r, "purchase_detail_id"));
            Order o = order(u, "shop", p.get("name").getAsString(), p.get("goods_fee").getAsString(), 1);
            o.express = new BigDecimal(p.get("express_fee").getAsString());
            return wx(o);
        });
        routes.put("api/pay/pay-success", r -> {
            Order o = order(user(r), need(r, "v_oid"));
            return map("id", o.id, "user_id", o.user.id, "meeting_id", Integer.parseInt(o.meetingId), "v_oid", o.id,
                    "v_amount", money(o.total()), "time", o.paid ? o.paidAt : o.created, "status", o.paid ? 1 : 0,
                    "push_status", 0, "v_pstring", o.paid ? "支付成功" : "支付未完成");
        });
        // Answers only from the local paid flag that markPaid sets; WeChat Pay is never asked.
        routes.put("api/pay/wx-query-order", r -> {
            Order o = order(user(r), need(r, "out_trade_no"));
            return map("id", o.id, "user_id", o.user.id, "out_trade_no", o.id, "price", money(o.total()),
                    "time", o.paid ? o.paidAt : o.created, "status", o.paid ? 1 : 0, "trade_state_desc", o.paid ? "支付成功" : "未支付");
        });
        routes.put("api/user/payRecord", r -> records(r, "member"));
        routes.put("api/shop/pay-record", r -> records(r, "shop"));
        routes.put("api/user/meeting-order", r -> records(r, "meeting"));
        routes.put("api/user/invoice-info", r -> {
            Order o = paidOrder(r);
            User u = o.user;
            String payer = u.f.getOrDefault("OrgName", "");
            return map("from", o.kind, "orderid", Integer.parseInt(o.id), "inv_type", r.get("inv_type"),
                    "name", payer.isEmpty() ? u.f.getOrDefault("RealName", "") : payer, "no", "", "bank", "", "bankno", "",
                    "address", u.f.getOrDefault("Address", ""), "tel", u.f.get("Mobile"), "amount", o.total(),
                    "batchcode", "B" + o.paidAt.substring(0, 10).replace("-", ""), "opentime", o.paidAt,
                    "email", u.f.getOrDefault("Email", ""), "title", o.name, "serialno", "INV" + o.id,
                    "pdfurl", "https://app.society.example/invoice/" + o.id + ".pdf",
                    "linkurl", "https://app.society.example/invoice/" + o.id, "meetingid", Integer.parseInt(o.meetingId));
        });
        routes.put("api/user/invoice-mail", r -> {
            Order o = paidOrder(r);
            String email = o.user.f.getOrDefault("Email", "");
            if (email.isEmpty()) throw new Fail(10001, "请先填写邮箱");
            // Only the time is recorded; no mail is sent.
            o.mailedAt = now();
            return map("email", email, "orderid", o.id);
        });
    }

    // ---- catalogue, messages, follows, schedules, lives, guidelines ---------------------------

    private static int status(JsonObject o) {
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(LocalDateTime.parse(o.get("start").getAsString(), FMT))) return 0;
        return now.isAfter(LocalDateTime.parse(o.get("end").getAsString(), FMT)) ? 2 : 1;
    }

    private JsonObject live(JsonObject l) {
        JsonObject c = l.deepCopy();
        c.addProperty("status", status(l));
        return c;
    }

    private JsonObject expert(JsonObject e, User u) {
        int id = e.get("user_id").getAsInt(), fans = e.get("fans_count").getAsInt();
        for (User x : users) if (x.focus.contains(id)) fans++;
        JsonObject c = e.deepCopy();
        c.addProperty("fans_count", fans);
        c.addProperty("focus_status", u != null && u.focus.contains(id));
        return c;
    }

    private List<Msg> inbox(User u) {
        List<Msg> out = new ArrayList<>();
        for (Msg m : msgs) if (m.userId == 0 || m.userId == u.id) out.add(m);
        out.sort((a, b) -> a.created.equals(b.created) ? b.id - a.id : b.created.compareTo(a.created));
        return out;
    }

    private Map<String, Object> sysData(Msg m, User u) {
        return map("id", m.id, "content", m.content, "created_at", m.created, "show_pay_url", m.payUrl, "is_read", u.read.contains(m.id) ? 1 : 0);
    }

    private Map<String, Object> inboxPage(User u, Req r) {
        List<Object> all = new ArrayList<>();
        int unread = 0;
        for (Msg m : inbox(u)) {
            all.add(sysData(m, u));
            if (!u.read.contains(m.id)) unread++;
        }
        return map("data", page(all, r), "unread", unread, "total", all.size());
    }

    private void catalogueRoutes() {
        for (String k : List.of("certificate", "edu", "major", "speciality", "title"))
            routes.put("api/standard/" + k, r -> cat.getAsJsonArray(k));
        routes.put("api/standard/unit", r -> page(new ArrayList<>(cat.getAsJsonArray("units").asList()), r));
        routes.put("api/standard/region", r -> {
            int code = r.num("code", -1);
            if (code <= 0) return cat.getAsJsonArray("regions");
            List<JsonArray> level = List.of(cat.getAsJsonArray("regions"));
            while (!level.isEmpty()) {
                List<JsonArray> next = new ArrayList<>();
                for (JsonArray a : level)
                    for (JsonElement e : a) {
                        JsonObject o = e.getAsJsonObject();
                        JsonArray sub = o.get("sub").isJsonArray() ? o.getAsJsonArray("sub") : new JsonArray();
                        if (o.get("code").getAsInt() == code) return sub;
                        next.add(sub);
                    }
                level = next;
            }
            throw new Fail(10020, "地区不存在");
        });
        routes.put("api/app/version", r -> cat.get("appVersion"));
        routes.put("api/meeting/banners", r -> page(list("banners"), r));
        routes.put("api/notice", r -> page(list("notices"), r));
        routes.put("api/academic", r -> page(list("academics"), r));
        routes.put("api/noticeShare", r -> {
            JsonObject n = find("notices", "id", need(r, "id"));
            return map("title", n.get("title").getAsString(), "url", n.get("url").getAsString(), "content",
                    n.get("content").getAsString(), "img_path", n.get("img_path").getAsString(), "intro", n.get("intro").getAsString());
        });
        for (String[] k : new String[][] {{"api/meeting/meeting", "meetings"}, {"api/tumor-progress", "tumourProgress"},
                {"api/user/csco-guide", "guidelines"}, {"api/user/csco-list", "guidelineWares"}, {"api/video-list", "courseWares"}})
            routes.put(k[0], r -> {
                user(r);
                return page(list(k[1]), r);
            });
        routes.put("api/expert-list", r -> {
            User u = user(r);
            List<Object> out = new ArrayList<>();
            for (JsonObject e : list("experts")) out.add(expert(e, u));
            return page(out, r);
        });
        routes.put("api/expert-focus", r -> {
            User u = user(r);
            JsonObject e = find("experts", "user_id", need(r, "user_id"));
            int id = e.get("user_id").getAsInt();
            if (r.get("type").equals("add")) u.focus.add(id);
            else u.focus.remove(id);
            return map("fans_count", expert(e, u).get("fans_count").getAsInt(), "focus_status", u.focus.contains(id));
        });
        routes.put("api/expert-share", r -> {
            user(r);
            JsonObject e = find("experts", "user_id", need(r, "user_id"));
            return map("name", e.get("name").getAsString(), "intro", e.get("intro").getAsString(),
                    "share_link", e.get("share_link").getAsString(), "thumb", e.get("thumb").getAsString(), "share_to", r.num("share_to", 0));
        });
        routes.put("api/system-msg", r -> inboxPage(user(r), r));
        routes.put("api/read-one-system-msg", r -> {
            User u = user(r);
            int id = r.num("id", -1);
            for (Msg m : inbox(u))
                if (m.id == id) {
                    u.read.add(id);
                    return sysData(m, u);
                }
            throw new Fail(10020, "消息不存在");
        });
        routes.put("api/read-all-system-msg", r -> {
            User u = user(r);
            for (Msg m : inbox(u)) u.read.add(m.id);
            return map("unread", 0);
        });
        routes.put("api/meeting/meetLive", r -> {
            user(r);
            String type = r.get("type");
            List<Object> out = new ArrayList<>();
            for (JsonObject l : list("lives")) {
                int s = status(l);
                if (type.equals("near") ? s < 2 : !type.equals("history") && !type.equals("replay") || s == 2) out.add(live(l));
            }
            return page(out, r);
        });
        routes.put("api/meeting/queryMeetingLive", r -> {
            user(r);
            return live(find("lives", "id", need(r, "live_id")));
        });
        routes.put("api/schedules", r -> {
            User u = user(r);
            List<Object> out = new ArrayList<>();
            for (JsonObject s : list("schedules"))
                if (u.sche.contains(s.get("presentation_id").getAsInt()) && (!r.get("type").equals("home") || status(s) < 2)) out.add(s);
            return page(out, r);
        });
        routes.put("api/set-sche", r -> {
            User u = user(r);
            int pid = r.num("pid", -1);
            if (r.get("type").equals("cancel")) {
                if (!u.sche.remove(pid)) throw new Fail(10020, "日程不存在");
            } else {
                find("schedules", "presentation_id", String.valueOf(pid));
                u.sche.add(pid);
            }
            return map("pid", pid, "count", u.sche.size());
        });
        routes.put("api/user/guideline", r -> {
            User u = guest(r);
            String id = need(r, "id");
            JsonObject g = cat.getAsJsonObject("guidelineBodies").getAsJsonObject(id);
            if (g == null) throw new Fail(10020, "指南不存在");
            if (g.get("membersOnly").getAsBoolean() && (u == null || u.isMember != 1))
                throw new Fail(10016, "该指南仅限会员阅读,请先成为会员");
            if (g.has("local_files")) throw new Fail(20002, "请在网页中阅读该指南", map("local_files", g.get("local_files").getAsString()));
            return map("id", id, "p_title", g.get("p_title").getAsString(), "pdf_json", g.get("pdf_json"));
        });
    }
}
