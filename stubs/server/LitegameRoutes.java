/*
 * Stand-in server paths for the lite games (app/api/LitegameApi.kt): init/uninit, props (list,
 * store, buy with credit, use, reward), rankings, shares and the Jubilant golden eggs. A new user
 * holds the seed's starter_props; everything else is bought with credit.
 */
package server;

import static server.StandInServer.Reply;
import static server.StandInServer.array;
import static server.StandInServer.copy;
import static server.StandInServer.now;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the lite game routes: props held per user in user_props rows, rankings, shares and the
 * golden egg game. add is the one path that changes a holding: it creates a zero row if none
 * exists, then adds a number that may be negative, so buy, use, reward, merge and the new-user
 * starter grant all go through it. held reads 0 when there is no row. Buying takes the VIP or
 * plain credit price from the wallet. Merging turns three pieces into one egg, and smashing an egg
 * adds one to the user's fu word count and returns a random one of FU_WORDS. ranked sorts rows by
 * the chosen key, highest first, and numbers them from 1.
 */
final class LitegameRoutes {
    private static final String[] FU_WORDS = {"爱国福", "富强福", "和谐福", "友善福", "敬业福"};

    private LitegameRoutes() {
    }

    static void register(StandInServer s) {
        s.onNewUser(user -> {
            try {
                for (JSONObject starter : s.table("starter_props"))
                    add(s, user.getInt("id"), starter.getInt("prop_id"), starter.getInt("number"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        s.route("litegame/init/", r -> Reply.ok("欢迎进入游戏", null));
        s.route("litegame/uninit/", r -> Reply.ok("欢迎下次再来", null));
        s.route("litegame/prop/list/", r -> props(s, r.uid(), s.where("props", "game", r.tail)));
        s.route("litegame/prop/store", r -> props(s, r.uid(), s.where("props", "store_sale", 1)));
        s.route("litegame/prop/buy/", r -> {
            JSONObject prop = s.find("props", "id", r.tailInt());
            if (prop == null || prop.getInt("store_sale") == 0) return Reply.fail("道具不存在");
            boolean vip = r.user.optInt("vip_available") > 0;
            if (prop.getInt("is_vip_prop") > 0 && !vip) return Reply.fail("该道具仅限会员购买");
            double price = prop.getDouble(vip ? "vip_credit_price" : "credit_price");
            JSONObject wallet = s.find("wallets", "uid", r.uid());
            if (wallet.getDouble("credit") < price) return Reply.fail("积分不足");
            wallet.put("credit", wallet.getDouble("credit") - price);
            add(s, r.uid(), prop.getInt("id"), prop.getInt("number"));
            return Reply.ok("购买成功", null);
        });
        s.route("litegame/prop/use/", r -> {
            int number = Math.max(1, r.intParam("number"));
            if (held(s, r.uid(), r.tailInt()) < number) return Reply.fail("道具数量不足");
            add(s, r.uid(), r.tailInt(), -number);
            return Reply.ok("道具使用成功", null);
        });
        s.route("litegame/prop/reward", r -> {
            JSONObject piece = jubilantProp(s, "金蛋碎片");
            int count = Math.max(1, r.intParam("count") - 1);
            add(s, r.uid(), piece.getInt("id"), count);
            return Reply.ok("获得奖励", piece.getString("name") + "×" + count);
        });
        s.route("litegame/ranking/upload/", r -> {
            JSONObject row = null;
            for (JSONObject ranking : s.where("rankings", "uid", r.uid()))
                if (r.tail.equals(ranking.getString("game"))) row = ranking;
            if (row == null) row = s.insert("rankings", new JSONObject().put("uid", r.uid()).put("chapter", 0)
                    .put("coin", 0).put("game", r.tail));
            row.put("chapter", Math.max(row.getInt("chapter"), r.intParam("chapter")));
            row.put("coin", Math.max(row.getInt("coin"), r.intParam("coin")));
            row.put("created_time", now());
            return Reply.ok("成绩已上传", null);
        });
        s.route("litegame/ranking/list/", r -> array(ranked(s, s.where("rankings", "game", r.tail),
                "coin".equals(r.param("sort")) ? "coin" : "chapter")));
        s.route("litegame/ranking/list/v2/", r -> withSelf(s, r.uid(), ranked(s, s.where("rankings", "game", r.tail),
                "coin".equals(r.param("sort")) ? "coin" : "chapter")));
        s.route("litegame/share/", r -> share(s, r.uid(), r.tail, "快来和我一起玩游戏吧"));

        s.route("litegame/jubilant/merge", r -> {
            JSONObject piece = jubilantProp(s, "金蛋碎片");
            if (held(s, r.uid(), piece.getInt("id")) < 3) return Reply.fail("金蛋碎片不足，需要3个");
            add(s, r.uid(), piece.getInt("id"), -3);
            add(s, r.uid(), jubilantProp(s, "金蛋").getInt("id"), 1);
            return Reply.ok("合成成功", "金蛋×1");
        });
        s.route("litegame/jubilant/smash", r -> {
            JSONObject egg = jubilantProp(s, "金蛋");
            if (held(s, r.uid(), egg.getInt("id")) < 1) return Reply.fail("没有金蛋");
            add(s, r.uid(), egg.getInt("id"), -1);
            JSONObject row = s.find("jubilant", "uid", r.uid());
            if (row == null) row = s.insert("jubilant", new JSONObject().put("uid", r.uid()).put("fu_word_count", 0));
            row.put("fu_word_count", row.getInt("fu_word_count") + 1).put("created_time", now());
            return Reply.ok("砸蛋成功", FU_WORDS[(int) (Math.random() * FU_WORDS.length)]);
        });
        s.route("litegame/jubilant/rank", r -> withSelf(s, r.uid(), ranked(s, s.table("jubilant"), "fu_word_count")));
        s.route("litegame/jubilant/share", r -> share(s, r.uid(), "jubilant", "我在欢乐过年里集福字，快来一起玩"));
    }

    private static JSONObject holding(StandInServer s, int uid, int propId) throws JSONException {
        for (JSONObject row : s.where("user_props", "uid", uid))
            if (row.getInt("prop_id") == propId) return row;
        return null;
    }

    private static int held(StandInServer s, int uid, int propId) throws JSONException {
        JSONObject row = holding(s, uid, propId);
        return row == null ? 0 : row.getInt("has_number");
    }

    private static void add(StandInServer s, int uid, int propId, int number) throws JSONException {
        JSONObject row = holding(s, uid, propId);
        if (row == null) row = s.insert("user_props", new JSONObject().put("uid", uid).put("prop_id", propId).put("has_number", 0));
        row.put("has_number", row.getInt("has_number") + number);
    }

    private static JSONObject jubilantProp(StandInServer s, String name) throws JSONException {
        for (JSONObject prop : s.where("props", "game", "jubilant"))
            if (name.equals(prop.getString("name"))) return prop;
        throw new IllegalStateException("seed.json has no jubilant prop " + name);
    }

    private static Object props(StandInServer s, int uid, List<JSONObject> props) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject prop : props) out.add(copy(prop).put("has_number", held(s, uid, prop.getInt("id"))));
        return array(out);
    }

    /** The rows by key, highest first, with their player and ordinal (1 = first). */
    private static List<JSONObject> ranked(StandInServer s, List<JSONObject> rows, String key) throws JSONException {
        List<JSONObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> b.optInt(key) - a.optInt(key));
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < sorted.size(); i++) out.add(s.withAuthor(sorted.get(i)).put("ordinal", i + 1));
        return out;
    }

    private static Object withSelf(StandInServer s, int uid, List<JSONObject> ranked) throws JSONException {
        JSONObject out = new JSONObject().put("rankings", array(ranked));
        for (JSONObject row : ranked) if (row.getInt("uid") == uid) out.put("self", row);
        return out;
    }

    private static Object share(StandInServer s, int uid, String game, String summary) throws JSONException {
        JSONObject share = s.insert("shares", new JSONObject().put("uid", uid).put("game", game));
        return new JSONObject().put("summary", summary).put("share_id", share.getInt("id"))
                .put("share_url", StandInServer.BASE + "share?game=" + game + "&shareId=" + share.getInt("id"));
    }
}
