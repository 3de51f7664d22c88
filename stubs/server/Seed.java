package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SEED DATA of the stand-in backend: the parks (with prices, stalls and monthly products), the
 * redeemable coupon codes, the hot activities, the latest app version, the hotline and the system
 * announcements the server starts with. Everything else is created by requests.
 */
final class Seed {
    private Seed() {
    }

    static void fill(Store st, String baseUrl) {
        park(st, "P1001", "西湖文化广场停车场", "中山北路西湖文化广场地下", 30.2779, 120.1643, 2, 200, 45, 5, 3, 15,
                "地下二层入口在东侧");
        park(st, "P1002", "湖滨路路侧停车位", "湖滨路(平海路至长生路)", 30.2592, 120.1625, 1, 30, 6, 4, 4, 15,
                "路侧泊位，限停2小时");
        park(st, "P1003", "武林广场地下停车场", "武林广场1号", 30.2721, 120.1637, 2, 300, 120, 6, 4, 10,
                "24小时开放");
        park(st, "P1004", "城站火车站停车场", "环城东路城站广场", 30.2446, 120.1822, 2, 500, 210, 8, 5, 15,
                "接送客20分钟内请走即停即走通道");
        rule(st, "P1001", "R1001", "全天月卡", "00:00-23:59", 600, 500, true);
        rule(st, "P1001", "R1002", "夜间月卡", "19:00-08:00", 300, 300, false);
        rule(st, "P1003", "R3001", "全天月卡", "00:00-23:59", 800, 800, true);
        rule(st, "P1003", "R3002", "夜间月卡", "19:00-08:00", 400, 350, false);
        rule(st, "P1004", "R4001", "工作日白天月卡", "08:00-18:00", 450, 400, false);

        code(st, "WELCOME10", "新用户停车券", 10, "2,6,8", 30);
        code(st, "PARK5", "停车立减券", 5, "2,6", 15);
        code(st, "MONTH50", "月卡优惠券", 50, "8", 60);

        activity(st, baseUrl, "1", "新用户停车首单立减", "新用户注册后兑换码 WELCOME10 可领取10元停车券。");
        activity(st, baseUrl, "2", "月卡限时优惠", "西湖文化广场全天月卡限时优惠价500元/30天。");

        st.version.put("versionCode", 1);
        st.version.put("versionName", "1.0");
        st.version.put("updateInfo", "");
        st.version.put("downloadAddress", baseUrl + "download/app.apk");
        st.version.put("isForce", 0);
        st.hotline = "400-800-1234";

        Store.Msg m = new Store.Msg();
        m.id = "S1";
        m.title = "系统公告";
        m.message = "停车缴费已支持微信和支付宝，绑定车牌后可查看停车记录。";
        m.sendtime = Store.now();
        st.systemMessages.add(m);
    }

    private static void park(Store st, String code, String name, String address, double lat, double lng, int type,
                             int total, int rest, double firstFee, double hourFee, int freeMinutes, String instruction) {
        Store.Park p = new Store.Park();
        p.parkCode = code;
        p.parkName = name;
        p.address = address;
        p.lat = lat;
        p.lng = lng;
        p.type = type;
        p.totalStall = total;
        p.restStall = rest;
        p.firstFee = Store.yuan(firstFee);
        p.hourFee = hourFee;
        p.freeMinutes = freeMinutes;
        p.instruction = instruction;
        st.parks.put(code, p);
    }

    private static void rule(Store st, String parkCode, String id, String name, String serverTime, double fee,
                             double discount, boolean day) {
        Store.Rule r = new Store.Rule();
        r.park = st.parks.get(parkCode);
        r.monthlyId = id;
        r.monthlyName = name;
        r.serverTime = serverTime;
        r.fee = fee;
        r.discount = discount;
        r.day = day;
        r.monthlyType = day ? 2 : 1;
        r.park.rules.add(r);
        st.rules.put(id, r);
    }

    private static void code(Store st, String code, String name, double amount, String application, int days) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("couponName", name);
        t.put("amount", amount);
        t.put("application", application);
        t.put("days", days);
        st.redeemCodes.put(code, t);
    }

    private static void activity(Store st, String baseUrl, String id, String name, String text) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("activityName", name);
        a.put("activityImgUrl", baseUrl + "img/activity" + id);
        a.put("activityJumpUrl", baseUrl + "activity/" + id);
        a.put("text", text);
        st.activities.add(a);
    }
}
