// Stand-in for the app's backend (stubs/server): driving (v3) and errand (ptv1) order endpoints.
// Driving statuses: 1 waiting, 2 accepted, 3 on the way, 4 at pick-up, 5 in service, 6 to pay, 7 done, 8 cancelled.
// Errand statuses: 1 waiting, 2 to pick up, 3 transferring, 4 at the store, 5 picked up / queued,
// 6 delivering, 7 done, 8 cancelled. Service types: 1/2 delivery, 3 purchase, 4 queueing.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static server.Store.fail;
import static server.Store.money;
import static server.Store.obj;
import static server.Store.ok;
import static server.Store.owner;
import static server.Store.status;

/**
 * Registers handlers for the driving (v3) and errand (ptv1) order paths. Each handler reads and
 * changes the in-memory order objects held by Store, and moves an order's status only along the
 * steps its checks allow. Completing a driving payment or an errand delivery also books income and
 * a bill on the account's role.
 */
final class OrderApi {
    private OrderApi() {}

    /** Errand tracking: for each target status, the statuses it may follow. */
    private static final int[][] ERRAND_FROM = {{}, {}, {}, {2, 4}, {2, 3}, {2, 3, 4}, {5}, {6}};

    static List<JsonObject> underWay(List<JsonObject> orders, Store.Account a) {
        return Store.select(orders, o -> owner(o) == a.id && status(o) >= 2 && status(o) <= 6);
    }

    private static JsonObject own(List<JsonObject> orders, StandInServer.Req q) {
        JsonObject o = Store.find(orders, q.i("order_id", -1));
        return o != null && owner(o) == q.acc.id ? o : null;
    }

    private static void drive(JsonObject o, int s) {
        o.addProperty("orderStatus", String.valueOf(s));
        o.addProperty("orderStatusName", Store.DRIVE_NAMES[s]);
    }

    private static void step(JsonObject o, int s) {
        String now = Store.now();
        o.addProperty("orderStatus", String.valueOf(s));
        o.addProperty("orderStatusName", Store.errandName(o, s));
        o.addProperty("orderStatusTime", now);
        o.getAsJsonArray("orderTrackList").add(obj("createTime", now, "remark", s == 2 ? "骑手已接单" : s == 3 ? "骑手申请转单" : Store.errandName(o, s)));
    }

    private static long waitMinutes(JsonObject o) {
        long ms = o.has("_waitMs") ? o.get("_waitMs").getAsLong() : 0;
        if ("1".equals(Store.str(o, "waiting"))) ms += System.currentTimeMillis() - o.get("_waitStart").getAsLong();
        return ms / 60000L;
    }

    private static void stopWaiting(JsonObject o) {
        if (!"1".equals(Store.str(o, "waiting"))) return;
        long ms = (o.has("_waitMs") ? o.get("_waitMs").getAsLong() : 0) + System.currentTimeMillis() - o.get("_waitStart").getAsLong();
        o.addProperty("_waitMs", ms);
        o.addProperty("waiting", "0");
        o.addProperty("waitTime", String.valueOf(ms / 60000L));
    }

    static void register(Map<String, StandInServer.Api> r, Store st) {
        // ---- driving ----
        r.put("v3/order-read/wait-order", q -> {
            if (q.acc.driver == null) return AccountApi.noRole(true);
            return ok(obj("list", Store.pubs(Store.select(st.driving, o -> status(o) == 1))));
        });
        r.put("v3/order-write/receiving", q -> {
            if (q.acc.driver == null) return AccountApi.noRole(true);
            JsonObject o = Store.find(st.driving, q.i("order_id", -1));
            if (o == null) return fail("订单不存在");
            if (status(o) != 1) return Store.reply(2, "该订单已被其他司机接走，无法接单", null);
            if (q.acc.driver.workStatus != 1) return fail("请先开始接单");
            o.addProperty("_owner", q.acc.id);
            drive(o, 2);
            return ok(null);
        });
        r.put("v3/order-write/tracking", q -> {
            JsonObject o = own(st.driving, q);
            if (o == null) return fail("订单不存在");
            int cur = status(o), to = q.i("order_status", 0);
            if (to < 3 || to > 5 || cur < 2 || cur > 5 || to < cur || (to == 5 && cur < 4))
                return fail("订单当前为「" + Store.DRIVE_NAMES[cur] + "」，不能执行此操作");
            if (to == 5 && cur != 5) o.addProperty("serviceStartTime", Store.now());
            drive(o, to);
            return ok(null);
        });
        r.put("v3/order-write/waiting", q -> {
            JsonObject o = own(st.driving, q);
            if (o == null) return fail("订单不存在");
            if (status(o) != 5) return fail("只有服务中的订单可以等待");
            if (!"1".equals(Store.str(o, "waiting"))) {
                o.addProperty("waiting", "1");
                o.addProperty("_waitStart", System.currentTimeMillis());
            }
            return ok(null);
        });
        r.put("v3/order-write/continue", q -> {
            JsonObject o = own(st.driving, q);
            if (o == null) return fail("订单不存在");
            if (status(o) != 5) return fail("只有服务中的订单可以继续");
            stopWaiting(o);
            return ok(null);
        });
        r.put("v3/order-write/change-destination", q -> {
            JsonObject o = own(st.driving, q);
            if (o == null) return fail("订单不存在");
            if (status(o) < 2 || status(o) > 5) return fail("订单当前不能修改目的地");
            double lat = q.d("end_latitude", Double.NaN), lng = q.d("end_longitude", Double.NaN);
            if (q.s("end_addr").isEmpty() || Double.isNaN(lat) || Double.isNaN(lng)) return fail("请选择目的地");
            o.addProperty("endAddr", q.s("end_addr"));
            o.addProperty("endLatitude", q.s("end_latitude"));
            o.addProperty("endLongitude", q.s("end_longitude"));
            if (!q.s("start_addr").isEmpty()) o.addProperty("changeStartAddr", q.s("start_addr"));
            return ok(null);
        });
        r.put("v3/order-read/estimated-fee", q -> {
            JsonObject o = own(st.driving, q);
            if (o == null) return fail("订单不存在");
            double km = Math.max(0, q.d("distance", 0));
            return ok(obj("estimatedFee", money(st.fee(km, waitMinutes(o))), "distance", money(km),
                    "waitTime", String.valueOf(waitMinutes(o))));
        });
        r.put("v3/order-write/confirm-service", q -> {
            JsonObject o = own(st.driving, q);
            if (o == null) return fail("订单不存在");
            if (status(o) != 5) return fail("订单当前为「" + Store.DRIVE_NAMES[status(o)] + "」，不能结束服务");
            if (!q.s("end_addr").isEmpty() && !Double.isNaN(q.d("end_latitude", Double.NaN)) && !Double.isNaN(q.d("end_longitude", Double.NaN))) {
                o.addProperty("endAddr", q.s("end_addr"));
                o.addProperty("endLatitude", q.s("end_latitude"));
                o.addProperty("endLongitude", q.s("end_longitude"));
            }
            if (Store.str(o, "endAddr").isEmpty()) return fail("请选择目的地");
            double km = q.d("distance", 0) > 0 ? q.d("distance", 0) : q.d("cache_distance", 0);
            if (km <= 0) km = Store.km(Double.parseDouble(o.get("latitude").getAsString()), Double.parseDouble(o.get("longitude").getAsString()),
                    Double.parseDouble(o.get("endLatitude").getAsString()), Double.parseDouble(o.get("endLongitude").getAsString()));
            stopWaiting(o);
            o.addProperty("distance", money(km));
            o.addProperty("totalFee", money(st.fee(km, waitMinutes(o))));
            o.addProperty("serviceEndTime", Store.now());
            drive(o, 6);
            return ok(null);
        });
        r.put("v3/order-write/confirm-pay", q -> {
            JsonObject o = own(st.driving, q);
            Store.Role d = q.acc.driver;
            if (o == null) return fail("订单不存在");
            if (status(o) == 7) return fail("订单已支付");
            if (status(o) != 6) return fail("订单还未结束服务");
            String type = q.s("payment_type");
            if (!type.equals("1") && !type.equals("2")) return fail("不支持的支付方式");
            double total = Double.parseDouble(o.get("totalFee").getAsString());
            double commission = Math.round(total * st.rules.get("commissionRate").getAsDouble() * 100) / 100.0;
            double income = total - commission;
            if (type.equals("2")) {   // cash: the driver holds the fare, the platform's share comes off the deposit
                d.deposit -= commission;
                st.bill(d, 2, 22, -commission, "订单" + o.get("orderNo").getAsString() + "扣除信息费", o.get("orderNo").getAsString());
            } else {
                d.balance += income;
            }
            d.income += income;
            st.bill(d, 1, 11, income, "代驾订单收入", o.get("orderNo").getAsString());
            o.addProperty("paymentType", type);
            o.addProperty("paymentTypeName", type.equals("2") ? "现金支付" : "线上支付");
            o.addProperty("paymentStatus", "1");
            o.addProperty("paymentStatusName", "已支付");
            o.addProperty("driverIncome", money(income));
            o.addProperty("depositDeduction", money(type.equals("2") ? commission : 0));
            o.addProperty("_done", System.currentTimeMillis());
            drive(o, 7);
            return ok(null);
        });
        r.put("v3/order-write/new-order", q -> {
            Store.Role d = q.acc.driver;
            if (d == null) return AccountApi.noRole(true);
            if (d.workStatus != 1) return fail("请先开始接单");
            if (q.s("plate_number").isEmpty() && q.s("user_mobile").isEmpty()) return fail("请输入车牌号或手机号");
            if (!q.s("user_mobile").isEmpty() && !q.s("user_mobile").matches("1\\d{10}")) return fail("请输入正确的客户手机号");
            if (q.s("start_addr").isEmpty() || Double.isNaN(q.d("latitude", Double.NaN)) || Double.isNaN(q.d("longitude", Double.NaN)))
                return fail("请选择出发地");
            if (!q.s("end_addr").isEmpty() && (Double.isNaN(q.d("end_latitude", Double.NaN)) || Double.isNaN(q.d("end_longitude", Double.NaN))))
                return fail("请选择目的地");
            JsonObject o = obj("plateNumber", q.s("plate_number").toUpperCase(), "userName", q.s("user_name"),
                    "userMobile", q.s("user_mobile"), "startAddr", q.s("start_addr"), "latitude", q.s("latitude"),
                    "longitude", q.s("longitude"), "endAddr", q.s("end_addr"), "endLatitude", q.s("end_latitude"),
                    "endLongitude", q.s("end_longitude"), "orderStatus", "2", "createAddr", q.s("create_addr"),
                    "_owner", q.acc.id);
            st.newDriving(o, System.currentTimeMillis());
            st.driving.add(o);
            return ok(obj("orderId", Integer.parseInt(o.get("orderId").getAsString())));
        });
        r.put("v3/order-read/order-info", q -> {
            JsonObject o = Store.find(st.driving, q.i("order_id", -1));
            if (o == null || (status(o) != 1 && owner(o) != q.acc.id)) return fail("订单不存在");
            return ok(obj("info", Store.pub(o)));
        });
        r.put("v3/order-read/under-way-order", q -> {
            List<JsonObject> rows = underWay(st.driving, q.acc);
            return ok(Store.page(rows, 1, Math.max(rows.size(), 1)));
        });
        r.put("v3/order-read/order-list", q -> {
            int range = q.i("order_date", -1);
            List<JsonObject> rows = Store.select(st.driving, o -> owner(o) == q.acc.id && status(o) >= 7
                    && Store.inRange(o.get("_t").getAsLong(), range));
            return ok(Store.page(rows, q.i("page", 1), q.size()));
        });
        r.put("v3/account/order-count", q -> {
            int[] n = new int[5];
            for (JsonObject o : st.driving)
                if (owner(o) == q.acc.id) for (int i = 0; i < 5; i++) if (Store.inRange(o.get("_t").getAsLong(), i == 4 ? -1 : i + 1)) n[i]++;
            return ok(obj("count", obj("todayCount", n[0], "yesterdayCount", n[1], "monthCount", n[2], "lastMonthCount", n[3],
                    "allCount", n[4], "underWayCount", underWay(st.driving, q.acc).size())));
        });
        r.put("v3/order-read/plate-ocr", q -> {
            if (q.s("img_url").isEmpty()) return fail("请先上传车牌照片");
            // No plate recognizer is to be had here: answer the failure of recognizing nothing, so the plate is typed in.
            return fail("未识别出车牌号，请手动输入");
        });

        // ---- errand ----
        r.put("ptv1/order-read/wait-order-list", q -> {
            if (q.acc.rider == null) return AccountApi.noRole(false);
            return ok(obj("list", Store.pubs(Store.select(st.errand, o -> status(o) == 1))));
        });
        r.put("ptv1/order-write/receiving", q -> {
            if (q.acc.rider == null) return AccountApi.noRole(false);
            JsonObject o = Store.find(st.errand, q.i("order_id", -1));
            if (o == null) return fail("订单不存在");
            if (status(o) != 1) return Store.reply(2, "手慢了，该订单已被其他骑手抢走", null);
            if (q.acc.rider.workStatus != 1) return fail("请先开始接单");
            o.addProperty("_owner", q.acc.id);
            o.addProperty("transOrderFlag", "0");
            step(o, 2);
            return ok(null);
        });
        r.put("ptv1/order-write/tracking", q -> {
            JsonObject o = own(st.errand, q);
            if (o == null) return fail("订单不存在");
            int cur = status(o), to = q.i("order_status", 0);
            if (to == cur && to >= 3 && to <= 6) return ok(null);
            if (to < 3 || to > 7 || Arrays.stream(ERRAND_FROM[to]).noneMatch(s -> s == cur))
                return fail("订单当前为「" + Store.errandName(o, cur) + "」，不能执行此操作");
            if (to == 7 && "1".equals(Store.str(o, "pickCodeFlag")) && !Store.str(o, "_pickCode").equals(q.s("pick_code")))
                return fail("取货码错误");
            if (to == 3) o.addProperty("transOrderFlag", "1");
            step(o, to);
            if (to == 7) {
                Store.Role ro = q.acc.rider;
                double amount = Double.parseDouble(o.get("riderAmount").getAsString());
                ro.balance += amount;
                ro.income += amount;
                st.bill(ro, 1, 11, amount, "跑腿订单收入", o.get("orderNo").getAsString());
                o.addProperty("_done", System.currentTimeMillis());
            }
            return ok(null);
        });
        r.put("ptv1/order-write/check-pick-code", q -> {
            JsonObject o = own(st.errand, q);
            if (o == null) return fail("订单不存在");
            return Store.str(o, "_pickCode").equals(q.s("pick_code")) ? ok(null) : fail("取货码错误");
        });
        r.put("ptv1/order-read/order-info", q -> {
            JsonObject o = Store.find(st.errand, q.i("order_id", -1));
            if (o == null || (status(o) != 1 && owner(o) != q.acc.id)) return fail("订单不存在");
            return ok(obj("info", Store.pub(o)));
        });
        r.put("ptv1/order-read/order-list", q -> {
            if (q.acc.rider == null) return AccountApi.noRole(false);
            String state = q.s("order_state");
            int[] want = state.isEmpty() ? new int[]{7, 8} : state.equals("1") ? new int[]{2, 3, 4}
                    : state.equals("2") ? new int[]{5, 6} : state.equals("3") ? new int[]{7} : state.equals("4") ? new int[]{8} : null;
            if (want == null) return fail("订单状态参数错误");
            int range = q.i("filter_type", -1);
            List<JsonObject> rows = Store.select(st.errand, o -> owner(o) == q.acc.id
                    && Arrays.stream(want).anyMatch(s -> s == status(o)) && Store.inRange(o.get("_t").getAsLong(), range));
            JsonObject page = Store.page(rows, q.i("page", 1), q.size());
            page.add("currentList", state.isEmpty() && q.i("page", 1) <= 1 ? Store.pubs(underWay(st.errand, q.acc)) : new JsonArray());
            return ok(page);
        });
        r.put("ptv1/order-read/order-count", q -> {
            int[] n = new int[9];
            for (JsonObject o : st.errand) if (owner(o) == q.acc.id) n[status(o)]++;
            return ok(obj("count", obj("uncompleteCount", String.valueOf(n[2] + n[3] + n[4] + n[5] + n[6]),
                    "pickUpCount", String.valueOf(n[2] + n[3] + n[4]), "distributionCount", String.valueOf(n[5] + n[6]),
                    "completeCount", String.valueOf(n[7]), "cancelCount", String.valueOf(n[8]))));
        });
    }
}
