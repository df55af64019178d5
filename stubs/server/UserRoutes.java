/*
 * Stand-in server paths for login and the user (app/api/UserApi.kt): send-vcode, login, user,
 * user/start/app, user/update, user/disable, user/punch/in and the user's addresses.
 */
package server;

import static server.StandInServer.Reply;
import static server.StandInServer.array;
import static server.StandInServer.copy;
import static server.StandInServer.now;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class UserRoutes {
    private UserRoutes() {
    }

    static void register(StandInServer s) {
        s.open("send-vcode", r -> {
            s.issueCode(r.param("phone"));
            return Reply.ok("验证码已发送", null);
        });
        s.open("next-send-vcode-remaining-time", r ->
                new JSONObject().put("remainingTime", s.codeWait(r.param("phone"))));
        s.open("login", r -> {
            String phone = r.param("phone");
            if (phone.isEmpty()) return Reply.fail("暂不支持一键登录");
            if (!s.takeCode(phone, r.param("vcode"))) return Reply.fail("验证码错误");
            JSONObject user = s.liveUser(phone);
            if (user == null) user = s.newUser(phone);
            return Reply.ok("登录成功", new JSONObject().put("token", s.issueToken(user.getInt("id"))));
        });
        s.route("user", r -> {
            JSONObject user = r.intParam("uid") == 0 ? r.user : s.find("users", "id", r.intParam("uid"));
            return user == null ? Reply.fail("用户不存在") : userJson(s, user);
        });
        s.route("user/start/app", r -> userJson(s, r.user));
        s.route("user/update", r -> {
            for (String key : new String[]{"name", "avatar", "phone"})
                if (!r.param(key).isEmpty()) r.user.put(key, r.param(key));
            return Reply.ok("修改成功", null);
        });
        s.route("user/disable", r -> {
            r.user.put("is_disabled", 1);
            s.dropUser(r.uid());
            return Reply.ok("账号已注销", null);
        });
        s.route("user/punch/in", r -> {
            JSONObject punch = s.insert("punches", new JSONObject().put("uid", r.uid())
                    .put("place", r.param("place")).put("mood", r.param("mood")).put("created_time", now()));
            return Reply.ok("打卡成功", String.valueOf(punch.getInt("id")));
        });

        s.route("user/address", r -> {
            List<JSONObject> rows = s.where("addresses", "uid", r.uid());
            for (int i = 0; i < rows.size(); i++) rows.set(i, addressJson(rows.get(i)));
            return array(rows);
        });
        s.route("user/address/add", r -> {
            JSONObject address = s.insert("addresses", new JSONObject().put("uid", r.uid()));
            fill(s, r, address);
            return Reply.ok("添加成功", null);
        });
        s.route("user/address/update/", r -> {
            JSONObject address = own(s, r);
            if (address == null) return Reply.fail("地址不存在");
            fill(s, r, address);
            return Reply.ok("修改成功", null);
        });
        s.route("user/address/default/", r -> {
            JSONObject address = own(s, r);
            if (address == null) return Reply.fail("地址不存在");
            for (JSONObject a : s.where("addresses", "uid", r.uid())) a.put("is_default", 0);
            address.put("is_default", 1);
            return Reply.ok("已设为默认地址", null);
        });
        s.route("user/address/delete/", r -> {
            JSONObject address = own(s, r);
            if (address == null) return Reply.fail("地址不存在");
            s.table("addresses").remove(address);
            return Reply.ok("删除成功", null);
        });
        s.route("user/address/info/", r -> {
            JSONObject address = own(s, r);
            return address == null ? Reply.fail("地址不存在") : addressJson(address);
        });
    }

    /** The user object the app's parseUserInfo reads. */
    static JSONObject userJson(StandInServer s, JSONObject user) throws JSONException {
        JSONObject out = copy(user);
        int id = user.getInt("id");
        boolean hired = false;
        for (JSONObject cs : s.where("customer_services", "uid", id)) hired |= cs.getInt("is_hired") > 0;
        out.put("is_customer_service", hired ? 1 : 0);
        out.put("is_channel", s.find("channels", "phone", user.getString("phone")) != null ? 1 : 0);
        out.put("online", s.online(id));
        return out;
    }

    private static JSONObject own(StandInServer s, StandInServer.Req r) throws JSONException {
        JSONObject address = s.find("addresses", "id", r.tailInt());
        return address != null && address.getInt("uid") == r.uid() ? address : null;
    }

    private static void fill(StandInServer s, StandInServer.Req r, JSONObject address) throws JSONException {
        for (String key : new String[]{"realname", "phone", "detail", "province", "city", "district", "town"})
            address.put(key, r.param(key));
        address.put("gender", r.intParam("gender"));
        boolean isDefault = r.intParam("isDefault") > 0;
        if (isDefault) for (JSONObject a : s.where("addresses", "uid", r.uid())) a.put("is_default", 0);
        address.put("is_default", isDefault ? 1 : 0);
    }

    private static JSONObject addressJson(JSONObject address) throws JSONException {
        JSONObject out = copy(address);
        out.remove("uid");
        return out;
    }
}
