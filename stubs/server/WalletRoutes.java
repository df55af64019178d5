/*
 * Stand-in server paths for the wallet (app/api/UserApi.kt, CouponApi.kt, VipApi.kt): money and
 * credit, income, coupons (receive, merge) and the VIP equities. A new user starts with no money,
 * no credit and every seeded coupon offered but not received.
 */
package server;

import static server.StandInServer.Reply;
import static server.StandInServer.array;
import static server.StandInServer.now;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a new-user hook that gives each user a zero wallet and one unreceived copy of every
 * coupon template, then routes that read the wallet, list incomes newest first, list VIP equities
 * and the user's coupons, mark an owned coupon received with a fresh expiry, and merge two or more
 * distinct owned, received, unused coupons into one that sums their amounts, keeps the longest
 * term, has zero threshold and replaces them.
 */
final class WalletRoutes {
    private WalletRoutes() {
    }

    static void register(StandInServer s) {
        s.onNewUser(user -> {
            try {
                int uid = user.getInt("id");
                s.insert("wallets", new JSONObject().put("uid", uid).put("money", 0).put("credit", 0).put("income_amount", 0));
                for (JSONObject t : s.table("coupon_templates")) {
                    JSONObject coupon = new JSONObject().put("uid", uid).put("cid", t.getInt("id"))
                            .put("message", t.getString("message")).put("is_received", 0).put("is_used", 0)
                            .put("expire_time", StandInServer.later(t.getInt("term"))).put("created_time", now())
                            .put("name", t.getString("name")).put("amount", t.getDouble("amount"))
                            .put("threshold", t.getDouble("threshold")).put("term", t.getInt("term"))
                            .put("subcategory_id", t.has("subcategory_id") ? t.getString("subcategory_id") : JSONObject.NULL)
                            .put("use_for", t.getInt("use_for"));
                    s.insert("coupons", coupon);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        s.route("user/currency", r -> {
            JSONObject wallet = s.find("wallets", "uid", r.uid());
            return new JSONObject().put("money", wallet.getDouble("money")).put("credit", wallet.getDouble("credit"))
                    .put("income_amount", wallet.getDouble("income_amount"));
        });
        s.route("user/income", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject income : StandInServer.newestFirst(s.where("incomes", "uid", r.uid())))
                rows.add(new JSONObject().put("amount", income.getDouble("amount"))
                        .put("description", income.getString("description")).put("created_time", income.getString("created_time")));
            return array(rows);
        });
        s.route("vip/equity", r -> array(s.table("vip_equities")));
        s.route("coupon/list", r -> array(s.where("coupons", "uid", r.uid())));
        s.route("coupon/receive/", r -> {
            JSONObject coupon = own(s, r.uid(), r.tailInt());
            if (coupon == null) return Reply.fail("优惠券不存在");
            if (coupon.getInt("is_received") > 0) return Reply.fail("已领取过该优惠券");
            coupon.put("is_received", 1);
            coupon.put("expire_time", StandInServer.later(coupon.getInt("term")));
            return Reply.ok("领取成功", null);
        });
        s.route("coupon/merge", r -> {
            List<JSONObject> merged = new ArrayList<>();
            for (String id : r.param("couponIds").split(",")) {
                JSONObject coupon = id.trim().isEmpty() ? null : own(s, r.uid(), Integer.parseInt(id.trim()));
                if (coupon == null || coupon.getInt("is_received") == 0 || coupon.getInt("is_used") > 0)
                    return Reply.fail("优惠券不可合并");
                if (!merged.contains(coupon)) merged.add(coupon);
            }
            if (merged.size() < 2) return Reply.fail("至少选择两张优惠券");
            double amount = 0;
            int term = 0;
            for (JSONObject coupon : merged) {
                amount += coupon.getDouble("amount");
                term = Math.max(term, coupon.getInt("term"));
            }
            JSONObject first = merged.get(0);
            s.table("coupons").removeAll(merged);
            s.insert("coupons", new JSONObject().put("uid", r.uid()).put("cid", 0)
                    .put("message", "由" + merged.size() + "张优惠券合并").put("is_received", 1).put("is_used", 0)
                    .put("expire_time", StandInServer.later(term)).put("created_time", now())
                    .put("name", "合并券" + Math.round(amount * 100) / 100.0 + "元").put("amount", amount)
                    .put("threshold", 0).put("term", term).put("subcategory_id", first.opt("subcategory_id"))
                    .put("use_for", first.getInt("use_for")));
            return Reply.ok("合并成功", null);
        });
    }

    private static JSONObject own(StandInServer s, int uid, int couponId) throws JSONException {
        JSONObject coupon = s.find("coupons", "id", couponId);
        return coupon != null && coupon.getInt("uid") == uid ? coupon : null;
    }
}
