// Stand-in for the app's backend (stubs/server): wallets, recharges (with the payment notice a
// WeChat pay server would send, at pay/notify), withdrawals, bank lists and the bill / cash records.
// Bill types: 1 income (refer 11 order income, 12 withdrawal), 2 imprest (21 recharge,
// 22 order fee taken from the deposit, 24 subsidy, 25 fine, 26 reward; refer -1 = all).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static server.Store.fail;
import static server.Store.money;
import static server.Store.obj;
import static server.Store.ok;

/**
 * Registers the wallet routes for the driver (v3) and rider (ptv1) paths against the shared Store:
 * a recharge is stored as pending and credits the deposit only once pay/notify marks it paid,
 * while a withdrawal takes the amount off the balance at once and records it as a cash row and a
 * bill.
 */
final class WalletApi {
    private WalletApi() {}

    private static JsonObject pending(Store st, StandInServer.Req q, String side) {
        for (int i = st.recharges.size() - 1; i >= 0; i--) {
            JsonObject c = st.recharges.get(i);
            if (c.get("_account").getAsInt() == q.acc.id && c.get("side").getAsString().equals(side) && c.get("status").getAsInt() == 0) return c;
        }
        return null;
    }

    static void register(Map<String, StandInServer.Api> r, Store st) {
        for (boolean driving : new boolean[]{true, false}) {
            String side = driving ? "driver" : "rider";
            r.put(driving ? "v3/account/wallet" : "ptv1/account/wallet", q -> {
                Store.Role ro = AccountApi.role(q.acc, driving);
                if (ro == null) return AccountApi.noRole(driving);
                long today = Store.select(driving ? st.driving : st.errand, o -> Store.owner(o) == q.acc.id && o.has("_done")
                        && Store.inRange(o.get("_done").getAsLong(), 1)).size();
                return ok(obj("wallet", obj("balance", money(ro.balance), "deposit", money(ro.deposit), "income", money(ro.income),
                        "todayOrderCount", String.valueOf(today), driving ? "todayIcome" : "todayIncome", Store.todayIncome(ro))));
            });
            r.put(driving ? "v3/account-write/recharge" : "ptv1/recharge-write/recharge", q -> {
                if (AccountApi.role(q.acc, driving) == null) return AccountApi.noRole(driving);
                double amount = q.d("amount", 0), min = st.rules.get("minRecharge").getAsDouble();
                if (amount < min) return fail("充值金额不能少于" + Store.num(min) + "元");
                if (amount > 50000) return fail("单次充值不能超过50000元");
                int id = st.nextId();
                st.recharges.add(obj("id", id, "side", side, "amount", money(amount), "status", 0, "createTime", Store.now(), "_account", q.acc.id));
                return ok(obj(driving ? "driverRechargeId" : "riderRechargeId", id));
            });
            r.put((driving ? "v3" : "ptv1") + "/setting-read/small-program-pay-info", q -> {
                JsonObject c = pending(st, q, side);
                if (c == null) return fail("没有待支付的充值");
                String path = "pages/recharge/pay?side=" + side + "&recharge_id=" + c.get("id").getAsInt() + "&amount=" + c.get("amount").getAsString();
                return ok(obj("userName", st.rules.get("miniProgramId").getAsString(), "path", path, "miniprogramType", 0,
                        "rechargeId", c.get("id").getAsInt(), "amount", c.get("amount").getAsString()));
            });
            r.put(driving ? "v3/account-write/add-cash" : "ptv1/cash-write/add", q -> {
                Store.Role ro = AccountApi.role(q.acc, driving);
                if (ro == null) return AccountApi.noRole(driving);
                boolean bank = false;
                for (JsonElement b : st.banks) bank |= b.getAsJsonObject().get("bankCode").getAsString().equals(q.s("bank_code"));
                if (!bank) return fail("请选择开户银行");
                if (!q.s("spec_bank_card_no").matches("\\d{12,19}")) return fail("请输入正确的银行卡号");
                if (q.s("spec_name").isEmpty()) return fail("请输入持卡人姓名");
                double amount = Math.round(q.d("amount", 0) * 100) / 100.0;
                if (amount <= 0) return fail("请输入提现金额");
                if (amount > ro.balance + 1e-9) return fail("余额不足，可提现" + money(ro.balance) + "元");
                ro.balance -= amount;
                String card = q.s("spec_bank_card_no");
                ro.cash.add(obj("id", st.nextId(), "cashTime", Store.now(), "amount", money(amount), "status", "0", "statusName", "审核中",
                        "bankName", q.s("bank_name"), "bankCardNo", "**** " + card.substring(card.length() - 4), "specName", q.s("spec_name"),
                        "_t", System.currentTimeMillis()));
                st.bill(ro, 1, 12, -amount, "提现（审核中）", "TX" + st.nextId());
                return ok(null);
            });
        }
        // A real WeChat Pay payment notice is signed and checked by the receiving server, but this
        // stub accepts any call whose recharge_id matches and marks that recharge paid.
        r.put("pay/notify", q -> {   // the payment server's notice that a recharge was paid
            for (JsonObject c : st.recharges) {
                if (c.get("id").getAsInt() != q.i("recharge_id", -1)) continue;
                if (c.get("status").getAsInt() == 1) return ok(null);
                Store.Account a = null;
                for (Store.Account x : st.accounts) if (x.id == c.get("_account").getAsInt()) a = x;
                Store.Role ro = AccountApi.role(a, "driver".equals(c.get("side").getAsString()));
                double amount = Double.parseDouble(c.get("amount").getAsString());
                ro.deposit += amount;
                st.bill(ro, 2, 21, amount, "预付款充值", "CZ" + c.get("id").getAsInt());
                c.addProperty("status", 1);
                return ok(null);
            }
            return fail("充值记录不存在");
        });
        // In WeChat Pay's app payment, the prepayid comes from WeChat and sign is computed over
        // these fields. This stub makes up the prepayid from the recharge id, uses a fixed
        // partnerid and leaves sign empty.
        r.put("v3/wechat/prepay", q -> {
            for (JsonObject c : st.recharges)
                if (c.get("id").getAsInt() == q.i("refer_id", -1) && c.get("_account").getAsInt() == q.acc.id)
                    return ok(obj("appid", st.setting.get("wxAppid").getAsString(), "partnerid", "stand-in",
                            "prepayid", "prepay_" + c.get("id").getAsInt(), "package", "Sign=WXPay", "noncestr", Store.token(),
                            "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
            return fail("充值记录不存在");
        });
        StandInServer.Api banks = q -> ok(obj("list", st.banks.deepCopy()));
        r.put("v3/setting-read/bank-list", banks);
        r.put("ptv1/wallet-read/bank-list", banks);
        for (String path : new String[]{"v3/account-read/bill-list", "ptv1/wallet-read/bill-list", "ptv1/account-read/bill-list"}) {
            boolean driving = path.startsWith("v3");
            r.put(path, q -> {
                Store.Role ro = AccountApi.role(q.acc, driving);
                if (ro == null) return AccountApi.noRole(driving);
                int type = q.i("bill_type", -1), refer = q.i("refer_type", -1);
                List<JsonObject> rows = Store.select(ro.bills, b -> (type == -1 || b.get("billType").getAsInt() == type)
                        && (refer == -1 || b.get("referType").getAsInt() == refer));
                return ok(Store.page(rows, q.i("page", 1), q.size()));
            });
        }
        for (String path : new String[]{"v3/account-read/cash-list", "ptv1/cash-read/list"}) {
            boolean driving = path.startsWith("v3");
            r.put(path, q -> {
                Store.Role ro = AccountApi.role(q.acc, driving);
                if (ro == null) return AccountApi.noRole(driving);
                return ok(Store.page(Store.select(ro.cash, c -> true), q.i("page", 1), q.size()));
            });
        }
    }
}
