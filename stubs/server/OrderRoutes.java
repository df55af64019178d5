/*
 * Stand-in server paths for buying (app/api/OrderApi.kt, LogisticsApi.kt, PlaceApi.kt): orders,
 * refunds, logistics tracks and places. Orders stay unpaid: only StandInServer.markPaid, which a
 * test calls, marks one paid.
 */
package server;

import static server.StandInServer.Reply;
import static server.StandInServer.array;
import static server.StandInServer.newestFirst;
import static server.StandInServer.now;
import static server.StandInServer.page;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(StandInServer s) {
        s.route("order/add", r -> {
            String serial = r.param("serial");
            if (serial.isEmpty() || s.find("orders", "serial", serial) != null)
                serial = String.valueOf(System.currentTimeMillis()) + (s.table("orders").size() + 1);
            JSONObject goods = s.find("goods", "ID", r.param("goodsId"));
            JSONObject order = new JSONObject().put("uid", r.uid()).put("suid", 0).put("serial", serial)
                    .put("goods_id", r.param("goodsId"))
                    .put("goods_image", goods == null ? JSONObject.NULL : goods.getString("image1"))
                    .put("specification_id", r.intParam("specificationId"))
                    .put("subspecification_id", r.intParam("subspecificationId"))
                    .put("coupon_id", r.intParam("couponId"))
                    .put("description", r.param("description"))
                    .put("type", r.intParam("type"))
                    .put("amount", r.doubleParam("amount"))
                    .put("quantity", r.intParam("quantity"))
                    .put("address_id", r.intParam("addressId"))
                    .put("logistics_id", 0)
                    .put("waybill_number", JSONObject.NULL)
                    .put("is_cancelled", 0)
                    .put("is_paid", 0)
                    .put("payway", r.param("payway"))
                    .put("remark", r.param("remark"))
                    .put("created_time", now())
                    .put("extra", payment(r.param("payway"), serial, r.param("amount")))
                    .put("extra2", r.intParam("extra2"))
                    .put("share_url", r.param("shareUrl").isEmpty() ? JSONObject.NULL : r.param("shareUrl"));
            s.insert("orders", order);
            JSONObject coupon = s.find("coupons", "id", r.intParam("couponId"));
            if (coupon != null && coupon.getInt("uid") == r.uid()) coupon.put("is_used", 1);
            // The data is what the app hands to the payment SDK (the order's extra).
            return Reply.ok("下单成功，请支付", order.getString("extra"));
        });
        s.route("order/info/", r -> {
            JSONObject order = s.find("orders", "serial", r.tail);
            if (order == null || order.getInt("uid") != r.uid()) return Reply.fail("订单不存在");
            return s.withAuthor(order);
        });
        s.route("order/list", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : newestFirst(s.where("orders", "uid", r.uid())))
                if ("all".equals(r.param("status")) || r.param("status").isEmpty() || r.param("status").equals(status(order)))
                    rows.add(order);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject order : page(rows, r)) out.add(s.withAuthor(order));
            return array(out);
        });
        s.route("order/preview", r -> {
            JSONObject counts = new JSONObject().put("to_be_paid", 0).put("to_be_shipped", 0).put("to_be_received", 0);
            for (JSONObject order : s.where("orders", "uid", r.uid()))
                if (counts.has(status(order))) counts.put(status(order), counts.getInt(status(order)) + 1);
            return counts;
        });
        s.route("order/refund", r -> {
            JSONObject order = s.find("orders", "serial", r.param("serial"));
            if (order == null || order.getInt("uid") != r.uid()) return Reply.fail("订单不存在");
            if (order.getInt("is_paid") == 0) return Reply.fail("订单未支付，无法退款");
            if (r.param("reason").trim().isEmpty()) return Reply.fail("请填写退款原因");
            if (order.has("refund_status")) return Reply.fail("已提交过退款申请");
            order.put("refund_status", 0);
            order.put("refund_reason", r.param("reason"));
            order.put("refund_amount", r.doubleParam("amount"));
            JSONObject refund = s.insert("refunds", new JSONObject().put("uid", r.uid()).put("serial", r.param("serial"))
                    .put("reason", r.param("reason")).put("amount", r.doubleParam("amount"))
                    .put("remark", r.param("remark")).put("is_received", r.intParam("isReceived"))
                    .put("created_time", now()));
            order.put("refund_request_id", refund.getInt("id"));
            return Reply.ok("退款申请已提交", null);
        });
        s.route("logistics/query", r -> array(s.where("logistics", "waybill_number", r.param("waybillNumber"))));
        s.route("place/list/", r -> new JSONObject().put("places", array(s.where("places", "pid", r.tailInt()))));
    }

    /** to_be_paid, to_be_shipped (paid, no waybill yet), to_be_received, or cancelled. */
    private static String status(JSONObject order) throws JSONException {
        if (order.getInt("is_cancelled") > 0) return "cancelled";
        if (order.getInt("is_paid") == 0) return "to_be_paid";
        return order.isNull("waybill_number") ? "to_be_shipped" : "to_be_received";
    }

    /** What the pay screen hands to the payment SDK: a WeChat pay JSON or an Alipay order string. */
    private static String payment(String payway, String serial, String amount) throws JSONException {
        // The merchant id, appId and paySign are fixed strings, the paySign is not an RSA
        // signature, and the prepayId is built from the serial rather than issued by WeChat Pay,
        // so the WeChat SDK cannot complete a payment with this.
        if ("wechat".equals(payway))
            return new JSONObject().put("mchid", "1900000000").put("prepayId", "wx" + serial)
                    .put("appId", "wxstandin").put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("nonceStr", serial).put("signType", "RSA").put("paySign", "stand-in").toString();
        // Unlike an Alipay order string, this one carries no sign, method or charset, so Alipay's
        // SDK would refuse it.
        return "app_id=stand-in&out_trade_no=" + serial + "&total_amount=" + amount;
    }
}
