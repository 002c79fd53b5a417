// Stand-in for the app's backend (stubs/server): the in-memory state, loaded once from seed.json,
// and the small helpers (replies, paging, dates, fees, bills) the endpoint classes share.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Holds the server state parsed from seed.json and gives seeded and new orders their ids, times
 * and default fields. It also supplies the shared helpers for JSON replies, paging, date ranges,
 * fees and bills.
 */
final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] DRIVE_NAMES = {"", "待接单", "已接单", "前往上车点", "已到达上车点", "服务中", "待支付", "已完成", "已取消"};
    static final String[] ERRAND_NAMES = {"", "待接单", "待取货", "转单中", "已到店", "已取货", "配送中", "已完成", "已取消"};
    static final String[] QUEUE_NAMES = {"", "待接单", "待到店", "转单中", "已到店", "已排号", "已取号", "已完成", "已取消"};

    /** One role (driver or rider) of an account: its duty status, wallet, position and records. */
    static final class Role {
        int id, workStatus;
        double balance, deposit, income, lat, lng;
        boolean located;
        String position = "";
        final List<JsonObject> bills = new ArrayList<>(), cash = new ArrayList<>();
    }

    static final class Account {
        int id;
        String mobile, password, name, headimgurl, idNo = "", gender = "";
        Role driver, rider;
    }

    final JsonObject setting, rules, pages;
    final JsonArray banks;
    final Map<String, List<JsonObject>> news = new HashMap<>();
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Account> sessions = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>();   // mobile -> {code, expiry millis}
    final List<JsonObject> driving = new ArrayList<>(), errand = new ArrayList<>();
    final List<JsonObject> recharges = new ArrayList<>(), feedback = new ArrayList<>();
    private int nextId = 1000;

    Store(JsonObject seed) {
        setting = seed.getAsJsonObject("setting");
        rules = seed.getAsJsonObject("rules");
        pages = seed.has("pages") ? seed.getAsJsonObject("pages") : new JsonObject();
        banks = seed.getAsJsonArray("banks");
        for (String kind : new String[]{"driver", "rider"}) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonObject("news").getAsJsonArray(kind)) list.add(e.getAsJsonObject());
            news.put(kind, list);
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.id = o.get("id").getAsInt();
            a.mobile = o.get("mobile").getAsString();
            a.password = o.get("password").getAsString();
            a.name = str(o, "name");
            a.headimgurl = str(o, "headimgurl");
            if (o.has("driverFlag") && o.get("driverFlag").getAsInt() == 1) a.driver = role(o.getAsJsonObject("driver"));
            if (o.has("riderFlag") && o.get("riderFlag").getAsInt() == 1) a.rider = role(o.getAsJsonObject("rider"));
            accounts.add(a);
        }
        for (JsonElement e : seed.getAsJsonArray("drivingOrders")) driving.add(seedOrder(e.getAsJsonObject(), false));
        for (JsonElement e : seed.getAsJsonArray("errandOrders")) errand.add(seedOrder(e.getAsJsonObject(), true));
    }

    private Role role(JsonObject o) {
        Role r = new Role();
        if (o == null) o = new JsonObject();
        r.id = o.has("id") ? o.get("id").getAsInt() : nextId();
        r.workStatus = o.has("workStatus") ? o.get("workStatus").getAsInt() : 0;
        r.balance = dbl(o, "balance");
        r.deposit = dbl(o, "deposit");
        r.income = dbl(o, "income");
        if (o.has("latitude") && o.has("longitude")) {
            r.lat = o.get("latitude").getAsDouble();
            r.lng = o.get("longitude").getAsDouble();
            r.position = str(o, "position");
            r.located = true;
        }
        if (o.has("bills")) for (JsonElement e : o.getAsJsonArray("bills")) {
            JsonObject b = e.getAsJsonObject();
            bill(r, b.get("billType").getAsInt(), b.get("referType").getAsInt(), dbl(b, "amount"), str(b, "remark"), str(b, "sn"))
                    .addProperty("_t", ago(b));
        }
        for (JsonObject b : r.bills) b.addProperty("createTime", time(b.get("_t").getAsLong()));
        return r;
    }

    /** A seeded order: its given bean fields, plus an id, times, owner and the defaults the screens read. */
    private JsonObject seedOrder(JsonObject o, boolean isErrand) {
        long t = ago(o);
        o.remove("minutesAgo");
        if (o.has("owner")) o.addProperty("_owner", o.remove("owner").getAsInt());
        if (o.has("pickCode")) o.addProperty("_pickCode", o.remove("pickCode").getAsString());
        if (o.has("doneMinutesAgo")) o.addProperty("_done", System.currentTimeMillis() - o.remove("doneMinutesAgo").getAsLong() * 60000L);
        return isErrand ? newErrand(o, t) : newDriving(o, t);
    }

    JsonObject newDriving(JsonObject o, long t) {
        int id = nextId();
        o.addProperty("orderId", String.valueOf(id));
        o.addProperty("_t", t);
        defaults(o, "orderNo", "DJ" + DateTimeFormatter.ofPattern("yyyyMMdd").format(date(t)) + id,
                "orderStatus", "1", "createTime", time(t), "paymentStatus", "0", "paymentStatusName", "未支付",
                "paymentType", "", "paymentTypeName", "", "totalFee", "0.00", "estimatedFee", "0.00",
                "startAddr", "", "endAddr", "", "latitude", "", "longitude", "", "endLatitude", "", "endLongitude", "",
                "userName", "", "userMobile", "", "userHeadimgurl", "", "plateNumber", "", "waitTime", "0", "waiting", "0",
                "distance", "0.00", "initiateMileage", num(rules.getAsJsonObject("fee").get("startingKm").getAsDouble()),
                "initiateRate", money(rules.getAsJsonObject("fee").get("startingPrice").getAsDouble()),
                "driverIncome", "0.00", "depositDeduction", "0.00", "serviceStartTime", "", "serviceEndTime", "",
                "changeStartAddr", "");
        o.addProperty("orderStatusName", DRIVE_NAMES[status(o)]);
        return o;
    }

    JsonObject newErrand(JsonObject o, long t) {
        int id = nextId();
        o.addProperty("orderId", String.valueOf(id));
        o.addProperty("_t", t);
        defaults(o, "orderNo", "PT" + DateTimeFormatter.ofPattern("yyyyMMdd").format(date(t)) + id,
                "orderStatus", "1", "createTime", time(t), "orderStatusTime", time(t), "serviceType", "1",
                "orderType", "1", "orderTypeName", "立即送", "sendTime", "", "remark", "", "waitTime", "", "waitTimeStr", "",
                "categoryTypeName", "", "paymentAmount", "0.00", "riderAmount", "0.00", "referenceGoodsPrice", "",
                "returnFlag", "0", "returnMark", "", "boxStatus", "0", "orderSource", "1", "orderSourceName", "平台订单",
                "transOrderFlag", "0", "pickCodeFlag", o.has("_pickCode") ? "1" : "0", "paymentTypeName", "微信支付",
                "initiateMileage", "3", "couponAmount", "0.00", "deducationAmount", "0.00");
        if (!o.has("orderTrackList")) {
            JsonArray track = new JsonArray();
            track.add(obj("createTime", time(t), "remark", "用户已下单"));
            // a seeded order already taken (or done) shows those steps too
            if (status(o) >= 2 && status(o) <= 7) track.add(obj("createTime", time(t), "remark", "骑手已接单"));
            if (status(o) == 7 && o.has("_done")) track.add(obj("createTime", time(o.get("_done").getAsLong()), "remark", errandName(o, 7)));
            o.add("orderTrackList", track);
        }
        o.addProperty("orderStatusName", errandName(o, status(o)));
        return o;
    }

    static void defaults(JsonObject o, String... kv) {
        for (int i = 0; i < kv.length; i += 2) if (!o.has(kv[i]) || o.get(kv[i]).isJsonNull()) o.addProperty(kv[i], kv[i + 1]);
    }

    static JsonObject readSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/server/seed.json");
        if (in == null) in = Files.newInputStream(Paths.get(System.getProperty("errand.server.seed", "stubs/server/seed.json")));
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    int nextId() { return ++nextId; }

    Account byMobile(String mobile) {
        for (Account a : accounts) if (a.mobile.equals(mobile)) return a;
        return null;
    }

    String newSession(Account a) {
        String id = token();
        if (a != null) sessions.put(id, a);
        return id;
    }

    static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    // ---- orders ----
    static int status(JsonObject o) { return Integer.parseInt(o.get("orderStatus").getAsString()); }

    static int owner(JsonObject o) { return o.has("_owner") ? o.get("_owner").getAsInt() : 0; }

    static String errandName(JsonObject o, int s) {
        return ("4".equals(str(o, "serviceType")) ? QUEUE_NAMES : ERRAND_NAMES)[s];
    }

    static JsonObject find(List<JsonObject> orders, int id) {
        for (JsonObject o : orders) if (o.get("orderId").getAsString().equals(String.valueOf(id))) return o;
        return null;
    }

    static List<JsonObject> select(List<JsonObject> orders, Predicate<JsonObject> p) {
        return orders.stream().filter(p).sorted(Comparator.comparingLong((JsonObject o) -> o.get("_t").getAsLong()).reversed())
                .collect(Collectors.toList());
    }

    /** Fare: the starting price covers the first km, then a price for each km begun, plus waiting past the free minutes. */
    double fee(double km, long waitMinutes) {
        JsonObject f = rules.getAsJsonObject("fee");
        double extraKm = Math.max(0, Math.ceil(km - f.get("startingKm").getAsDouble() - 1e-9));
        long extraWait = Math.max(0, waitMinutes - f.get("freeWaitMinutes").getAsLong());
        return f.get("startingPrice").getAsDouble() + extraKm * f.get("perKm").getAsDouble()
                + extraWait * f.get("waitPerMinute").getAsDouble();
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- money records ----
    JsonObject bill(Role r, int billType, int referType, double amount, String remark, String sn) {
        long now = System.currentTimeMillis();
        JsonObject b = obj("id", nextId(), "billType", billType, "referType", referType, "sn", sn, "orderNo", sn,
                "amount", money(amount), "remark", remark, "statusName", remark, "createTime", time(now), "_t", now);
        r.bills.add(b);
        return b;
    }

    /** Orders completed today by this role and the income booked today. */
    static double todayIncome(Role r) {
        double sum = 0;
        for (JsonObject b : r.bills)
            if (b.get("billType").getAsInt() == 1 && b.get("referType").getAsInt() == 11 && inRange(b.get("_t").getAsLong(), 1))
                sum += Double.parseDouble(b.get("amount").getAsString());
        return Math.round(sum * 100) / 100.0;
    }

    // ---- dates ----
    static String now() { return time(System.currentTimeMillis()); }

    static String time(long t) { return TIME.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(t), ZoneId.systemDefault())); }

    static LocalDate date(long t) { return Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()).toLocalDate(); }

    private static long ago(JsonObject o) {
        return System.currentTimeMillis() - (o.has("minutesAgo") ? o.get("minutesAgo").getAsLong() : 0) * 60000L;
    }

    /** Date ranges of the order and bill lists: 1 today, 2 yesterday, 3 this month, 4 last month, anything else all. */
    static boolean inRange(long t, int range) {
        LocalDate d = date(t), today = LocalDate.now();
        switch (range) {
            case 1: return d.equals(today);
            case 2: return d.equals(today.minusDays(1));
            case 3: return YearMonth.from(d).equals(YearMonth.now());
            case 4: return YearMonth.from(d).equals(YearMonth.now().minusMonths(1));
            default: return true;
        }
    }

    // ---- JSON ----
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** The public copy of a record: its keys without the server's own "_" ones. */
    static JsonObject pub(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue().deepCopy());
        return c;
    }

    static JsonArray pubs(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(pub(o));
        return a;
    }

    /** One page of rows as the list beans read it: list, count (all rows) and pageSize. */
    static JsonObject page(List<JsonObject> rows, int page, int size) {
        size = size <= 0 ? 20 : Math.min(size, 100);
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        JsonObject o = obj("list", pubs(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
        o.addProperty("count", String.valueOf(rows.size()));
        o.addProperty("pageSize", size);
        return o;
    }

    static JsonObject reply(int code, String message, Object data) {
        return obj("code", code, "message", message, "data", data);
    }

    static JsonObject ok(Object data) { return reply(200, "success", data); }

    static JsonObject fail(String message) { return reply(-1, message, null); }

    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    static double dbl(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsDouble() : 0; }

    static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    static String num(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v); }
}
