/*
 * Stand-in server paths for ship/speak/InformalApi.kt (camelCase replies): crowd funding (begin,
 * detail, progress, share, assistance by invite code, payable amount), payout accounts, reward
 * money applications, the app's sharing code and the users bound by it.
 * A crowd funding is one row per user and goods: state 1 begun, 2 assisted, 3 lost (its 24 hours
 * passed before NEEDED helpers), 4 succeeded. Each helper cuts CUT yuan off the payable amount.
 */
package server;

import static server.StandInServer.Reply;
import static server.StandInServer.array;
import static server.StandInServer.now;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the crowd funding and reward money routes, replying in camelCase that goods and detail
 * build from the snake_case seeded rows. Every lookup of a user's crowd funding goes through
 * funding, which calls update first, so a row whose end time has passed while its state is below 3
 * is stored as lost before any reply reads it. A funding begins with a 24-hour window and an
 * invite code. bargain looks the funding up by that code, adds one CUT assistance for each other
 * user and sets state 4 once NEEDED assistances exist. paymentAmount subtracts the cuts from the
 * given price, rounded to cents and at least 0.01: a price of 20 with three cuts gives 5.0.
 */
final class InformalRoutes {
    static final int NEEDED = 3;
    static final double CUT = 5;
    static final long DAY = 86400000L;

    private InformalRoutes() {
    }

    static void register(StandInServer s) {
        s.route("informal/user/judge", r -> null);

        // ---- crowd funding ----------------------------------------------------------------
        s.route("informal/crowdFunding/list", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject g : s.table("goods")) {
                JSONObject funding = funding(s, r.uid(), g.getString("ID"));
                int state = funding == null ? 0 : funding.getInt("state");
                // The list's state picks the screen's load: 1 begins, 2 shows a begun one.
                rows.add(goods(g, state).put("state", state == 0 ? 1 : state == 1 ? 2 : state));
            }
            return array(rows);
        });
        s.route("informal/crowdFunding/begin", r -> {
            JSONObject g = s.find("goods", "ID", r.param("goodsId"));
            if (g == null) return Reply.fail("商品不存在");
            JSONObject funding = funding(s, r.uid(), g.getString("ID"));
            if (funding == null) {
                long start = System.currentTimeMillis();
                funding = s.insert("crowd_fundings", new JSONObject().put("uid", r.uid()).put("goods_id", g.getString("ID"))
                        .put("state", 1).put("start", start).put("end", start + DAY).put("created_time", now()));
                funding.put("invite_code", "CF" + funding.getInt("id") + Long.toString(start % 1000000, 36).toUpperCase());
            }
            return detail(s, r.uid(), g);
        });
        for (String path : new String[]{"detail", "lose", "success"})
            s.route("informal/crowdFunding/" + path, r -> {
                JSONObject g = s.find("goods", "ID", r.param("goodsId"));
                return g == null ? Reply.fail("商品不存在") : detail(s, r.uid(), g);
            });
        s.route("informal/crowdFunding/progress", r -> {
            JSONObject funding = funding(s, r.uid(), r.param("goodsId"));
            return funding == null ? 0 : s.where("assistances", "funding_id", funding.getInt("id")).size();
        });
        s.route("informal/crowdFunding/assistance", r -> {
            JSONObject funding = funding(s, r.uid(), r.param("goodsId"));
            JSONArray users = new JSONArray();
            if (funding != null)
                for (JSONObject a : s.where("assistances", "funding_id", funding.getInt("id"))) {
                    JSONObject user = s.find("users", "id", a.getInt("uid"));
                    users.put(new JSONObject().put("name", user.getString("name")).put("avatar", user.getString("avatar"))
                            .put("amount", a.getDouble("amount")));
                }
            return new JSONObject().put("users", users).put("remainingSeconds", remaining(funding));
        });
        s.route("informal/crowdFunding/share", r -> {
            JSONObject g = s.find("goods", "ID", r.param("goodsId"));
            JSONObject funding = funding(s, r.uid(), r.param("goodsId"));
            if (g == null || funding == null) return Reply.fail("请先发起众筹");
            if (funding.getInt("state") == 3) return new Reply(2, "众筹已超时", null);
            JSONObject share = s.insert("shares", new JSONObject().put("uid", r.uid()).put("goods_id", g.getString("ID")));
            return new JSONObject().put("title", g.getString("name")).put("content", "帮我助力，一起砍价众筹！")
                    .put("imageUrl", g.getString("image1")).put("shareId", share.getInt("id"))
                    .put("url", StandInServer.BASE + "share?goodsId=" + g.getString("ID") + "&inviteCode=" + funding.getString("invite_code"));
        });
        // Replies one result: 0 assisted (amount cut), 1 assisted before, 2 ended, 3 one's own, 4 no such code.
        s.route("informal/crowdFunding/bargain", r -> {
            JSONObject funding = s.find("crowd_fundings", "invite_code", r.param("inviteCode"));
            int state;
            if (funding == null) state = 4;
            else if (funding.getInt("uid") == r.uid()) state = 3;
            else if (update(s, funding) >= 3) state = 2;
            else if (assisted(s, funding, r.uid())) state = 1;
            else {
                state = 0;
                s.insert("assistances", new JSONObject().put("funding_id", funding.getInt("id")).put("uid", r.uid())
                        .put("amount", CUT).put("created_time", now()));
                funding.put("state", s.where("assistances", "funding_id", funding.getInt("id")).size() >= NEEDED ? 4 : 2);
            }
            return new JSONArray().put(new JSONObject().put("state", state).put("amount", state == 0 ? CUT : 0)
                    .put("goodsId", funding == null ? "" : funding.getString("goods_id")));
        });
        s.route("informal/crowdFunding/paymentAmount", r -> {
            JSONObject funding = funding(s, r.uid(), r.param("goodsId"));
            double cut = 0;
            if (funding != null)
                for (JSONObject a : s.where("assistances", "funding_id", funding.getInt("id"))) cut += a.getDouble("amount");
            return Math.max(0.01, Math.round((r.doubleParam("price") - cut) * 100) / 100.0);
        });

        // ---- reward money -----------------------------------------------------------------
        s.route("informal/sharingCode", r -> {
            if (!r.user.has("sharing_code")) r.user.put("sharing_code", "S" + r.uid() + Long.toString(System.nanoTime() % 100000, 36).toUpperCase());
            return new JSONObject().put("title", "邀请你一起来逛逛").put("content", r.user.getString("name") + "邀请你注册，新人有礼")
                    .put("imageUrl", StandInServer.BASE + "files/share.png")
                    .put("shareUrl", StandInServer.BASE + "share?sharingCode=" + r.user.getString("sharing_code"));
        });
        s.route("informal/bindingUser", r -> {
            JSONArray users = new JSONArray();
            for (JSONObject u : s.where("users", "invited_by", r.uid()))
                users.put(new JSONObject().put("name", u.getString("name")).put("detail", u.getString("created_time")));
            JSONObject wallet = s.find("wallets", "uid", r.uid());
            return new JSONObject().put("users", users).put("count", users.length())
                    .put("sumMoney", wallet == null ? 0 : wallet.getDouble("income_amount"));
        });
        s.route("informal/account/list", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : s.where("money_accounts", "uid", r.uid()))
                rows.add(new JSONObject().put("id", a.getInt("id")).put("type", a.getInt("type")).put("name", a.getString("name"))
                        .put("account", a.getString("account")).put("realName", a.getString("real_name")));
            return array(rows);
        });
        s.route("informal/account/add", r -> {
            if (!r.param("account").equals(r.param("sure"))) return Reply.fail("两次输入的账号不一致");
            if (r.param("name").trim().isEmpty() || r.param("account").trim().isEmpty()) return Reply.fail("请填写完整的账户信息");
            if (r.intParam("type") != 1 && r.intParam("type") != 2) return Reply.fail("请选择账户类型");
            s.insert("money_accounts", new JSONObject().put("uid", r.uid()).put("type", r.intParam("type"))
                    .put("name", r.param("remark")).put("account", r.param("account")).put("real_name", r.param("name"))
                    .put("created_time", now()));
            return Reply.ok("添加成功", null);
        });
        s.route("informal/account/delete", r -> {
            JSONObject a = s.find("money_accounts", "id", r.intParam("id"));
            if (a == null || a.getInt("uid") != r.uid()) return Reply.fail("账户不存在");
            s.table("money_accounts").remove(a);
            return Reply.ok("删除成功", null);
        });
        s.route("informal/money/apply", r -> {
            JSONObject a = s.find("money_accounts", "id", r.intParam("accountId"));
            if (a == null || a.getInt("uid") != r.uid()) return Reply.fail("账户不存在");
            JSONObject wallet = s.find("wallets", "uid", r.uid());
            s.insert("money_applications", new JSONObject().put("uid", r.uid()).put("account_id", a.getInt("id"))
                    .put("amount", wallet == null ? 0 : wallet.getDouble("income_amount")).put("remark", r.param("remark"))
                    .put("created_time", now()));
            return Reply.ok("提现申请已提交，请等待审核", null);
        });
    }

    /** The user's crowd funding of goodsId, its state brought up to date, or null. */
    private static JSONObject funding(StandInServer s, int uid, String goodsId) throws JSONException {
        for (JSONObject f : s.where("crowd_fundings", "uid", uid))
            if (goodsId.equals(f.getString("goods_id"))) {
                update(s, f);
                return f;
            }
        return null;
    }

    /** Marks a crowd funding lost once its time is up unsucceeded; returns its state. */
    private static int update(StandInServer s, JSONObject funding) throws JSONException {
        if (funding.getInt("state") < 3 && System.currentTimeMillis() > funding.getLong("end")) funding.put("state", 3);
        return funding.getInt("state");
    }

    private static boolean assisted(StandInServer s, JSONObject funding, int uid) throws JSONException {
        for (JSONObject a : s.where("assistances", "funding_id", funding.getInt("id")))
            if (a.getInt("uid") == uid) return true;
        return false;
    }

    private static int remaining(JSONObject funding) throws JSONException {
        return funding == null ? 0 : (int) Math.max(0, (funding.getLong("end") - System.currentTimeMillis()) / 1000);
    }

    /** The detail InformalApi parses: camelCase goods with the user's crowd funding fields. */
    private static JSONObject detail(StandInServer s, int uid, JSONObject g) throws JSONException {
        JSONObject funding = funding(s, uid, g.getString("ID"));
        JSONObject goods = goods(g, funding == null ? 0 : funding.getInt("state"));
        if (funding != null) {
            goods.put("startTime", funding.getString("created_time")).put("remainingTime", remaining(funding));
            boolean paid = false;
            for (JSONObject o : s.where("orders", "uid", uid))
                if (g.getString("ID").equals(o.optString("goods_id")) && o.getInt("is_paid") > 0) paid = true;
            goods.put("payFlg", paid ? 1 : 0);
        }
        JSONArray specs = new JSONArray();
        for (JSONObject sp : s.where("specifications", "goods_id", g.getString("ID")))
            specs.put(new JSONObject().put("id", sp.getInt("id")).put("name", sp.getString("name")).put("description", sp.opt("description"))
                    .put("originPrice", sp.getDouble("origin_price")).put("presentPrice", sp.getDouble("present_price"))
                    .put("vipPrice", sp.getDouble("vip_price")).put("goodsId", sp.getString("goods_id")).put("createdTime", sp.getString("created_time")));
        JSONArray medias = new JSONArray();
        for (JSONObject m : s.where("medias", "goods_id", g.getString("ID")))
            medias.put(new JSONObject().put("id", m.getInt("id")).put("url", m.getString("url")).put("name", m.getString("name"))
                    .put("mediaType", m.getString("media_type")).put("goodsId", m.getString("goods_id")).put("createdTime", m.getString("created_time")));
        return new JSONObject().put("goods", goods).put("specifications", specs).put("medias", medias);
    }

    /** A seeded (snake_case) goods row in camelCase, with the user's crowd funding state. */
    private static JSONObject goods(JSONObject g, int crowdFundState) throws JSONException {
        JSONObject out = new JSONObject();
        for (java.util.Iterator<String> keys = g.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.equals("_id")) continue;
            StringBuilder name = new StringBuilder();
            boolean upper = false;
            for (char c : key.toCharArray()) {
                if (c == '_') upper = true;
                else {
                    name.append(upper ? Character.toUpperCase(c) : c);
                    upper = false;
                }
            }
            out.put(name.toString(), g.get(key));
        }
        return out.put("id", g.getString("ID")).put("crowdFundState", crowdFundState);
    }
}
