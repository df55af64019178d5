/*
 * Stand-in server paths for customer services, channels and versions
 * (app/api/CustomerServiceApi.kt, ChannelApi.kt, VersionApi.kt).
 */
package server;

import static server.StandInServer.Reply;
import static server.StandInServer.array;
import static server.StandInServer.newestFirst;
import static server.StandInServer.now;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class ServiceRoutes {
    private ServiceRoutes() {
    }

    static void register(StandInServer s) {
        s.route("customer/service/list", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject cs : s.where("customer_services", "is_hired", 1)) out.add(serviceJson(s, r.uid(), cs));
            return array(out);
        });
        s.route("customer/service/info/", r -> {
            JSONObject cs = s.find("customer_services", "id", r.tailInt());
            return cs == null ? Reply.fail("客服不存在") : serviceJson(s, r.uid(), cs);
        });
        s.route("customer/service/add", r -> {
            if (r.param("realname").trim().isEmpty() || r.param("phone").trim().isEmpty())
                return Reply.fail("请填写姓名和电话");
            if (!s.where("customer_services", "uid", r.uid()).isEmpty()) return Reply.fail("已提交过申请");
            s.insert("customer_services", new JSONObject().put("uid", r.uid()).put("realname", r.param("realname"))
                    .put("phone", r.param("phone")).put("gender", r.intParam("gender"))
                    .put("from_where", r.param("fromWhere")).put("degree", r.param("degree"))
                    .put("introduce", r.param("introduce")).put("job_idea", r.param("jobIdea"))
                    .put("is_hired", 0).put("created_time", now()));
            return Reply.ok("申请已提交，请等待审核", null);
        });
        s.route("customer/service/bind/", r -> {
            JSONObject cs = s.find("customer_services", "id", r.tailInt());
            if (cs == null || cs.getInt("is_hired") == 0) return Reply.fail("客服不存在");
            JSONObject binding = s.find("cs_bindings", "uid", r.uid());
            if (binding != null && binding.getInt("csid") == cs.getInt("id")) return Reply.fail("已绑定该客服");
            s.table("cs_bindings").remove(binding);
            s.insert("cs_bindings", new JSONObject().put("uid", r.uid()).put("csid", cs.getInt("id")).put("created_time", now()));
            return Reply.ok("绑定成功", null);
        });
        s.route("customer/service/unbind/", r -> {
            JSONObject binding = s.find("cs_bindings", "uid", r.uid());
            if (binding == null || binding.getInt("csid") != r.tailInt()) return Reply.fail("未绑定该客服");
            s.table("cs_bindings").remove(binding);
            s.insert("cs_unbindings", new JSONObject().put("uid", r.uid()).put("csid", r.tailInt())
                    .put("reason", r.param("reason")).put("created_time", now()));
            return Reply.ok("已解除绑定", null);
        });

        s.route("channel/check", r -> {
            JSONObject channel = s.find("channels", "name", r.param("channel"));
            if (channel == null) return Reply.fail("渠道不存在");
            JSONObject binding = s.find("channel_bindings", "uid", r.uid());
            JSONObject bound = binding == null ? null : s.find("channels", "id", binding.getInt("channel_id"));
            return StandInServer.copy(channel)
                    .put("binding", bound != null && bound.getInt("id") == channel.getInt("id") ? 1 : 0)
                    .put("binded_name", bound == null ? JSONObject.NULL : bound.getString("name"));
        });
        s.route("channel/bind", r -> {
            JSONObject channel = s.find("channels", "name", r.param("channel"));
            if (channel == null) return Reply.fail("渠道不存在");
            if (s.find("channel_bindings", "uid", r.uid()) != null) return Reply.fail("已绑定过渠道");
            s.insert("channel_bindings", new JSONObject().put("uid", r.uid()).put("channel_id", channel.getInt("id"))
                    .put("created_time", now()));
            return Reply.ok("绑定成功", null);
        });

        s.route("version/list/", r -> array(newestFirst(s.where("versions", "platform", r.tail))));
    }

    private static JSONObject serviceJson(StandInServer s, int uid, JSONObject cs) throws JSONException {
        JSONObject binding = s.find("cs_bindings", "uid", uid);
        return s.withAuthor(cs).put("binding", binding != null && binding.getInt("csid") == cs.getInt("id") ? 1 : 0);
    }
}
