/*
 * Holds all entities in in-memory maps and lists, with ids drawn from one shared counter through
 * next, and times kept as strings in the TIME pattern so that they compare by plain string order.
 * fee charges nothing within the park's free minutes, otherwise the first fee plus the hour fee
 * for each started hour after the first, and due subtracts what the record already paid. couponsOf
 * marks coupons past their end time as expired while reading them, so usableCoupon and bestCoupon
 * only see current states. pay marks the order paid and its coupon used, then either credits the
 * parking record, or creates or extends the plate's card at that park, adds a purchase and pushes
 * a message.
 */
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory state of the stand-in backend: users, plates, parks, parking records, orders, coupons,
 * monthly cards, move-car requests and messages, with the rules that act on them (fees, coupons,
 * payment). Field names of the data classes are the JSON names the app reads; transient fields stay
 * on the server.
 */
class Store {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static class User {
        String userId, phoneNo, displayName, fromCity, headUrl = "";
        int sex = 1;
    }

    static class Plate {
        String id, plateNum, userId, driveImg = "", carProspectImg = "", reason = "";
        int certStatus = 1, alarmStatus = 2, aliAutoPay = 0;
        transient String familyPhone, buyerId;
    }

    static class Alarm {
        String createTime, alarmContent;
    }

    static class Park {
        String parkCode, parkName, address, instruction;
        double lat, lng;
        int type, totalStall, restStall;
        String firstFee;
        transient double hourFee;
        transient int freeMinutes, payMode = 2;
        transient List<Rule> rules = new ArrayList<>();

        String chargeStandardDesc() {
            return freeMinutes + "分钟内免费；首小时" + firstFee + "元，之后每小时" + yuan(hourFee) + "元";
        }
    }

    /** A monthly product of a park: day (whole day) or peak (a time band); fee and discount per 30 days. */
    static class Rule {
        String monthlyId, monthlyName, serverTime, timeStep = "30,90,180,360";
        double fee, discount;
        int monthlyType, maxMonth = 12;
        boolean day;
        Park park;
    }

    static class Record {
        String parkingRecordId, plateNum, stallCode;
        Park park;
        Date inTime, outTime, leaveBy;
        int payStatus = 1;
        double paid;
        List<Map<String, Object>> payInfo = new ArrayList<>();
    }

    static class Coupon {
        String couponDetailId, couponName, beginTime, endTime, application;
        int type = 1, couponStatus = 1;
        double amount;
        transient String userId;
    }

    static class Order {
        String orderNo, business, payChannel, userId, couponDetailId;
        double realMoney, couponMoney;
        boolean paid;
        Record record;
        Rule rule;
        String plateNum, beginTime, endTime;
        int validTime;
    }

    /** A plate's card at a park; status 2 while in effect, 3 once expired (as MonthlyCardAdapter reads it). */
    static class Card {
        String monthlyId, plateNum, endTime, monthlyName;
        int status;
        transient String userId, parkCode;
    }

    static class Purchase {
        String id, orderCode, parkName, monthlyName, plateNum, beginTime, endTime, serverTime, payChannel, payTime;
        double fee;
        int validTime, status;
        transient String userId, parkCode;

        /** Sets the status from the dates in CarStatusUtils.getMonthlyState's terms: 1 in effect, 2 not yet, 3 expired. */
        Purchase dated() {
            String now = now();
            status = now.compareTo(beginTime) < 0 ? 2 : now.compareTo(endTime) > 0 ? 3 : 1;
            return this;
        }
    }

    static class MoveCar {
        String id, plateNum, address, createTime, axbPhoneNo;
        int moveCarType;
        transient String callerId, ownerId;
    }

    static class Msg {
        String id, title, message, sendtime, platenum, parkCode, monthlyRecordId, inpicture = "", outpicture = "";
        int isread, msgType;
        transient String userId;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    final Map<String, Map<String, Object>> realNames = new HashMap<>();
    final List<Plate> plates = new ArrayList<>();
    final Map<String, List<Alarm>> alarms = new HashMap<>();
    final Map<String, Park> parks = new LinkedHashMap<>();
    final Map<String, Rule> rules = new HashMap<>();
    final Map<String, Record> records = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Coupon> coupons = new ArrayList<>();
    final Map<String, Map<String, Object>> redeemCodes = new HashMap<>();
    final List<Card> cards = new ArrayList<>();
    final List<Purchase> purchases = new ArrayList<>();
    final List<MoveCar> moveCars = new ArrayList<>();
    final List<Msg> messages = new ArrayList<>();
    final List<Msg> systemMessages = new ArrayList<>();
    final Map<String, List<String>> systemRead = new HashMap<>();
    final List<Map<String, Object>> activities = new ArrayList<>();
    final Map<String, Object> version = new LinkedHashMap<>();
    String hotline;
    String lastOrderNo;
    private int seq = 1000;

    String next(String prefix) {
        return prefix + (++seq);
    }

    static String now() {
        return format(new Date());
    }

    static String format(Date d) {
        return d == null ? null : new SimpleDateFormat(TIME).format(d);
    }

    static String yuan(double v) {
        return String.format("%.2f", v);
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Great-circle distance in km. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }

    Plate plate(String plateNum) {
        for (Plate p : plates) if (p.plateNum.equals(plateNum)) return p;
        return null;
    }

    List<Plate> platesOf(String userId) {
        List<Plate> out = new ArrayList<>();
        for (Plate p : plates) if (p.userId.equals(userId)) out.add(p);
        return out;
    }

    /** Parking fee of a record up to its exit (or now): free minutes, first hour, then each started hour. */
    double fee(Record r) {
        long minutes = ((r.outTime == null ? new Date() : r.outTime).getTime() - r.inTime.getTime()) / 60000;
        if (minutes <= r.park.freeMinutes) return 0;
        long extraHours = Math.max(0, (minutes - 60 + 59) / 60);
        return money(Double.parseDouble(r.park.firstFee) + extraHours * r.park.hourFee);
    }

    double due(Record r) {
        return money(Math.max(0, fee(r) - r.paid));
    }

    long seconds(Record r) {
        return ((r.outTime == null ? new Date() : r.outTime).getTime() - r.inTime.getTime()) / 1000;
    }

    /** Coupons expire on read, once their end time has passed. */
    List<Coupon> couponsOf(String userId) {
        List<Coupon> out = new ArrayList<>();
        String now = now();
        for (Coupon c : coupons) {
            if (!c.userId.equals(userId)) continue;
            if (c.couponStatus == 1 && c.endTime.compareTo(now) < 0) c.couponStatus = 3;
            out.add(c);
        }
        return out;
    }

    static boolean applies(Coupon c, String application) {
        if (application == null || application.isEmpty()) return true;
        for (String a : c.application.split(",")) if (a.trim().equals(application)) return true;
        return false;
    }

    /** The available coupon of the user for this pay type, or null when the id is unknown, used or foreign. */
    Coupon usableCoupon(String userId, String couponDetailId, String application) {
        if (couponDetailId == null || couponDetailId.isEmpty()) return null;
        for (Coupon c : couponsOf(userId))
            if (c.couponDetailId.equals(couponDetailId) && c.couponStatus == 1 && applies(c, application)) return c;
        return null;
    }

    /** The coupon that takes most off needPay (the smaller one on a tie), or null. */
    Coupon bestCoupon(String userId, String application, double needPay) {
        Coupon best = null;
        for (Coupon c : couponsOf(userId)) {
            if (c.couponStatus != 1 || !applies(c, application) || needPay <= 0) continue;
            if (best == null || Math.min(c.amount, needPay) > Math.min(best.amount, needPay)
                    || (Math.min(c.amount, needPay) == Math.min(best.amount, needPay) && c.amount < best.amount)) best = c;
        }
        return best;
    }

    Msg push(String userId, int msgType, String title, String text, String plateNum, String parkCode) {
        Msg m = new Msg();
        m.id = next("M");
        m.userId = userId;
        m.msgType = msgType;
        m.title = title;
        m.message = "尊敬的" + plateNum + "车主：" + text;
        m.platenum = plateNum;
        m.parkCode = parkCode;
        m.sendtime = now();
        messages.add(0, m);
        return m;
    }

    /** Applies a payment: the record is paid (waiting to leave, or done after exit), or the monthly card is bought or extended. */
    void pay(Order o, String payChannel) {
        if (o.paid) return;
        o.paid = true;
        o.payChannel = payChannel;
        if (o.couponDetailId != null) {
            for (Coupon c : coupons) if (c.couponDetailId.equals(o.couponDetailId)) c.couponStatus = 2;
        }
        if (o.record != null) {
            Record r = o.record;
            r.paid = money(r.paid + o.realMoney + o.couponMoney);
            r.payStatus = r.outTime == null ? 2 : 3;
            r.leaveBy = new Date(System.currentTimeMillis() + 15 * 60000L);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("payChannelDesc", channelDesc(payChannel));
            info.put("realMoney", o.realMoney);
            info.put("couponTicketMoney", o.couponMoney);
            info.put("couponRandomMoney", 0.0);
            info.put("payForMoney", o.realMoney);
            info.put("payTime", now());
            r.payInfo.add(info);
            return;
        }
        Rule rule = o.rule;
        Card card = null;
        for (Card c : cards) if (c.plateNum.equals(o.plateNum) && c.parkCode.equals(rule.park.parkCode)) card = c;
        if (card == null) {
            card = new Card();
            card.plateNum = o.plateNum;
            card.parkCode = rule.park.parkCode;
            card.userId = o.userId;
            cards.add(card);
        }
        card.monthlyId = rule.monthlyId;
        card.monthlyName = rule.monthlyName;
        if (card.endTime == null || o.endTime.compareTo(card.endTime) > 0) card.endTime = o.endTime;
        Purchase p = new Purchase();
        p.id = next("B");
        p.orderCode = o.orderNo;
        p.userId = o.userId;
        p.parkCode = rule.park.parkCode;
        p.parkName = rule.park.parkName;
        p.monthlyName = rule.monthlyName;
        p.plateNum = o.plateNum;
        p.beginTime = o.beginTime;
        p.endTime = o.endTime;
        p.serverTime = rule.serverTime;
        p.fee = money(o.realMoney);
        p.validTime = o.validTime;
        p.payChannel = channelDesc(payChannel);
        p.payTime = now();
        purchases.add(0, p);
        Msg m = push(o.userId, 8, "月卡办理成功", rule.park.parkName + rule.monthlyName + "已生效，有效期至" + o.endTime,
                o.plateNum, rule.park.parkCode);
        m.monthlyRecordId = p.id;
    }

    static String channelDesc(String payChannel) {
        if (payChannel == null) return "优惠抵扣";
        return payChannel.startsWith("wx") ? "微信支付" : payChannel.startsWith("ali") ? "支付宝支付" : payChannel;
    }
}
