package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Loads the SEED DATA of the stand-in backend from seed.json beside it: the parks (with prices,
 * stalls and monthly products), the redeemable coupon codes, the hot activities, the latest app
 * version, the hotline, the system announcements (each promotion with a placeholder picture in its
 * colour) and the phones with a password the server starts with. Everything else is created by
 * requests.
 */
final class Seed {
    private Seed() {
    }

    static void fill(Store store, String baseUrl) {
        JsonObject seed;
        try (Reader in = new InputStreamReader(Seed.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
        for (JsonElement e : seed.getAsJsonArray("parks")) {
            JsonObject p = e.getAsJsonObject();
            park(store, p);
            for (JsonElement r : p.getAsJsonArray("rules")) {
                rule(store, store.parks.get(p.get("parkCode").getAsString()), r.getAsJsonObject());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("redeemCodes")) {
            JsonObject c = e.getAsJsonObject();
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("couponName", c.get("couponName").getAsString());
            t.put("amount", c.get("amount").getAsDouble());
            t.put("application", c.get("application").getAsString());
            t.put("days", c.get("days").getAsInt());
            store.redeemCodes.put(c.get("code").getAsString(), t);
        }
        for (JsonElement e : seed.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            String id = a.get("id").getAsString();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("activityName", a.get("activityName").getAsString());
            m.put("activityImgUrl", baseUrl + "img/activity" + id);
            m.put("activityJumpUrl", baseUrl + "activity/" + id);
            m.put("text", a.get("text").getAsString());
            store.activities.add(m);
            store.images.put("activity" + id, picture(Integer.parseInt(a.get("color").getAsString().substring(1), 16)));
        }
        JsonObject v = seed.getAsJsonObject("version");
        store.version.put("versionCode", v.get("versionCode").getAsInt());
        store.version.put("versionName", v.get("versionName").getAsString());
        store.version.put("updateInfo", v.get("updateInfo").getAsString());
        store.version.put("downloadAddress", baseUrl + "download/app.apk");
        store.version.put("isForce", v.get("isForce").getAsInt());
        store.hotline = seed.get("hotline").getAsString();
        for (JsonElement e : seed.getAsJsonArray("systemMessages")) {
            JsonObject s = e.getAsJsonObject();
            Store.Msg m = new Store.Msg();
            m.id = s.get("id").getAsString();
            m.title = s.get("title").getAsString();
            m.message = s.get("message").getAsString();
            m.sendtime = Store.now();
            store.systemMessages.add(m);
        }
        for (JsonElement e : seed.getAsJsonArray("passwords")) {
            JsonObject j = e.getAsJsonObject();
            store.passwords.put(j.get("phoneNo").getAsString(), j.get("password").getAsString());
        }
    }

    private static void park(Store store, JsonObject j) {
        Store.Park p = new Store.Park();
        p.parkCode = j.get("parkCode").getAsString();
        p.parkName = j.get("parkName").getAsString();
        p.address = j.get("address").getAsString();
        p.lat = j.get("lat").getAsDouble();
        p.lng = j.get("lng").getAsDouble();
        p.type = j.get("type").getAsInt();
        p.totalStall = j.get("totalStall").getAsInt();
        p.restStall = j.get("restStall").getAsInt();
        p.firstFee = Store.yuan(j.get("firstFee").getAsDouble());
        p.hourFee = j.get("hourFee").getAsDouble();
        p.freeMinutes = j.get("freeMinutes").getAsInt();
        p.instruction = j.get("instruction").getAsString();
        if (j.has("payMode")) p.payMode = j.get("payMode").getAsInt();
        store.parks.put(p.parkCode, p);
    }

    /** A promotion's placeholder picture: one solid colour. */
    private static byte[] picture(int rgb) {
        BufferedImage image = new BufferedImage(64, 24, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void rule(Store store, Store.Park park, JsonObject j) {
        Store.Rule r = new Store.Rule();
        r.park = park;
        r.monthlyId = j.get("monthlyId").getAsString();
        r.monthlyName = j.get("monthlyName").getAsString();
        r.serverTime = j.get("serverTime").getAsString();
        r.fee = j.get("fee").getAsDouble();
        r.discount = j.get("discount").getAsDouble();
        r.day = j.get("day").getAsBoolean();
        r.monthlyType = r.day ? 2 : 1;
        park.rules.add(r);
        store.rules.put(r.monthlyId, r);
    }
}
