/*
 * Stand-in server paths for community and content (app/api/TopicApi.kt, ContentApi.kt,
 * AnnouncementApi.kt, ActivityApi.kt, UploadApi.kt): topics, tags, contents, their likes and
 * reviews, announcements, activities and uploads (kept and then served under files/).
 */
package server;

import static server.StandInServer.Reply;
import static server.StandInServer.array;
import static server.StandInServer.newestFirst;
import static server.StandInServer.now;
import static server.StandInServer.page;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class TopicRoutes {
    private TopicRoutes() {
    }

    static void register(StandInServer s) {
        s.route("topic/tag/list", r -> array(s.table("topic_tags")));
        s.route("topic/list", r -> {
            List<JSONObject> rows = r.param("tagId").isEmpty() ? s.table("topics") : s.where("topics", "tag_id", r.intParam("tagId"));
            return authored(s, page(newestFirst(rows), r));
        });
        s.route("topic/detail/", r -> {
            JSONObject topic = s.find("topics", "id", r.tailInt());
            return topic == null ? Reply.fail("话题不存在") : s.withAuthor(topic);
        });
        s.route("topic/add", r -> {
            if (r.param("title").trim().isEmpty()) return Reply.fail("标题不能为空");
            if (s.find("topic_tags", "id", r.intParam("tagId")) == null) return Reply.fail("请选择话题标签");
            s.insert("topics", new JSONObject().put("uid", r.uid()).put("title", r.param("title"))
                    .put("content", r.param("content")).put("tag_id", r.intParam("tagId")).put("sort", 0)
                    .put("goods_url", r.param("goodsUrl").isEmpty() ? JSONObject.NULL : r.param("goodsUrl"))
                    .put("is_crowd_funded", 0).put("created_time", now()).put("likes", 0).put("reviews", 0));
            return Reply.ok("发布成功", null);
        });
        s.route("topic/like/", r -> {
            JSONObject topic = s.find("topics", "id", r.tailInt());
            if (topic == null) return Reply.fail("话题不存在");
            int delta = toggleLike(s, "topic", r.uid(), topic);
            return Reply.ok(delta > 0 ? "点赞成功" : "已取消点赞", topic.getInt("likes"));
        });
        s.route("topic/review/add", r -> {
            JSONObject topic = s.find("topics", "id", r.intParam("tid"));
            if (topic == null) return Reply.fail("话题不存在");
            if (r.param("message").trim().isEmpty()) return Reply.fail("评论内容不能为空");
            s.insert("topic_reviews", new JSONObject().put("uid", r.uid()).put("tid", r.intParam("tid"))
                    .put("refid", r.intParam("refId")).put("message", r.param("message")).put("created_time", now()));
            topic.put("reviews", topic.optInt("reviews") + 1);
            return Reply.ok("评论成功", null);
        });
        s.route("topic/review/list", r ->
                reviews(s, "topic_reviews", page(newestFirst(s.where("topic_reviews", "tid", r.intParam("topicId"))), r)));

        s.route("content/list", r -> authored(s, page(newestFirst(s.where("contents", "is_displayed", 1)), r)));
        s.route("content/find/", r -> {
            // The contents from the given id on, num of them (the path names no more than that).
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : newestFirst(s.where("contents", "is_displayed", 1)))
                if (c.getInt("id") <= r.tailInt() && (r.intParam("num") <= 0 || rows.size() < r.intParam("num"))) rows.add(c);
            return authored(s, rows);
        });
        s.route("content/add", r -> {
            if (r.param("title").trim().isEmpty()) return Reply.fail("标题不能为空");
            JSONObject content = new JSONObject().put("uid", r.uid()).put("title", r.param("title"))
                    .put("goods", r.param("goods")).put("intro", r.param("intro")).put("goods_url", r.param("goodsUrl"))
                    .put("is_crowd_funded", 0).put("content_type", r.param("contentType"))
                    .put("cover_url", r.param("coverUrl").isEmpty() ? JSONObject.NULL : r.param("coverUrl"))
                    .put("is_displayed", 1).put("created_time", now()).put("likes", 0).put("reviews", 0);
            for (int i = 1; i <= 10; i++)
                if (!r.param("mediaUrl" + i).isEmpty()) content.put("media_url" + i, r.param("mediaUrl" + i));
            s.insert("contents", content);
            return Reply.ok("发布成功", null);
        });
        s.route("content/like/", r -> {
            JSONObject content = s.find("contents", "id", r.tailInt());
            if (content == null) return Reply.fail("内容不存在");
            int delta = toggleLike(s, "content", r.uid(), content);
            return Reply.ok(delta > 0 ? "点赞成功" : "已取消点赞", delta);
        });
        s.route("content/share/", r -> {
            JSONObject content = s.find("contents", "id", r.tailInt());
            if (content == null) return Reply.fail("内容不存在");
            JSONObject share = s.insert("shares", new JSONObject().put("uid", r.uid()).put("content_id", r.tailInt()));
            return new JSONObject().put("summary", content.getString("title")).put("desc", content.getString("intro"))
                    .put("image", content.isNull("cover_url") ? StandInServer.BASE + "files/content.png" : content.getString("cover_url"))
                    .put("share_id", share.getInt("id"))
                    .put("share_url", StandInServer.BASE + "share?contentId=" + r.tailInt() + "&shareId=" + share.getInt("id"));
        });
        s.route("content/review/add", r -> {
            JSONObject content = s.find("contents", "id", r.intParam("cid"));
            if (content == null) return Reply.fail("内容不存在");
            if (r.param("message").trim().isEmpty()) return Reply.fail("评论内容不能为空");
            s.insert("content_reviews", new JSONObject().put("uid", r.uid()).put("cid", r.intParam("cid"))
                    .put("refid", r.intParam("refId")).put("message", r.param("message")).put("created_time", now()));
            content.put("reviews", content.optInt("reviews") + 1);
            return Reply.ok("评论成功", null);
        });
        s.route("content/review/list", r ->
                reviews(s, "content_reviews", page(newestFirst(s.where("content_reviews", "cid", r.intParam("contentId"))), r)));

        s.route("announcement/list", r -> array(page(newestFirst(s.table("announcements")), r)));
        s.route("activity/list", r -> {
            List<JSONObject> rows = new ArrayList<>(s.table("activities"));
            rows.sort(Comparator.comparingInt(a -> a.optInt("sort")));
            return array(rows);
        });

        for (String kind : new String[]{"audio", "image", "video"})
            s.route("upload/" + kind, r -> {
                byte[] file = r.files.get("file");
                if (file == null) return Reply.fail("没有收到文件");
                return Reply.ok("上传成功", s.keepFile(file, r.fileNames.get("file")));
            });
    }

    /** Likes or unlikes row for the user; returns +1 or -1 and keeps row's likes count. */
    private static int toggleLike(StandInServer s, String kind, int uid, JSONObject row) throws JSONException {
        for (JSONObject like : s.where("likes", "uid", uid))
            if (kind.equals(like.getString("kind")) && like.getInt("ref") == row.getInt("id")) {
                s.table("likes").remove(like);
                row.put("likes", Math.max(0, row.optInt("likes") - 1));
                return -1;
            }
        s.insert("likes", new JSONObject().put("uid", uid).put("kind", kind).put("ref", row.getInt("id")));
        row.put("likes", row.optInt("likes") + 1);
        return 1;
    }

    private static Object authored(StandInServer s, List<JSONObject> rows) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) out.add(s.withAuthor(row));
        return array(out);
    }

    /** Reviews with their writer and, for a reply, the review replied to (reply_name, reply_message). */
    private static Object reviews(StandInServer s, String table, List<JSONObject> rows) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            JSONObject review = s.withAuthor(row);
            JSONObject ref = row.getInt("refid") > 0 ? s.find(table, "id", row.getInt("refid")) : null;
            if (ref != null) {
                JSONObject refUser = s.find("users", "id", ref.getInt("uid"));
                review.put("reply_name", refUser == null ? JSONObject.NULL : refUser.getString("name"));
                review.put("reply_message", ref.getString("message"));
            }
            out.add(review);
        }
        return array(out);
    }
}
