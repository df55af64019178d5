/*
 * Stand-in server paths for the mall (app/api/CategoryApi.kt, GoodsApi.kt, DiscoveryApi.kt):
 * categories, goods lists, detail, search, share, collections and browsing records.
 */
package server;

import static server.StandInServer.Reply;
import static server.StandInServer.array;
import static server.StandInServer.copy;
import static server.StandInServer.newestFirst;
import static server.StandInServer.now;
import static server.StandInServer.page;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class GoodsRoutes {
    private GoodsRoutes() {
    }

    static void register(StandInServer s) {
        s.route("category", r -> {
            List<JSONObject> rows = new ArrayList<>(s.table("categories"));
            rows.sort(Comparator.comparingInt(c -> c.optInt("sort")));
            return array(rows);
        });
        s.route("discovery/list/v2", r -> array(s.table("discoveries")));
        s.route("goods/list", r -> {
            String sub = r.param("subcategoryId");
            List<JSONObject> rows = sub.isEmpty() ? s.table("goods") : s.where("goods", "sub_id", sub);
            return array(page(rows, r));
        });
        s.route("goods/today", r -> array(s.where("goods", "is_recommended", 1)));
        s.route("search", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject g : s.table("goods"))
                if (g.getString("name").toLowerCase().contains(r.param("name").toLowerCase())) rows.add(g);
            String key = "price".equals(r.param("mark")) ? "present_price"
                    : "sales".equals(r.param("mark")) ? "sales_count" : "_id";
            rows.sort(Comparator.comparingDouble(g -> g.optDouble(key)));
            if ("true".equals(r.param("isdesc"))) java.util.Collections.reverse(rows);
            return array(page(rows, r));
        });
        s.route("goods/detail/", r -> {
            JSONObject goods = s.find("goods", "ID", r.tail);
            if (goods == null) return Reply.fail("商品不存在");
            return new JSONObject().put("goods", goods)
                    .put("specifications", array(s.where("specifications", "goods_id", r.tail)))
                    .put("medias", array(s.where("medias", "goods_id", r.tail)))
                    .put("farPlaces", array(s.where("farPlaces", "goods_id", r.tail)));
        });
        s.route("goods/share/", r -> {
            JSONObject goods = s.find("goods", "ID", r.tail);
            if (goods == null) return Reply.fail("商品不存在");
            goods.put("shares", goods.optInt("shares") + 1);
            JSONObject share = s.insert("shares", new JSONObject().put("uid", r.uid()).put("goods_id", r.tail));
            return new JSONObject().put("summary", goods.getString("name"))
                    .put("desc", goods.getString("origin_place") + " ￥" + goods.get("present_price"))
                    .put("image", goods.getString("image1"))
                    .put("share_id", share.getInt("id"))
                    .put("share_url", StandInServer.BASE + "share?goodsId=" + r.tail + "&shareId=" + share.getInt("id"));
        });

        s.route("goods/collect/", r -> {
            JSONObject goods = s.find("goods", "ID", r.tail);
            if (goods == null) return Reply.fail("商品不存在");
            if (mine(s, "collections", r.uid(), r.tail) != null) return Reply.ok("已收藏", null);
            s.insert("collections", new JSONObject().put("uid", r.uid()).put("goods_id", r.tail).put("created_time", now()));
            goods.put("collections", goods.optInt("collections") + 1);
            return Reply.ok("收藏成功", null);
        });
        s.route("goods/collection/list", r -> goodsOf(s, "collections", r));
        s.route("goods/collection/clear", r -> {
            for (JSONObject c : s.where("collections", "uid", r.uid())) {
                JSONObject goods = s.find("goods", "ID", c.getString("goods_id"));
                if (goods != null) goods.put("collections", Math.max(0, goods.optInt("collections") - 1));
                s.table("collections").remove(c);
            }
            return Reply.ok("已清空收藏", null);
        });
        s.route("goods/browsing/record/update/", r -> {
            if (s.find("goods", "ID", r.tail) == null) return Reply.fail("商品不存在");
            s.table("browsing").remove(mine(s, "browsing", r.uid(), r.tail));
            s.insert("browsing", new JSONObject().put("uid", r.uid()).put("goods_id", r.tail).put("created_time", now()));
            return Reply.ok("已记录", null);
        });
        s.route("goods/browsing/record/list", r -> goodsOf(s, "browsing", r));
        s.route("goods/browsing/record/clear", r -> {
            s.table("browsing").removeAll(s.where("browsing", "uid", r.uid()));
            return Reply.ok("已清空浏览记录", null);
        });
        s.route("goods/browsing/last", r -> {
            int uid = r.intParam("uid") == 0 ? r.uid() : r.intParam("uid");
            List<JSONObject> records = newestFirst(s.where("browsing", "uid", uid));
            return records.isEmpty() ? Reply.fail("暂无浏览记录")
                    : copy(s.find("goods", "ID", records.get(0).getString("goods_id")));
        });
    }

    /** The user's row of table for that goods, or null. */
    private static JSONObject mine(StandInServer s, String table, int uid, String goodsId) throws JSONException {
        for (JSONObject row : s.where(table, "uid", uid))
            if (goodsId.equals(row.getString("goods_id"))) return row;
        return null;
    }

    /** The goods of the user's rows in table, newest first, paged. */
    private static Object goodsOf(StandInServer s, String table, StandInServer.Req r) throws JSONException {
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject row : page(newestFirst(s.where(table, "uid", r.uid())), r))
            goods.add(s.find("goods", "ID", row.getString("goods_id")));
        return array(goods);
    }
}
