// Stand-in for the app's backend (stubs/server): account, duty, profile, position, feedback,
// settings, news and image-upload endpoints.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Store.fail;
import static server.Store.obj;
import static server.Store.ok;

final class AccountApi {
    private AccountApi() {}

    static JsonObject noRole(boolean driving) { return fail(driving ? "您没有代驾司机权限" : "您没有跑腿骑手权限"); }

    static JsonObject driverInfo(Store.Account a) {
        return obj("driverId", a.driver.id, "driverName", a.name, "mobile", a.mobile, "headimgurl", a.headimgurl,
                "workStatus", a.driver.workStatus, "idNo", a.idNo, "gender", a.gender);
    }

    static JsonObject riderInfo(Store.Account a) {
        return obj("riderId", a.rider.id, "riderName", a.name, "mobile", a.mobile, "headimgurl", a.headimgurl,
                "workStatus", a.rider.workStatus, "idNo", a.idNo, "gender", a.gender);
    }

    static void register(Map<String, StandInServer.Api> r, StandInServer server) {
        Store st = server.store;

        r.put("v3/account/login", q -> {
            Store.Account a = st.byMobile(q.s("username"));
            if (q.s("username").isEmpty() || q.s("password").isEmpty()) return fail("请输入手机号和密码");
            if (a == null || !a.password.equals(q.s("password"))) return fail("手机号或密码错误");
            if (a.driver == null && a.rider == null) return fail("该账号没有司机或骑手权限");
            return ok(obj("sessionId", st.newSession(a),
                    "driverRiderInfo", obj("riderDriverId", a.id, "driverId", a.driver == null ? 0 : a.driver.id,
                            "riderId", a.rider == null ? 0 : a.rider.id, "driverFlag", a.driver == null ? 0 : 1,
                            "riderFlag", a.rider == null ? 0 : 1),
                    "userInfo", a.driver == null ? null : driverInfo(a),
                    "riderInfo", a.rider == null ? null : riderInfo(a)));
        });
        r.put("v3/account/logout", q -> {
            if (q.session != null) st.sessions.remove(q.session);
            return ok(null);
        });
        r.put("v3/account/getsmsverifycode", q -> {
            String m = q.s("mobile");
            if (!m.matches("1\\d{10}")) return fail("请输入正确的手机号");
            if (st.byMobile(m) == null) return fail("该手机号未注册");
            String code = String.format("%06d", Store.RANDOM.nextInt(1_000_000));
            st.smsCodes.put(m, new String[]{code, String.valueOf(System.currentTimeMillis() + 600_000L)});
            StandInServer.sms(m, code);
            // A logged-in caller keeps its session; anyone else gets a session id that is not logged in.
            return ok(obj("sessionId", q.acc != null ? q.session : st.newSession(null)));
        });
        r.put("v3/account-write/retrieve-pwd", q -> {
            Store.Account a = st.byMobile(q.s("mobile"));
            String[] c = st.smsCodes.get(q.s("mobile"));
            if (a == null) return fail("该手机号未注册");
            if (c == null || !c[0].equals(q.s("verify_code")) || System.currentTimeMillis() > Long.parseLong(c[1]))
                return fail("验证码错误或已过期");
            if (q.s("password").length() < 6) return fail("密码至少6位");
            a.password = q.s("password");
            st.smsCodes.remove(q.s("mobile"));
            return ok(null);
        });
        r.put("v3/account-write/set-pwd", q -> {
            if (!q.acc.password.equals(q.s("old_password"))) return fail("原密码错误");
            if (q.s("new_password").length() < 6) return fail("新密码至少6位");
            q.acc.password = q.s("new_password");
            return ok(null);
        });
        r.put("v3/account-write/update-profile", q -> {
            boolean any = false;
            if (q.p.containsKey("driver_name")) {
                if (q.s("driver_name").isEmpty()) return fail("姓名不能为空");
                q.acc.name = q.s("driver_name");
                any = true;
            }
            if (q.p.containsKey("headimgurl")) { q.acc.headimgurl = q.s("headimgurl"); any = true; }
            if (q.p.containsKey("id_no")) { q.acc.idNo = q.s("id_no"); any = true; }
            if (q.p.containsKey("gender")) { q.acc.gender = q.s("gender"); any = true; }
            return any ? ok(null) : fail("没有要修改的资料");
        });
        r.put("v3/setting-read/index", q -> {
            JsonObject s = new JsonObject();
            for (Map.Entry<String, JsonElement> e : st.setting.entrySet())
                s.addProperty(e.getKey(), e.getValue().getAsString().replace("{base}", server.baseUrl()));
            return ok(obj("setting", s));
        });
        r.put("v3/upload/image", q -> {
            if (q.file == null || q.file.length == 0) return fail("请选择要上传的图片");
            if (q.file.length > 10 << 20) return fail("图片不能超过10M");
            String ext = q.fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? q.fileName.substring(q.fileName.lastIndexOf('.')).toLowerCase() : ".jpg";
            String name = "img_" + Store.token() + ext;
            Files.write(server.uploads.resolve(name), q.file);
            return ok(obj("url", server.baseUrl() + "/uploads/" + name));
        });

        for (boolean driving : new boolean[]{true, false}) {
            String side = driving ? "v3/" : "ptv1/";
            r.put(side + "account/info", q -> {
                if (role(q.acc, driving) == null) return noRole(driving);
                return ok(obj("info", driving ? driverInfo(q.acc) : riderInfo(q.acc)));
            });
            r.put(side + "account-write/start-work", q -> {
                Store.Role ro = role(q.acc, driving);
                if (ro == null) return noRole(driving);
                double min = st.rules.get("minDeposit").getAsDouble();
                if (ro.deposit < min) return fail("预付款不足" + Store.money(min) + "元，请先充值后再接单");
                ro.workStatus = 1;
                return ok(null);
            });
            r.put(side + "account-write/off-work", q -> {
                Store.Role ro = role(q.acc, driving);
                if (ro == null) return noRole(driving);
                if (!OrderApi.underWay(driving ? st.driving : st.errand, q.acc).isEmpty()) return fail("您还有进行中的订单，完成后才能收工");
                ro.workStatus = 0;
                return ok(null);
            });
            r.put(side + "account-write/report-position", q -> {
                Store.Role ro = role(q.acc, driving);
                if (ro == null) return noRole(driving);
                double lat = q.d("latitude", Double.NaN), lng = q.d("longitude", Double.NaN);
                if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180) return fail("位置无效");
                ro.lat = lat;
                ro.lng = lng;
                ro.position = q.s("position");
                ro.located = true;
                return ok(null);
            });
            r.put(driving ? "v3/account-read/near-driver" : "ptv1/account-read/near-rider", q -> {
                double lat = q.d("latitude", Double.NaN), lng = q.d("longitude", Double.NaN), within = q.d("distance", 50);
                if (Double.isNaN(lat) || Double.isNaN(lng)) return fail("位置无效");
                List<JsonObject> near = new ArrayList<>();
                for (Store.Account a : st.accounts) {
                    Store.Role ro = role(a, driving);
                    if (ro == null || !ro.located) continue;
                    double km = Store.km(lat, lng, ro.lat, ro.lng);
                    if (km <= within) near.add(obj(driving ? "driverId" : "riderId", ro.id, "name", a.name, "mobile", a.mobile,
                            "latitude", ro.lat, "longitude", ro.lng, "position", ro.position, "workStatus", ro.workStatus,
                            "distance", km));
                }
                near.sort((x, y) -> Double.compare(x.get("distance").getAsDouble(), y.get("distance").getAsDouble()));
                for (JsonObject o : near) o.addProperty("distance", Store.money(o.get("distance").getAsDouble()));
                return ok(obj("list", Store.pubs(near)));
            });
            r.put(driving ? "v3/account-write/feedback" : "ptv1/feedback-write/save", q -> {
                if (q.s("content").isEmpty()) return fail("请输入反馈内容");
                if (q.s("content").length() > 500) return fail("反馈内容不能超过500字");
                st.feedback.add(obj("accountId", q.acc.id, "side", driving ? "driver" : "rider", "content", q.s("content"),
                        "createTime", Store.now()));
                return ok(null);
            });
            r.put(driving ? "v3/setting-read/news-list" : "ptv1/news-read/list", q -> {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject n : st.news.get(driving ? "driver" : "rider"))
                    if (Store.str(n, "title").contains(q.s("keyword")) || Store.str(n, "content").contains(q.s("keyword"))) rows.add(n);
                return ok(Store.page(rows, q.i("page", 1), q.size()));
            });
        }
        r.put("v3/setting-read/news-info", q -> {
            for (List<JsonObject> l : st.news.values())
                for (JsonObject n : l) if (Store.str(n, "id").equals(q.s("id"))) return ok(obj("info", Store.pub(n)));
            return fail("资讯不存在");
        });
    }

    static Store.Role role(Store.Account a, boolean driving) { return driving ? a.driver : a.rider; }
}
