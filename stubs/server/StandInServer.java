package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's backend (the ycvip / yctcapp / ycmovecar / ycinsideparking JSON services
 * and the older api/* services): a loopback HTTP server with in-memory state, answering in the
 * envelopes the app parses ({"code","msg","data"} and {"statusCode","statusMsg","data","unreadTotal"}).
 * The user is the one of the "token" query parameter; an unknown token gets the token-expired code.
 * WeChat/Alipay payments and WeChat sign-in are not rebuilt: orders stay unpaid until a test calls
 * {@link #markPaid(String)}, as a payment notice would. Seed data: {@link Seed}.
 */
public class StandInServer {
    private static final int OK = 200, ERROR = 500, EXPIRED = 600, OLD_EXPIRED = 10086;
    private static final String PLATE = "^[\u4e00-\u9fa5][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$";

    private final int port;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    public StandInServer(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("[stand-in] backend at " + server.url());
    }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Seed.fill(store, url());
        routes();
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last SMS code issued to the phone (as the SMS gateway would deliver it), or null. */
    public synchronized String lastSmsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    /** The number of the last order placed that awaits payment, or null. */
    public synchronized String lastOrderNo() {
        return store.lastOrderNo;
    }

    /** Acts as a payment notice for the order; false for an unknown order. */
    public synchronized boolean markPaid(String orderNo) {
        Store.Order o = store.orders.get(orderNo);
        if (o == null) return false;
        store.pay(o, o.payChannel);
        return true;
    }

    /** A car enters a park (the car park's side): returns the new parking record id. */
    public synchronized String addParkingRecord(String plateNum, String parkCode, int minutesAgo) {
        Store.Park park = store.parks.get(parkCode);
        if (park == null) throw new IllegalArgumentException("unknown park " + parkCode);
        Store.Record r = new Store.Record();
        r.parkingRecordId = store.next("PR");
        r.plateNum = plateNum;
        r.park = park;
        r.inTime = new Date(System.currentTimeMillis() - minutesAgo * 60000L);
        r.stallCode = (park.type == 1 ? "A" : "B2-") + (park.totalStall - park.restStall + 1);
        park.restStall = Math.max(0, park.restStall - 1);
        store.records.put(r.parkingRecordId, r);
        Store.Plate p = store.plate(plateNum);
        if (p != null) {
            store.push(p.userId, 0, "入场通知", "您的车辆已于" + Store.format(r.inTime) + "驶入" + park.parkName,
                    plateNum, parkCode);
            if (p.alarmStatus == 1) {
                Store.Alarm a = new Store.Alarm();
                a.createTime = Store.format(r.inTime);
                a.alarmContent = "布防车辆驶入" + park.parkName;
                store.alarms.computeIfAbsent(plateNum, k -> new ArrayList<>()).add(0, a);
            }
        }
        return r.parkingRecordId;
    }

    /** The car of the record leaves its park now. */
    public synchronized void exitParking(String parkingRecordId) {
        Store.Record r = store.records.get(parkingRecordId);
        if (r == null || r.outTime != null) return;
        r.outTime = new Date();
        r.park.restStall = Math.min(r.park.totalStall, r.park.restStall + 1);
        r.payStatus = store.due(r) == 0 ? 3 : 1;
        Store.Plate p = store.plate(r.plateNum);
        if (p != null) store.push(p.userId, 4, "出场通知", "您的车辆已于" + Store.format(r.outTime) + "驶离"
                + r.park.parkName + "，停车费" + Store.yuan(store.fee(r)) + "元", r.plateNum, r.park.parkCode);
    }

    /** The back office's review of a plate certification: certified (3) or rejected (4) with a reason. */
    public synchronized void reviewPlate(String plateNum, boolean approved, String reason) {
        Store.Plate p = store.plate(plateNum);
        if (p == null) return;
        p.certStatus = approved ? 3 : 4;
        p.reason = reason == null ? "" : reason;
    }

    /** Publishes a new latest app version. */
    public synchronized void publishVersion(int versionCode, String versionName, String updateInfo, boolean force) {
        store.version.put("versionCode", versionCode);
        store.version.put("versionName", versionName);
        store.version.put("updateInfo", updateInfo);
        store.version.put("isForce", force ? 1 : 0);
    }

    // ---------------------------------------------------------------- plumbing

    private interface Handler {
        Object handle(Req q);
    }

    private static class Route {
        final boolean old;
        final Handler handler;

        Route(boolean old, Handler handler) {
            this.old = old;
            this.handler = handler;
        }
    }

    private static class Req {
        JsonObject body;
        Map<String, String> query = new HashMap<>();
        boolean old;
        int unreadTotal;
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void on(String path, Handler h) {
        routes.put(path, new Route(false, h));
    }

    private void onOld(String path, Handler h) {
        routes.put(path, new Route(true, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] in = ex.getRequestBody().readAllBytes();
            if (path.startsWith("img/")) {
                byte[] img;
                synchronized (this) {
                    img = store.images.get(path.substring(4));
                }
                send(ex, img == null ? 404 : 200, "image/jpeg", img == null ? new byte[0] : img);
                return;
            }
            if (path.startsWith("activity/")) {
                String page = activityPage(path.substring(9));
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? new byte[0]
                        : page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                System.out.println("[stand-in] " + ex.getRequestMethod() + " /" + path + " -> 404");
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            Req q = new Req();
            q.old = route.old;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.query.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
            String text = new String(in, StandardCharsets.UTF_8).trim();
            JsonElement parsed = text.isEmpty() ? null : JsonParser.parseString(text);
            q.body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            int code = OK;
            String msg = "ok";
            Object data;
            try {
                synchronized (this) {
                    data = route.handler.handle(q);
                }
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
                data = null;
            } catch (RuntimeException e) {
                code = ERROR;
                msg = "参数错误";
                data = null;
            }
            Map<String, Object> env = new LinkedHashMap<>();
            env.put(route.old ? "statusCode" : "code", code);
            env.put(route.old ? "statusMsg" : "msg", msg);
            env.put("data", data);
            if (route.old) env.put("unreadTotal", q.unreadTotal);
            System.out.println("[stand-in] " + ex.getRequestMethod() + " /" + path + " -> " + code + " " + msg);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }

    private synchronized String activityPage(String id) {
        for (Map<String, Object> a : store.activities)
            if (a.get("activityJumpUrl").toString().endsWith("/" + id))
                return "<html><head><meta charset=\"utf-8\"><title>" + a.get("activityName") + "</title></head><body><h3>"
                        + a.get("activityName") + "</h3><p>" + a.get("text") + "</p></body></html>";
        return null;
    }

    private static String s(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && !e.isJsonNull()) return e.getAsString();
        }
        return "";
    }

    private static int i(JsonObject o, String key, int dflt) {
        String v = s(o, key);
        return v.isEmpty() ? dflt : (int) Double.parseDouble(v);
    }

    private static double d(String v) {
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static Date day(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text.length() >= 10 ? text.substring(0, 10) : text);
        } catch (java.text.ParseException e) {
            throw new Fail(ERROR, "日期格式不正确");
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
    }

    private Store.User user(Req q) {
        String uid = store.tokens.get(q.query.getOrDefault("token", ""));
        if (uid == null) throw new Fail(q.old ? OLD_EXPIRED : EXPIRED, "Token过期");
        return store.users.get(uid);
    }

    private Store.Plate myPlate(Store.User u, String plateNum) {
        Store.Plate p = store.plate(plateNum);
        if (p == null || !p.userId.equals(u.userId)) throw new Fail(ERROR, "未找到该车辆");
        return p;
    }

    private Store.Park park(String parkCode) {
        Store.Park p = store.parks.get(parkCode);
        if (p == null) throw new Fail(ERROR, "停车场不存在");
        return p;
    }

    private String saveImage(String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64.replaceFirst("^data:[^,]*,", ""));
            if (bytes.length == 0) throw new IllegalArgumentException();
            String id = store.next("IMG");
            store.images.put(id, bytes);
            return url() + "img/" + id;
        } catch (IllegalArgumentException e) {
            throw new Fail(ERROR, "图片格式错误");
        }
    }

    private Map<String, Object> parkRow(Store.Park p, double km) {
        return map("parkCode", p.parkCode, "parkName", p.parkName, "address", p.address, "distance", Store.money(km),
                "lat", p.lat, "lng", p.lng, "totalStall", p.totalStall, "restStall", p.restStall,
                "firstFee", p.firstFee, "instruction", p.instruction, "type", p.type);
    }

    /** Parks with their distance in km from (lat, lng), nearest first; no location gives distance 0. */
    private List<Map<String, Object>> parksNear(String lat, String lng, double maxKm, String keyword) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Park p : store.parks.values()) {
            double km = lat.isEmpty() || lng.isEmpty() ? 0 : Store.distance(d(lat), d(lng), p.lat, p.lng);
            if (!keyword.isEmpty() && !p.parkName.contains(keyword) && !p.address.contains(keyword)) continue;
            if (keyword.isEmpty() && maxKm > 0 && km > maxKm) continue;
            rows.add(parkRow(p, km));
        }
        rows.sort(Comparator.comparingDouble(r -> (Double) r.get("distance")));
        return rows;
    }

    private static String application(Store.Record r) {
        return r.park.type == 1 ? "2" : "6";
    }

    /** Prices a monthly purchase: the rule's discount price per 30 days times the days, less the coupon. */
    private Map<String, Object> monthlyPrice(Store.User u, String monthlyId, int days, String couponDetailId) {
        Store.Rule rule = store.rules.get(monthlyId);
        if (rule == null) throw new Fail(ERROR, "月卡规则不存在");
        if (days <= 0) throw new Fail(ERROR, "请选择购买天数");
        double orderMoney = Store.money(rule.discount * days / 30.0);
        Store.Coupon c = store.usableCoupon(u.userId, couponDetailId, "8");
        if (!couponDetailId.isEmpty() && c == null) throw new Fail(ERROR, "优惠券不可用");
        double couponMoney = c == null ? 0 : Math.min(c.amount, orderMoney);
        return map("parkName", rule.park.parkName, "parkCode", rule.park.parkCode, "monthlyName", rule.monthlyName,
                "monthlyId", rule.monthlyId, "serverTime", rule.serverTime, "fee", rule.fee, "discount", rule.discount,
                "orderMoney", orderMoney, "realMoney", Store.money(orderMoney - couponMoney), "couponMoney", couponMoney,
                "couponTicketMoney", couponMoney, "couponRandomMoney", 0.0, "couponRandomId", "",
                "couponDetailId", c == null ? "" : c.couponDetailId, "payForMoney", orderMoney,
                "monthlyNumber", days / 30, "rule", rule.monthlyName + " " + rule.serverTime + "，" + rule.discount + "元/30天",
                "reduceRemark", c == null ? "" : c.couponName);
    }

    private Map<String, Object> recordDetail(Store.User u, Store.Record r, String couponDetailId) {
        double due = store.due(r);
        Store.Coupon c = store.usableCoupon(u.userId, couponDetailId, application(r));
        double couponMoney = c == null ? 0 : Math.min(c.amount, due);
        return map("parkingRecordId", r.parkingRecordId, "plateNum", r.plateNum, "inTime", Store.format(r.inTime),
                "outTime", Store.format(r.outTime), "consume", store.fee(r), "parkingTime", store.seconds(r),
                "parkType", r.park.type, "status", r.payStatus, "arrearsType", r.outTime != null && r.payStatus == 1 ? 1 : 0,
                "waitingOutTime", r.payStatus == 2 ? Store.format(r.leaveBy) : "", "parkCode", r.park.parkCode, "stallCode", r.stallCode,
                "parkName", r.park.parkName, "lat", r.park.lat + "", "lng", r.park.lng + "", "orderMoney", due,
                "realMoney", Store.money(due - couponMoney), "couponMoney", couponMoney,
                "couponDetailId", c == null ? "" : c.couponDetailId, "couponRandomMoney", 0.0, "couponRandomId", "",
                "payForMoney", due, "couponTicketMoney", couponMoney, "payInfo", r.payInfo);
    }

    /** Places an order; a 0.00 order is paid at once (data null), otherwise the pay parameters come back. */
    private Object placeOrder(Store.Order o, String payChannel) {
        o.orderNo = store.next("ORD");
        o.payChannel = payChannel;
        store.orders.put(o.orderNo, o);
        if (o.realMoney <= 0) {
            store.pay(o, null);
            return null;
        }
        store.lastOrderNo = o.orderNo;
        return signParams(o);
    }

    /** Pay parameters for the WeChat / Alipay SDKs; they carry the order number, the SDKs themselves are not rebuilt. */
    private Map<String, Object> signParams(Store.Order o) {
        String nonce = Long.toHexString(random.nextLong());
        String ts = System.currentTimeMillis() / 1000 + "";
        String pkg = "prepay_id=" + o.orderNo;
        // Alipay's real app orderInfo nests out_trade_no, total_amount and subject in a
        // biz_content JSON and adds method, charset, timestamp, version and sign; this flat string
        // has none of them, so Alipay's SDK cannot pay it.
        String orderInfo = "app_id=standin&out_trade_no=" + o.orderNo + "&total_amount=" + o.realMoney + "&subject="
                + (o.record != null ? "停车费" : "月卡");
        // A bare SHA-256 hex over order number, nonce and timestamp, while Alipay's RSA2 sign is a
        // Base64 SHA256withRSA signature and WeChat Pay signs the sorted parameters with a
        // merchant key, so neither SDK accepts this.
        String sign = sha256(o.orderNo + nonce + ts);
        // Here prepayid is only the order number, whereas WeChat Pay issues a prepay_id from its
        // unified-order API.
        return map("orderNo", o.orderNo,
                "signParam", map("orderInfo", orderInfo, "appId", "standin", "timeStamp", ts, "nonceStr", nonce,
                        "package", pkg, "packageX", pkg, "sign", sign, "signType", "RSA2"),
                "signObjectParam", map("appid", "standin", "partnerid", "standin", "prepayid", o.orderNo,
                        "package", "Sign=WXPay", "packageX", "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "sign", sign));
    }

    private static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject firstItem(JsonObject body) {
        JsonArray items = body.has("orderInfo") && body.get("orderInfo").isJsonArray() ? body.getAsJsonArray("orderInfo") : null;
        if (items == null || items.size() == 0) throw new Fail(ERROR, "订单信息不完整");
        return items.get(0).getAsJsonObject();
    }

    private Store.Card card(String plateNum, String parkCode) {
        for (Store.Card c : store.cards) if (c.plateNum.equals(plateNum) && c.parkCode.equals(parkCode)) return c;
        return null;
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // user & login
        on("ycvip/loginController/getSmsCode", q -> {
            String phone = s(q.body, "phoneNo", "phone", "mobile");
            if (!phone.matches("1\\d{10}")) throw new Fail(ERROR, "手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            store.smsCodes.put(phone, code);
            System.out.println("[stand-in] SMS to " + phone + ": " + code);
            return "验证码已发送";
        });
        on("ycvip/loginController/login", q -> {
            String phone = s(q.body, "phoneNo");
            Store.User u = null;
            for (Store.User x : store.users.values()) if (x.phoneNo.equals(phone)) u = x;
            String password = s(q.body, "password");
            if (!password.isEmpty()) {
                // only phones seeded with a password have one
                if (!password.equals(store.passwords.get(phone))) throw new Fail(ERROR, "手机号或密码错误");
            } else {
                String code = store.smsCodes.get(phone);
                if (code == null || !code.equals(s(q.body, "smsCode"))) throw new Fail(ERROR, "验证码错误");
                store.smsCodes.remove(phone);
            }
            if (u == null) {
                u = new Store.User();
                u.userId = store.next("U");
                u.phoneNo = phone;
                u.displayName = phone.substring(0, 3) + "****" + phone.substring(7);
                u.fromCity = s(q.body, "fromCity");
                store.users.put(u.userId, u);
                store.realNames.put(u.userId, map("status", 1, "frontPicUrl", "", "backPicUrl", ""));
            }
            String token = java.util.UUID.randomUUID().toString().replace("-", "");
            store.tokens.put(token, u.userId);
            return map("userId", u.userId, "token", token, "phoneNo", phone);
        });
        on("ycvip/personalController/getPersonalInfo", this::user);
        on("ycvip/personalController/updatePersonalInfo", q -> {
            Store.User u = user(q);
            if (q.body.has("displayName") && s(q.body, "displayName").trim().isEmpty()) throw new Fail(ERROR, "昵称不能为空");
            if (!s(q.body, "displayName").isEmpty()) u.displayName = s(q.body, "displayName");
            if (!s(q.body, "fromCity").isEmpty()) u.fromCity = s(q.body, "fromCity");
            if (!s(q.body, "headUrl").isEmpty()) u.headUrl = s(q.body, "headUrl");
            int sex = i(q.body, "sex", u.sex);
            if (sex != 1 && sex != 2) throw new Fail(ERROR, "性别不正确");
            u.sex = sex;
            return "修改成功";
        });
        on("ycvip/commonOSSController/uploadBase64Img", q -> {
            user(q);
            return map("imgUrl", saveImage(s(q.body, "base64Str")));
        });
        on("ycvip/realNameController/submitRealNameCert", q -> {
            Store.User u = user(q);
            if (s(q.body, "frontImg").isEmpty() || s(q.body, "backImg").isEmpty())
                throw new Fail(ERROR, "请上传身份证正反面照片");
            store.realNames.put(u.userId, map("status", 2, "frontPicUrl", saveImage(s(q.body, "frontImg")),
                    "backPicUrl", saveImage(s(q.body, "backImg"))));
            return "提交成功";
        });
        on("ycvip/realNameController/queryRealNameStatus", q -> store.realNames.get(user(q).userId));

        // app config
        on("ycvip/appVersionController/getAppLatestVersion", q -> store.version);
        on("ycvip/appVersionController/getHotLinePhone", q -> store.hotline);
        on("ycvip/hotActivityController/listHotActivitiy", q -> store.activities);
        onOld("api/appConfig/getImgConfigInfo", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : store.activities)
                out.add(map("imgUrl", a.get("activityImgUrl"), "jumpUrl", a.get("activityJumpUrl"), "name", a.get("activityName")));
            return out;
        });
        onOld("api/thirdLogin/checkWeixinLogin", q -> {
            throw new Fail(ERROR, "暂不支持微信登录，请使用手机号登录");
        });

        // plates
        Handler listPlates = q -> store.platesOf(user(q).userId);
        on("ycvip/myPlateNumController/listMyPlateNum", listPlates);
        on("ycvip/myPlateNumController/addPlateNum", q -> {
            Store.User u = user(q);
            String plateNum = s(q.body, "plateNum").toUpperCase();
            if (!plateNum.matches(PLATE)) throw new Fail(ERROR, "车牌号格式不正确");
            Store.Plate p = store.plate(plateNum);
            if (p != null) throw new Fail(ERROR, p.userId.equals(u.userId) ? "该车牌已绑定" : "该车牌已被其他用户绑定");
            if (store.platesOf(u.userId).size() >= 3) throw new Fail(ERROR, "最多只能绑定3辆车");
            p = new Store.Plate();
            p.id = store.next("C");
            p.plateNum = plateNum;
            p.userId = u.userId;
            store.plates.add(p);
            return "添加成功";
        });
        on("ycvip/myPlateNumController/deletePlateNum", q -> {
            store.plates.remove(myPlate(user(q), s(q.body, "plateNum")));
            return "删除成功";
        });
        on("ycvip/myPlateNumController/certPlateNum", q -> {
            Store.Plate p = myPlate(user(q), s(q.body, "plateNum"));
            if (s(q.body, "driverFrontUrl").isEmpty() || s(q.body, "driverBackUrl").isEmpty())
                throw new Fail(ERROR, "请上传行驶证照片");
            p.driveImg = s(q.body, "driverFrontUrl");
            p.carProspectImg = s(q.body, "driverBackUrl");
            p.certStatus = 2;
            p.reason = "";
            return "提交成功，请等待审核";
        });
        on("ycvip/myPlateNumController/updateMyPlateNumAlarm", q -> {
            Store.Plate p = myPlate(user(q), s(q.body, "plateNum"));
            int status = i(q.body, "alarmStatus", 0);
            if (status != 1 && status != 2) throw new Fail(ERROR, "布防状态不正确");
            if (p.certStatus != 3) throw new Fail(ERROR, "车辆认证后才能布防");
            p.alarmStatus = status;
            return status == 1 ? "布防成功" : "已撤防";
        });
        on("ycvip/myPlateNumController/listMyPlateNumAlarmRecord", q -> {
            // Without a plate: the records of all the user's plates, newest first.
            Store.User u = user(q);
            List<Store.Alarm> all = new ArrayList<>();
            for (Store.Plate p : s(q.body, "plateNum").isEmpty() ? store.platesOf(u.userId)
                    : List.of(myPlate(u, s(q.body, "plateNum"))))
                all.addAll(store.alarms.getOrDefault(p.plateNum, new ArrayList<>()));
            all.sort((a, b) -> b.createTime.compareTo(a.createTime));
            return map("total", all.size(), "rows", page(all, i(q.body, "pageNum", 1), i(q.body, "pageSize", 10)));
        });
        on("ycvip/myPlateNumController/queryFamilyUser", q -> {
            Store.Plate p = myPlate(user(q), s(q.body, "plateNum"));
            return p.familyPhone == null ? null : map("phoneNo", p.familyPhone);
        });
        on("ycvip/myPlateNumController/changeFamilyUser", q -> {
            Store.User u = user(q);
            Store.Plate p = myPlate(u, s(q.body, "plateNum"));
            String phone = s(q.body, "phoneNo");
            if (!phone.matches("1\\d{10}")) throw new Fail(ERROR, "手机号格式不正确");
            if (phone.equals(u.phoneNo)) throw new Fail(ERROR, "不能添加本人为家庭用户");
            p.familyPhone = phone;
            return "设置成功";
        });
        on("ycvip/myPlateNumController/deleteFamilyUser", q -> {
            myPlate(user(q), s(q.body, "plateNum")).familyPhone = null;
            return "已取消授权";
        });
        on("ycvip/myPlateNumController/updateAliNoFeelStatus", q -> {
            Store.Plate p = myPlate(user(q), s(q.body, "plateNum"));
            int on = i(q.body, "isAutoPay", 0);
            if (on == 1 && s(q.body, "buyerId").isEmpty() && p.buyerId == null) throw new Fail(ERROR, "请先完成支付宝授权");
            if (!s(q.body, "buyerId").isEmpty()) p.buyerId = s(q.body, "buyerId");
            p.aliAutoPay = on == 1 ? 1 : 0;
            return on == 1 ? "已开通无感支付" : "已关闭无感支付";
        });
        // Lacks the pid, method, sign_type and sign that Alipay's auth string carries, so Alipay's
        // SDK cannot complete this authorisation.
        on("ycinsideparking/aliAuthController/getBuyerIdByApp", q -> "apiname=com.alipay.account.auth&app_id=standin"
                + "&biz_type=openservice&product_id=APP_FAST_LOGIN&scope=kuaijie&auth_type=AUTHACCOUNT&target_id="
                + user(q).userId);
        on("ycvip/myHomeController/queryBindPlateNumAndCouponNum", q -> {
            Store.User u = user(q);
            int n = 0;
            for (Store.Coupon c : store.couponsOf(u.userId)) if (c.couponStatus == 1) n++;
            return map("bindPlateNum", store.platesOf(u.userId).size(), "couponNum", n);
        });

        // parks
        on("ycvip/parkDistributeController/getParkDistribute", q -> {
            List<Map<String, Object>> rows = parksNear(s(q.body, "lat"), s(q.body, "lng"), d(s(q.body, "radius")),
                    s(q.body, "parkName").trim());
            String sort = s(q.body, "sortType");
            if (sort.equals("2")) rows.sort(Comparator.comparingInt(r -> -(Integer) r.get("restStall")));
            if (sort.equals("3")) rows.sort(Comparator.comparingDouble(r -> d((String) r.get("firstFee"))));
            return map("total", rows.size(), "rows", rows);
        });
        on("ycvip/parkDistributeController/getSearchRecommendList", q ->
                parksNear(s(q.body, "lat"), s(q.body, "lng"), d(s(q.body, "radiusEnd")) / 1000, ""));
        on("ycvip/parkDistributeController/listHotPlaces", q -> {
            List<Map<String, Object>> rows = parksNear("", "", 0, "");
            rows.sort(Comparator.comparingDouble(r -> (Integer) r.get("restStall") / (double) (Integer) r.get("totalStall")));
            return rows;
        });
        on("ycvip/myParkingRecordController/queryParkChargeStandard", q ->
                map("chargeStandardDesc", park(s(q.body, "parkCode")).chargeStandardDesc()));
        on("ycvip/loginController/queryPayModeByUserIdAndParkCode", q -> {
            user(q);
            return map("payMode", park(s(q.body, "parkCode")).payMode, "xcxOpenId", "");
        });

        // parking records & orders
        on("ycvip/myParkingRecordController/listMyParkingRecord", q -> {
            Store.User u = user(q);
            int status = i(q.body, "status", 0);
            List<Object> out = new ArrayList<>();
            for (Store.Record r : store.records.values()) {
                Store.Plate p = store.plate(r.plateNum);
                if (p == null || !p.userId.equals(u.userId) || (status != 0 && r.payStatus != status)) continue;
                out.add(0, map("parkingRecordId", r.parkingRecordId, "plateNum", r.plateNum, "inTime", Store.format(r.inTime),
                        "outTime", Store.format(r.outTime), "consume", Store.yuan(store.fee(r)), "realPay", r.paid,
                        "payStatus", r.payStatus, "parkingTime", store.seconds(r), "type", r.park.type,
                        "parkCode", r.park.parkCode, "parkName", r.park.parkName, "lat", r.park.lat + "",
                        "lng", r.park.lng + "", "stallCode", r.stallCode, "status", r.payStatus));
            }
            return out;
        });
        on("ycvip/parkingFeeSearchController/queryParkingRecordByCarNo", q -> {
            String plateNum = s(q.body, "plateNum").toUpperCase();
            List<Object> out = new ArrayList<>();
            for (Store.Record r : store.records.values()) {
                if (!r.plateNum.equals(plateNum) || r.payStatus != 1) continue;
                out.add(0, map("type", r.park.type, "plateNum", r.plateNum, "parkName", r.park.parkName,
                        "parkCode", r.park.parkCode, "parkSeconds", store.seconds(r), "needPay", store.due(r),
                        "consume", Store.yuan(store.fee(r)), "realPay", r.paid, "parkingRecordId", r.parkingRecordId,
                        "stallCode", r.stallCode, "inTime", Store.format(r.inTime), "outTime", Store.format(r.outTime)));
            }
            return out;
        });
        on("ycvip/myParkingRecordController/queryMyParkingRecordDetail", q -> {
            Store.User u = user(q);
            Store.Record r = store.records.get(s(q.body, "parkingRecordId"));
            if (r == null) throw new Fail(ERROR, "停车记录不存在");
            return recordDetail(u, r, s(q.body, "couponDetailId"));
        });
        on("ycvip/myParkingRecordController/submitParkingOrderFromApp", q -> {
            Store.User u = user(q);
            JsonObject item = firstItem(q.body);
            Store.Record r = store.records.get(s(item, "parkingRecordId"));
            if (r == null) throw new Fail(ERROR, "停车记录不存在");
            if (r.payStatus != 1) throw new Fail(ERROR, "该停车记录已缴费");
            double due = store.due(r);
            String couponId = s(item, "couponDetailId");
            Store.Coupon c = store.usableCoupon(u.userId, couponId, application(r));
            if (!couponId.isEmpty() && c == null) throw new Fail(ERROR, "优惠券不可用");
            Store.Order o = new Store.Order();
            o.business = "normalpay";
            o.userId = u.userId;
            o.record = r;
            o.couponDetailId = c == null ? null : c.couponDetailId;
            o.couponMoney = c == null ? 0 : Math.min(c.amount, due);
            o.realMoney = Store.money(due - o.couponMoney);
            return placeOrder(o, s(q.body, "payChannel"));
        });

        // coupons
        on("ycvip/myCouponController/listMyCoupon", q -> {
            Store.User u = user(q);
            int status = i(q.body, "couponStatus", 1);
            String application = s(q.body, "application");
            List<Store.Coupon> out = new ArrayList<>();
            for (Store.Coupon c : store.couponsOf(u.userId))
                if (status == 1 ? c.couponStatus == 1 && Store.applies(c, application) : c.couponStatus != 1) out.add(c);
            return out;
        });
        on("ycvip/myCouponController/getCouponTicketFromExchangeCode", q -> {
            Store.User u = user(q);
            String code = s(q.body, "exchangeCode", "code", "redeemCode", "couponCode").trim().toUpperCase();
            Map<String, Object> t = store.redeemCodes.get(code);
            if (t == null) throw new Fail(ERROR, "兑换码不存在");
            if (t.containsKey("usedBy")) throw new Fail(ERROR, "兑换码已被使用");
            t.put("usedBy", u.userId);
            Store.Coupon c = new Store.Coupon();
            c.couponDetailId = store.next("CP");
            c.userId = u.userId;
            c.couponName = (String) t.get("couponName");
            c.amount = (Double) t.get("amount");
            c.application = (String) t.get("application");
            Calendar cal = Calendar.getInstance();
            c.beginTime = Store.format(cal.getTime());
            cal.add(Calendar.DATE, (Integer) t.get("days"));
            c.endTime = Store.format(cal.getTime());
            store.coupons.add(0, c);
            return "兑换成功";
        });
        Handler best = q -> {
            Store.Coupon c = store.bestCoupon(user(q).userId, s(q.body, "application"), d(s(q.body, "needPay")));
            return map("couponId", c == null ? "" : c.couponDetailId,
                    "couponMoney", c == null ? 0.0 : Math.min(c.amount, d(s(q.body, "needPay"))));
        };
        on("ycvip/commonCouponController/queryBestSuitCoupon", best);

        // monthly cards
        on("ycvip/openMonthlyController/listOpenMonthly", q -> {
            String uid = store.tokens.get(q.query.getOrDefault("token", ""));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> row : parksNear(s(q.body, "lat"), s(q.body, "lng"), d(s(q.body, "radius")),
                    s(q.body, "parkName").trim())) {
                Store.Park p = store.parks.get((String) row.get("parkCode"));
                if (p.rules.isEmpty()) continue;
                if (i(q.body, "type", 1) == 2) {
                    boolean bought = false;
                    for (Store.Purchase b : store.purchases) bought |= b.userId.equals(uid) && b.parkCode.equals(p.parkCode);
                    if (!bought) continue;
                }
                double min = Double.MAX_VALUE;
                int type = 2;
                for (Store.Rule r : p.rules) {
                    min = Math.min(min, r.discount);
                    if (!r.day) type = 1;
                }
                out.add(map("parkCode", p.parkCode, "parkName", p.parkName, "address", p.address,
                        "distance", row.get("distance"), "fee", Store.yuan(min), "monthlyType", type));
            }
            return out;
        });
        on("ycvip/openMonthlyController/listOpenMonthlyRule", q -> {
            Store.Park p = park(s(q.body, "parkCode"));
            Map<String, Object> out = map("parkName", p.parkName, "parkCode", p.parkCode);
            List<Object> peaks = new ArrayList<>();
            for (Store.Rule r : p.rules) {
                if (r.day && !out.containsKey("dayMonthlyId")) {
                    out.putAll(map("dayMonthlyId", r.monthlyId, "dayMonthlyName", r.monthlyName, "dayMonthlyNumber", 1,
                            "dayServerTime", r.serverTime, "dayFee", r.fee, "dayDiscount", r.discount));
                } else if (!r.day) {
                    peaks.add(map("peakMonthlyId", r.monthlyId, "peakMonthlyName", r.monthlyName, "peakMonthlyNumber", 1,
                            "peakServerTime", r.serverTime, "peakFee", r.fee, "dayDiscount", r.discount));
                }
            }
            out.put("peakInfo", peaks);
            return out;
        });
        on("ycvip/openMonthlyController/queryOpenMonthlyDetail", q -> {
            Store.User u = user(q);
            Store.Rule r = store.rules.get(s(q.body, "monthlyId"));
            if (r == null) throw new Fail(ERROR, "月卡规则不存在");
            Calendar begin = Calendar.getInstance();
            String plateNum = s(q.body, "plateNum");
            Store.Card c = plateNum.isEmpty() ? null : card(myPlate(u, plateNum).plateNum, r.park.parkCode);
            String today = new SimpleDateFormat("yyyy-MM-dd").format(begin.getTime());
            if (c != null && c.endTime.compareTo(today) >= 0) {
                begin.setTime(day(c.endTime));
                begin.add(Calendar.DATE, 1);
            }
            return map("parkName", r.park.parkName, "parkCode", r.park.parkCode, "monthlyName", r.monthlyName,
                    "monthlyId", r.monthlyId, "monthlyType", r.monthlyType, "maxMonth", r.maxMonth,
                    "serverTime", r.serverTime, "fee", r.fee, "discount", r.discount, "monthlyNumber", 1,
                    "beginTime", new SimpleDateFormat("yyyy-MM-dd").format(begin.getTime()) + " 00:00:00",
                    "timeStep", r.timeStep);
        });
        on("ycvip/openMonthlyController/queryOpenMonthlyFee", q ->
                monthlyPrice(user(q), s(q.body, "monthlyId"), i(q.body, "validTime", 0), s(q.body, "couponDetailId")));
        on("yctcapp/openParkingPayController/commonOpenOrderSubmit", q -> {
            Store.User u = user(q);
            JsonObject item = firstItem(q.body);
            Store.Plate p = myPlate(u, s(item, "plateNum"));
            Map<String, Object> price = monthlyPrice(u, s(item, "monthlyId"), i(item, "validTime", 0), s(item, "couponDetailId"));
            Date begin = day(s(item, "beginTime")), end = day(s(item, "endTime"));
            if (end.before(begin)) throw new Fail(ERROR, "月卡起止时间不正确");
            Store.Order o = new Store.Order();
            o.business = "monthlypay";
            o.userId = u.userId;
            o.rule = store.rules.get(s(item, "monthlyId"));
            o.plateNum = p.plateNum;
            o.beginTime = new SimpleDateFormat("yyyy-MM-dd").format(begin) + " 00:00:00";
            o.endTime = new SimpleDateFormat("yyyy-MM-dd").format(end) + " 23:59:59";
            o.validTime = i(item, "validTime", 0);
            o.couponDetailId = ((String) price.get("couponDetailId")).isEmpty() ? null : (String) price.get("couponDetailId");
            o.couponMoney = (Double) price.get("couponMoney");
            o.realMoney = (Double) price.get("realMoney");
            return placeOrder(o, s(q.body, "payChannel"));
        });
        on("ycvip/openMonthlyController/listMyOpenMonthly", q -> {
            Store.User u = user(q);
            String now = Store.now();
            List<Store.Card> out = new ArrayList<>();
            for (Store.Card c : store.cards) {
                if (!c.userId.equals(u.userId)) continue;
                c.status = c.endTime.compareTo(now) >= 0 ? 2 : 3;
                out.add(c);
            }
            return out;
        });
        on("ycvip/openMonthlyController/listBuyOpenMonthlyRecord", q -> {
            Store.User u = user(q);
            List<Store.Purchase> out = new ArrayList<>();
            for (Store.Purchase b : store.purchases) if (b.userId.equals(u.userId)) out.add(b.dated());
            return out;
        });
        on("ycvip/openMonthlyController/queryBuyOpenMonthlyDetail", q -> {
            Store.User u = user(q);
            for (Store.Purchase b : store.purchases)
                if (b.id.equals(s(q.body, "id")) && b.userId.equals(u.userId)) return b.dated();
            throw new Fail(ERROR, "包月记录不存在");
        });

        // move car
        on("ycmovecar/moveCarController/callMoveCar", q -> {
            Store.User u = user(q);
            String recordId = s(q.body, "recordId");
            if (!recordId.isEmpty()) {
                for (Store.MoveCar m : store.moveCars)
                    if (m.id.equals(recordId) && m.callerId.equals(u.userId)) {
                        m.moveCarType = 2;
                        m.createTime = Store.now();
                        return map("axbPhoneNo", m.axbPhoneNo);
                    }
                throw new Fail(ERROR, "挪车记录不存在");
            }
            String plateNum = s(q.body, "plateNum").toUpperCase();
            Store.Plate p = store.plate(plateNum);
            if (p == null) throw new Fail(ERROR, "该车辆未登记，暂时无法联系车主");
            if (p.userId.equals(u.userId)) throw new Fail(ERROR, "不能呼叫自己的车辆挪车");
            String since = Store.format(new Date(System.currentTimeMillis() - 5 * 60000L));
            for (Store.MoveCar m : store.moveCars)
                if (m.plateNum.equals(plateNum) && m.callerId.equals(u.userId) && (m.moveCarType == 0 || m.moveCarType == 2)
                        && m.createTime.compareTo(since) > 0) throw new Fail(501, "正在通知车主，请稍候");
            Store.MoveCar m = new Store.MoveCar();
            m.id = store.next("MC");
            m.plateNum = plateNum;
            m.address = s(q.body, "address");
            m.createTime = Store.now();
            m.callerId = u.userId;
            m.ownerId = p.userId;
            m.axbPhoneNo = "170" + String.format("%08d", random.nextInt(100000000));
            store.moveCars.add(0, m);
            return map("axbPhoneNo", m.axbPhoneNo);
        });
        on("ycmovecar/moveCarController/listMoveCarRecord", q -> {
            Store.User u = user(q);
            int status = i(q.body, "status", 1);
            List<Store.MoveCar> all = new ArrayList<>();
            for (Store.MoveCar m : store.moveCars) {
                boolean open = m.moveCarType == 0 || m.moveCarType == 2;
                if (m.callerId.equals(u.userId) && open == (status == 1)) all.add(m);
            }
            return map("total", all.size(), "rows", page(all, i(q.body, "pageNum", 1), i(q.body, "pageSize", 10)));
        });
        on("ycmovecar/moveCarController/updateMoveCarRecord", q -> {
            Store.User u = user(q);
            int type = i(q.body, "moveCarType", 0);
            if (type != 1 && type != 5) throw new Fail(ERROR, "挪车状态不正确");
            for (Store.MoveCar m : store.moveCars)
                if (m.id.equals(s(q.body, "id")) && m.callerId.equals(u.userId)) {
                    m.moveCarType = type;
                    return "ok";
                }
            throw new Fail(ERROR, "挪车记录不存在");
        });

        // messages (older api/* stack)
        onOld("api/msgpush/list", q -> {
            Store.User u = user(q);
            List<Store.Msg> all = new ArrayList<>();
            for (Store.Msg m : store.messages) if (m.userId.equals(u.userId)) all.add(m);
            return page(all, i(toJson(q.query), "pageIndex", 1), i(toJson(q.query), "pageSize", 10));
        });
        onOld("api/msgpush/systemMsglist", q -> {
            Store.User u = user(q);
            List<String> read = store.systemRead.getOrDefault(u.userId, new ArrayList<>());
            List<Object> all = new ArrayList<>();
            for (Store.Msg m : store.systemMessages) {
                int isread = read.contains(m.id) ? 1 : 0;
                if (isread == 0) q.unreadTotal++;
                all.add(map("id", m.id, "title", m.title, "message", m.message, "sendtime", m.sendtime, "isread", isread));
            }
            return page(all, i(toJson(q.query), "pageIndex", 1), i(toJson(q.query), "pageSize", 10));
        });
        onOld("api/msgpush/updateIsRead", q -> {
            Store.User u = user(q);
            String id = q.query.getOrDefault("id", "");
            for (Store.Msg m : store.messages)
                if (m.id.equals(id) && m.userId.equals(u.userId)) {
                    m.isread = 1;
                    return null;
                }
            for (Store.Msg m : store.systemMessages)
                if (m.id.equals(id)) {
                    List<String> read = store.systemRead.computeIfAbsent(u.userId, k -> new ArrayList<>());
                    if (!read.contains(id)) read.add(id);
                    return null;
                }
            throw new Fail(ERROR, "消息不存在");
        });

        // pay parameters of an order (older api/* stack)
        onOld("api/weixinPay/unifiedorder", q -> signParams(payable(q)).get("signObjectParam"));
        onOld("api/alipayOpen/orderInfo", q -> map("orderInfo",
                ((Map<?, ?>) signParams(payable(q)).get("signParam")).get("orderInfo")));
    }

    private Store.Order payable(Req q) {
        user(q);
        Store.Order o = store.orders.get(s(q.body, "orderNo", "orderId", "orderCode"));
        if (o == null) throw new Fail(ERROR, "订单不存在");
        if (o.paid) throw new Fail(ERROR, "订单已支付");
        return o;
    }

    private JsonObject toJson(Map<String, String> query) {
        return gson.toJsonTree(query).getAsJsonObject();
    }
}
