/*
 * Stand-in server paths for messages and voice calls (app/api/MessageApi.kt) and the message
 * socket (ship.speak.mobile.MainService): a frame {"target_id","message"} is stored and pushed to
 * the target's socket, and back to the sender's as read. A message row's status is 0 while a voice
 * call waits to be answered, 1 for a delivered message or a call in progress, 2 for a finished call.
 */
package server;

import static server.StandInServer.Reply;
import static server.StandInServer.array;
import static server.StandInServer.newestFirst;
import static server.StandInServer.now;
import static server.StandInServer.page;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class MessageRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private MessageRoutes() {
    }

    static void register(StandInServer s) {
        s.onSocketMessage((uid, text) -> {
            try {
                JSONObject frame = new JSONObject(text);
                send(s, uid, frame.getInt("target_id"), frame.getString("message"), false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        s.route("message/session/list", r -> {
            int me = r.uid();
            Map<Integer, JSONObject> last = new LinkedHashMap<>();
            for (JSONObject m : newestFirst(s.table("messages"))) {
                int other = m.getInt("uid") == me ? m.getInt("target_id") : m.getInt("uid");
                if ((m.getInt("uid") == me || m.getInt("target_id") == me) && !last.containsKey(other))
                    last.put(other, m);
            }
            List<JSONObject> out = new ArrayList<>();
            for (Map.Entry<Integer, JSONObject> e : last.entrySet()) {
                int unread = 0;
                for (JSONObject m : between(s, me, e.getKey()))
                    if (m.getInt("target_id") == me && m.getInt("is_read") == 0) unread++;
                JSONObject user = s.find("users", "id", e.getKey());
                out.add(new JSONObject().put("uid", e.getKey())
                        .put("name", user == null ? "平台客服" : user.getString("name"))
                        .put("avatar", user == null ? JSONObject.NULL : user.getString("avatar"))
                        .put("message", e.getValue().getString("message"))
                        .put("created_time", e.getValue().getString("created_time"))
                        .put("unread", unread));
            }
            return array(out);
        });
        s.route("message/list/", r -> {
            int me = r.uid();
            List<JSONObject> rows = new ArrayList<>(page(newestFirst(between(s, me, r.tailInt())), r));
            Collections.reverse(rows);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : rows) {
                out.add(messageJson(s, m));
                if (m.getInt("target_id") == me && m.getInt("status") != 0) m.put("is_read", 1);
            }
            return array(out);
        });
        s.route("message/unread/count", r -> {
            int count = 0;
            for (JSONObject m : s.where("messages", "target_id", r.uid())) if (m.getInt("is_read") == 0) count++;
            return count;
        });
        s.route("message/delete/", r -> {
            List<JSONObject> rows = between(s, r.uid(), r.tailInt());
            if (rows.isEmpty()) return Reply.fail("会话不存在");
            s.table("messages").removeAll(rows);
            return Reply.ok("删除成功", null);
        });
        s.route("message/receive", r -> {
            for (JSONObject m : s.where("messages", "target_id", r.uid()))
                if (m.getInt("status") == 0 && m.getInt("is_read") == 0) {
                    m.put("is_read", 1);
                    return Reply.ok("已接收", messageJson(s, m));
                }
            return Reply.ok("暂无等待接听的通话", null);
        });
        s.route("message/voice/call/", r -> {
            int me = r.uid();
            int target = r.tailInt();
            for (JSONObject m : s.where("messages", "uid", target))
                if (m.getInt("target_id") == me && m.getInt("status") == 0) {
                    m.put("status", 1).put("is_read", 1);
                    s.push(target, messageJson(s, m));
                    return Reply.ok("已接通", messageJson(s, m));
                }
            if (call(s, me) != null) return Reply.fail("正在通话中");
            return Reply.ok("正在呼叫", messageJson(s, send(s, me, target, "语音通话", true)));
        });
        s.route("message/voice/finish", r -> {
            JSONObject m = call(s, r.uid());
            if (m == null) return Reply.fail("没有进行中的通话");
            m.put("status", 2).put("is_read", 1);
            int other = m.getInt("uid") == r.uid() ? m.getInt("target_id") : m.getInt("uid");
            s.push(other, messageJson(s, m));
            return Reply.ok("通话已结束", null);
        });
        // The token is 128 random bits printed as hex and is not signed with an Agora app
        // certificate, so Agora's service would not accept it for joining a channel; only the
        // app's handling of the reply can be exercised.
        s.route("message/agora/token", r -> new BigInteger(128, RANDOM).toString(16));
    }

    /** Stores a message (a waiting call when call is true) and pushes it to both ends. */
    private static JSONObject send(StandInServer s, int from, int to, String text, boolean call) throws JSONException {
        JSONObject m = s.insert("messages", new JSONObject().put("uid", from).put("target_id", to)
                .put("message", text).put("status", call ? 0 : 1).put("call", call ? 1 : 0)
                .put("is_read", 0).put("created_time", now()));
        s.push(to, messageJson(s, m));
        s.push(from, messageJson(s, m).put("is_read", 1));
        return m;
    }

    /** The user's call that waits or is in progress, or null. */
    private static JSONObject call(StandInServer s, int uid) throws JSONException {
        for (JSONObject m : s.where("messages", "call", 1))
            if (m.getInt("status") < 2 && (m.getInt("uid") == uid || m.getInt("target_id") == uid)) return m;
        return null;
    }

    private static List<JSONObject> between(StandInServer s, int a, int b) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : s.table("messages"))
            if ((m.getInt("uid") == a && m.getInt("target_id") == b) || (m.getInt("uid") == b && m.getInt("target_id") == a))
                rows.add(m);
        return rows;
    }

    /** The message the app's toMessageInfo reads. */
    private static JSONObject messageJson(StandInServer s, JSONObject m) throws JSONException {
        JSONObject user = s.find("users", "id", m.getInt("uid"));
        return new JSONObject().put("id", m.getInt("id")).put("caller_id", m.getInt("uid"))
                .put("caller_name", user == null ? "平台客服" : user.getString("name"))
                .put("avatar", user == null ? JSONObject.NULL : user.getString("avatar"))
                .put("message", m.getString("message")).put("status", m.getInt("status"))
                .put("is_read", m.getInt("is_read")).put("created_time", m.getString("created_time"));
    }
}
