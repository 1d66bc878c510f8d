// Part of the stand-in backend (see BackendServer): user-generated content (posts, votes, articles, events) as
// ugc/add stores it, its details with each viewer's flags, the feeds (recommended, followed users, followed
// circles), banners and adverts, reactions (operation/: likes, dislikes, shares, comments, with the energy they
// cost), follows, collections and comments.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.BackendServer.Fail;

final class Content {

    private final BackendServer server;
    private final Db db;
    final List<Rec> banners = new ArrayList<>();
    final List<Rec> adverts = new ArrayList<>();
    /** Energy an operation costs when the app asks it to spend energy, by operatorType (seed "energyCosts"). */
    private final Map<String, Long> energyCosts = new HashMap<>();
    /** Who likes or dislikes what: "userId/targetId" → THUMBAUP or THUMBDOWN (a user holds one at a time). */
    final Map<String, String> reactions = new HashMap<>();

    Content(BackendServer s) {
        server = s;
        db = s.db;
        banners.addAll(Seed.list("banners"));
        adverts.addAll(Seed.list("adverts"));
        for (Rec r : Seed.list("energyCosts")) energyCosts.put(r.str("operatorType"), r.lng("energy"));

        s.route("api/v1/ugc/add", this::add);
        s.route("api/v1/ugc/getUgc", c -> {
            Rec ugc = db.ugcById(c.str("id"));
            if (ugc == null) throw new Fail(40100, "内容不存在或已删除");
            if (c.user("userId") != null) server.profiles.viewed(c.user("userId"), ugc);
            return detail(ugc, c.user("userId"));
        });
        // IUZService declares "api/v1/ugc/getUgcList " with a trailing space, which OkHttp trims from the URL.
        s.route("api/v1/ugc/getUgcList", c -> {
            Rec viewer = c.sessionUser();
            return page(feed(visible(viewer), viewer), c.page("form"), c.integer("size"));
        });
        s.route("api/v1/bannar/getBannatImgUrl", c -> {
            List<Rec> out = new ArrayList<>();
            for (Rec b : banners) if (b.lng("type") == c.integer("type")) out.add(b);
            return out;
        });
        s.route("api/v1/getAdvert", c -> {
            List<Rec> out = new ArrayList<>();
            for (Rec a : adverts) {
                if (a.str("area").equals(c.str("area")) && (a.lng("circleId") == 0 || a.lng("circleId") == c.lng("circleId"))) out.add(a);
            }
            return out;
        });
        s.route("api/v1/circle/followUserDynamicList", c -> {
            Rec viewer = c.sessionUser();
            if (viewer == null && c.hasSession()) throw new Fail(10000, "登录已过期，请重新登录");
            List<Rec> followed = new ArrayList<>();
            boolean followsUsers = false;
            for (Rec u : visible(viewer)) {
                if (db.follows(viewer, u.lng("userId"), "PERSONAL")) followed.add(u);
            }
            for (Rec f : db.follows) if (viewer != null && f.lng("userId") == viewer.lng("id") && f.str("type").equals("PERSONAL")) followsUsers = true;
            // Someone who follows nobody is shown what is recommended, marked as such.
            List<Rec> list = followsUsers ? followed : visible(viewer);
            return new Rec().with("followUserDynamicList", page(feed(list, viewer), c.page("form"), c.integer("size")))
                    .with("whetherFriends", followsUsers);
        });
        s.route("api/v1/circle/myFollowCircle", c -> {
            Rec viewer = c.sessionUser();
            List<Rec> circles = new ArrayList<>();
            for (Rec circle : db.circles) {
                if (!db.follows(viewer, circle.lng("id"), "CIRCLE")) continue;
                List<Rec> inCircle = new ArrayList<>();
                for (Rec u : visible(viewer)) if (inCircle(u, circle.lng("id"))) inCircle.add(u);
                circles.add(circle.pick("id", "circleUuid", "circleName", "circleHeadUrl")
                        .with("totalDynamicCounts", inCircle.size())
                        .with("dynamicList", feed(inCircle.subList(0, Math.min(3, inCircle.size())), viewer))
                        .with("noticeList", new ArrayList<>()));
            }
            return new Rec().with("followCircleList", new Rec().with("cricleList", circles));
        });
        s.route("api/v1/operation/", this::operate);
        s.route("api/v1/operation/follow", this::follow);
        s.route("api/v1/user/collection", c -> {
            Rec user = c.caller("userId");
            if (db.ugcById(c.str("sourceId")) == null) throw new Fail(40100, "内容不存在或已删除");
            Rec held = collection(user, c.str("sourceId"));
            if (c.str("operator").equals("Cancel")) {
                if (held == null) throw new Fail(40104, "尚未收藏");
                db.collections.remove(held);
            } else {
                if (held != null) throw new Fail(40105, "已收藏");
                db.collections.add(new Rec().with("userId", user.lng("id")).with("sourceId", c.str("sourceId"))
                        .with("sourceType", c.str("sourceType")).with("addDate", Db.now()));
            }
            Rec ugc = db.ugcById(c.str("sourceId"));
            db.operation(user, "COLLECT", c.str("sourceId"), ugc.lng("userId"), 0)
                    .with("operationType", c.str("operator").equals("Cancel") ? "SUB" : "ADD");
            return new Rec().with("sourceId", c.str("sourceId")).with("operator", c.str("operator"));
        });
        s.route("api/v1/comment/add", this::comment);
        s.route("api/v1/comment/getList", c -> {
            Rec viewer = c.sessionUser();
            List<Rec> list = new ArrayList<>();
            for (Rec m : db.comments) {
                if (m.str("ugcId").equals(c.str("ugcId")) && (c.lng("userId") == 0 || m.lng("userId") == c.lng("userId"))) {
                    list.add(commentView(m, viewer));
                }
            }
            if (c.integer("sort") == 1) {
                list.sort(Comparator.comparingLong((Rec m) -> m.lng("addDate")).reversed());
            } else if (c.integer("sort") == 3) {
                list.sort(Comparator.comparingLong((Rec m) -> m.lng("thumbsUp")).reversed());
            }
            return page(list, c.page("form"), c.integer("size"));
        });
    }

    /** ugc/add: stores a UGC as the publish screens send it, by the caller. */
    Object add(Call c) throws Fail {
        Rec user = c.caller("userId");
        int ugcType = c.integer("ugcType");
        if (ugcType < 1 || ugcType > 4) throw new Fail(40101, "内容类型错误");
        if (!c.has("content") && !c.has("title") && !c.has("fileUuid")) throw new Fail(40102, "请输入内容");
        List<Long> circleIds = new ArrayList<>();
        for (String id : c.str("circleIds").split(",")) if (!id.trim().isEmpty()) circleIds.add(Long.parseLong(id.trim()));
        Rec circle = circleIds.isEmpty() ? null : db.circleById(circleIds.get(0));
        List<Rec> files = new ArrayList<>();
        if (c.has("fileCoverUuid")) {
            files.add(new Rec().with("fileUuid", url(c.str("fileUuid"))).with("coverHoto", url(c.str("fileCoverUuid"))).with("type", 2));
        } else {
            for (String f : c.str("fileUuid").split(",")) if (!f.trim().isEmpty()) files.add(new Rec().with("fileUuid", url(f.trim())).with("type", 1));
        }
        List<String> options = new ArrayList<>();
        if (c.has("optionsContentJson")) {
            JsonArray arr = JsonParser.parseString(c.str("optionsContentJson")).getAsJsonObject().getAsJsonArray("optionsContent");
            for (JsonElement e : arr) options.add(e.getAsString());
        }
        long start = time(c.str("startTime")), end = time(c.str("endTime"));
        Rec ugc = new Rec().with("id", String.valueOf(db.nextId())).with("userId", user.lng("id"))
                .with("circleIds", circleIds).with("circleId", circleIds.isEmpty() ? 0L : circleIds.get(0))
                .with("circleName", c.has("circleName") ? c.str("circleName") : circle == null ? "" : circle.str("circleName"))
                .with("userInCircleLevel", c.str("userInCircleLevel"))
                .with("ugcType", ugcType).with("definiteUGCType", c.integer("definiteUGCType")).with("circumType", c.integer("circumType"))
                .with("content", c.str("content")).with("title", c.str("title")).with("topicContent", c.str("topicContent"))
                .with("searchContent", text(c.str("content")))
                // forward / commentate / fabulous: whether the author allows shares, comments, likes and dislikes.
                .with("forward", Boolean.parseBoolean(c.str("forward"))).with("commentate", Boolean.parseBoolean(c.str("commentate")))
                .with("fabulous", Boolean.parseBoolean(c.str("fabulous"))).with("Tread", Boolean.parseBoolean(c.str("fabulous")))
                .with("qrCodeUuid", c.str("qrCodeUuid")).with("contentSynopsis", c.str("contentSynopsis"))
                .with("overPics", url(c.str("overPic"))).with("sendFiles", files).with("fileInfoModel", files)
                .with("startDate", start).with("endDate", end).with("startTime", start).with("endTime", end)
                .with("startingPoint", c.str("startingPoint")).with("endPoint", c.str("endPoint")).with("vehicle", c.str("vehicle"))
                .with("voteMode", c.integer("voteMode")).with("voteOptions", options.size()).with("optionsContent", options)
                .with("scheduling", c.integer("scheduling")).with("sourceType", 1).with("stick", 0).with("digest", 0)
                .with("totalprofit", 0.0).with("addDate", Db.now())
                .with("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        db.ugcs.add(ugc);
        return ugc.pick("id");
    }

    /** operation/: a like, dislike, share or comment; likes and dislikes toggle. */
    private Object operate(Call c) throws Fail {
        Rec user = c.caller("userId");
        String type = c.str("operatorType");
        String target = c.str("recodIdentifier");
        Rec ugc = db.ugcById(target);
        Rec comment = commentById(target);
        if (ugc == null && comment == null) throw new Fail(40100, "内容不存在或已删除");
        String operation = "ADD";
        switch (type) {
            case "THUMBAUP":
            case "THUMBDOWN":
                if (ugc != null && !ugc.bool("fabulous")) throw new Fail(40106, "作者已关闭点赞与点踩");
                String key = user.lng("id") + "/" + target;
                String held = reactions.get(key);
                if (type.equals(held)) {
                    operation = "SUB";
                } else if (held != null) {
                    throw new Fail(40107, held.equals("THUMBAUP") ? "已点赞，请先取消点赞" : "已点踩，请先取消点踩");
                }
                break;
            case "SHARE":
                if (ugc != null && !ugc.bool("forward")) throw new Fail(40108, "不可转发");
                break;
            case "COMMENT":
                break;
            default:
                throw new Fail(40109, "不支持的操作");
        }
        long energy = operation.equals("ADD") && Boolean.parseBoolean(c.str("expendEnergy")) ? energyCosts.getOrDefault(type, 0L) : 0;
        if (energy > user.lng("energyValue")) throw new Fail(40110, "能量不足");
        if (type.startsWith("THUMB")) {
            if (operation.equals("ADD")) reactions.put(user.lng("id") + "/" + target, type);
            else reactions.remove(user.lng("id") + "/" + target);
        }
        user.add("energyValue", -energy);
        db.operation(user, type, target, c.lng("targetUserId"), energy)
                .with("operationType", operation).with("contextType", c.str("contextType"));
        return new Rec().with("operatorType", type).with("operationType", operation);
    }

    /** operation/follow: follows a user or circle, or stops following when already following. */
    private Object follow(Call c) throws Fail {
        Rec user = c.caller("userId");
        long target = c.lng("targetId");
        String type = c.str("type");
        long targetUser;
        if (type.equals("PERSONAL")) {
            if (db.userById(target) == null) throw new Fail(40111, "用户不存在");
            if (target == user.lng("id")) throw new Fail(40112, "不能关注自己");
            targetUser = target;
        } else if (type.equals("CIRCLE")) {
            Rec circle = db.circleById(target);
            if (circle == null) throw new Fail(40113, "圈子不存在");
            targetUser = circle.lng("userId");
        } else {
            throw new Fail(40109, "不支持的操作");
        }
        String operation = "FOLLOW";
        if (db.follows(user, target, type)) {
            operation = "CANCELFOLLOW";
            db.follows.removeIf(f -> f.lng("userId") == user.lng("id") && f.lng("targetId") == target && f.str("type").equals(type));
        } else {
            db.follows.add(new Rec().with("userId", user.lng("id")).with("targetId", target).with("type", type).with("addDate", Db.now()));
        }
        db.operation(user, "FOLLOW", String.valueOf(target), targetUser, 0).with("operationType", operation).with("contextType", type);
        return new Rec().with("operatorType", "FOLLOW").with("operationType", operation);
    }

    /** comment/add: a comment on a UGC (type 1) or a reply to a comment (type 2). */
    private Object comment(Call c) throws Fail {
        Rec user = c.caller("userId");
        Rec ugc = db.ugcById(c.str("ugcId"));
        if (ugc == null) throw new Fail(40100, "内容不存在或已删除");
        if (!ugc.bool("commentate")) throw new Fail(40114, "不可评论");
        if (c.str("content").trim().isEmpty()) throw new Fail(40115, "请输入评论内容");
        int type = c.integer("type");
        Rec source = type == 2 ? commentById(c.str("sourceId")) : null;
        if (type == 2 && source == null) throw new Fail(40116, "评论不存在或已删除");
        int floor = 1;
        for (Rec m : db.comments) if (m.str("ugcId").equals(ugc.str("id"))) floor++;
        Rec comment = new Rec().with("id", String.valueOf(db.nextId())).with("ugcId", ugc.str("id"))
                .with("ugcUserId", ugc.lng("userId")).with("userId", user.lng("id")).with("type", type)
                .with("content", c.str("content")).with("floor", floor)
                .with("sourceId", type == 2 ? source.str("id") : ugc.str("id"))
                .with("sourceUserId", type == 2 ? source.lng("userId") : ugc.lng("userId"))
                .with("sourceContent", type == 2 ? source.str("content") : "")
                .with("sourceFloor", type == 2 ? source.str("floor") : "")
                .with("addDate", Db.now()).with("addDateStr", Db.today());
        db.comments.add(comment);
        db.operation(user, "COMMENT", comment.str("id"), comment.lng("sourceUserId"), 0)
                .with("operationType", "ADD").with("contextType", type == 2 ? "COMMENT" : "DYNAMIC").with("ugcId", ugc.str("id"));
        return commentView(comment, user);
    }

    /** The published content a viewer may see, newest first. */
    List<Rec> visible(Rec viewer) {
        List<Rec> out = new ArrayList<>();
        for (int i = db.ugcs.size() - 1; i >= 0; i--) {
            Rec u = db.ugcs.get(i);
            if (!server.curation.hides(u, viewer)) out.add(u);
        }
        return out;
    }

    static boolean inCircle(Rec ugc, long circleId) {
        Object ids = ugc.get("circleIds");
        if (ids instanceof List) for (Object id : (List<?>) ids) if (((Number) id).longValue() == circleId) return true;
        return ugc.lng("circleId") == circleId;
    }

    /** Feed items (CircleInfo) with the viewer's flags and the counts as they stand. */
    List<Rec> feed(List<Rec> ugcs, Rec viewer) {
        List<Rec> out = new ArrayList<>();
        for (Rec u : ugcs) out.add(item(u, viewer));
        return out;
    }

    /** One UGC as CircleInfo reads it, seen by the viewer (may be null). */
    Rec item(Rec ugc, Rec viewer) {
        Rec r = new Rec(ugc);
        r.remove("circleIds");
        Rec author = db.userById(ugc.lng("userId"));
        r.put("uuid", author.str("uuid"));
        r.put("username", author.str("nickName"));
        r.put("headPortraitUuid", author.str("headPortraitUuid"));
        r.put("userLevel", author.str("userLevel"));
        String id = ugc.str("id");
        long up = 0, down = 0, shares = 0, comments = 0, fans = 0;
        for (Map.Entry<String, String> e : reactions.entrySet()) {
            if (!e.getKey().endsWith("/" + id)) continue;
            if (e.getValue().equals("THUMBAUP")) up++;
            else down++;
        }
        for (Rec op : db.operations) if (op.str("targetId").equals(id) && op.str("operatorType").equals("SHARE")) shares++;
        for (Rec m : db.comments) if (m.str("ugcId").equals(id)) comments++;
        for (Rec f : db.follows) if (f.str("type").equals("PERSONAL") && f.lng("targetId") == ugc.lng("userId")) fans++;
        r.put("thumbsUp", up);
        r.put("thumbsDown", down);
        r.put("shareCounts", shares);
        r.put("commentCounts", comments);
        r.put("followCounts", fans);
        r.put("heat", up + comments + shares);
        String held = viewer == null ? null : reactions.get(viewer.lng("id") + "/" + id);
        // canFabulous / canTread: the viewer has liked / disliked it; canCollect: the viewer has collected it.
        r.put("canFabulous", "THUMBAUP".equals(held));
        r.put("canTread", "THUMBDOWN".equals(held));
        r.put("canCollect", viewer != null && collection(viewer, id) != null);
        return r;
    }

    /** One UGC as PostDetailBean reads it, seen by the viewer (may be null). */
    Rec detail(Rec ugc, Rec viewer) {
        Rec r = item(ugc, viewer);
        Rec circle = db.circleById(ugc.lng("circleId"));
        r.put("canFollowThisAuthor", db.follows(viewer, ugc.lng("userId"), "PERSONAL"));
        r.put("role", circle == null || viewer == null ? 0 : server.circles.role(circle, viewer));
        r.put("shareShowText", ugc.str("title").isEmpty() ? ugc.str("content") : ugc.str("title"));
        List<Rec> options = new ArrayList<>();
        for (Object o : (List<?>) ugc.get("optionsContent")) {
            options.add(new Rec().with("voteContent", o).with("ticket", server.publishing.tickets(ugc, options.size()))
                    .with("voteRecordId", server.publishing.voted(ugc, viewer, options.size())));
        }
        r.put("optionsContent", options);
        // voteStatus: 1 once the viewer has voted.
        r.put("voteStatus", server.publishing.voted(ugc, viewer, -1) ? 1 : 0);
        long now = Db.now();
        // isOverdue (events): 1 over, 3 going on, 4 not started.
        r.put("isOverdue", ugc.lng("endTime") > 0 && ugc.lng("endTime") < now ? 1 : ugc.lng("startTime") > now ? 4 : 3);
        server.events.into(r, ugc, viewer);
        return r;
    }

    /** A comment as CommentsBean reads it, seen by the viewer (may be null). */
    private Rec commentView(Rec m, Rec viewer) {
        Rec r = new Rec(m);
        Rec author = db.userById(m.lng("userId"));
        Rec source = db.userById(m.lng("sourceUserId"));
        r.put("username", author.str("nickName"));
        r.put("uuid", author.str("uuid"));
        r.put("headPortraitUuid", author.str("headPortraitUuid"));
        r.put("userLevel", author.str("userLevel"));
        r.put("sourceUserName", source == null ? "" : source.str("nickName"));
        long up = 0, down = 0;
        for (Map.Entry<String, String> e : reactions.entrySet()) {
            if (!e.getKey().endsWith("/" + m.str("id"))) continue;
            if (e.getValue().equals("THUMBAUP")) up++;
            else down++;
        }
        r.put("thumbsUp", up);
        r.put("thumbsDown", down);
        String held = viewer == null ? null : reactions.get(viewer.lng("id") + "/" + m.str("id"));
        r.put("canFabulous", "THUMBAUP".equals(held));
        r.put("canTread", "THUMBDOWN".equals(held));
        return r;
    }

    Rec commentById(String id) {
        for (Rec m : db.comments) if (m.str("id").equals(id)) return m;
        return null;
    }

    private Rec collection(Rec user, String sourceId) {
        for (Rec r : db.collections) if (r.lng("userId") == user.lng("id") && r.str("sourceId").equals(sourceId)) return r;
        return null;
    }

    /** A stored file's URL for its uuid; anything else (already a URL) as it is. */
    private String url(String file) {
        return db.files.containsKey(file) ? db.fileUrl(file) : file;
    }

    /** A content's text, as a search text holds it: its tags removed and the editor's entities turned back into characters. */
    static String text(String html) {
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }

    private static long time(String text) {
        for (String format : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(format).parse(text.trim()).getTime();
            } catch (ParseException e) {
                // next format
            }
        }
        return 0;
    }

    /** One page of a list as CommonListBean reads it: {list, total}. */
    static Rec page(List<Rec> all, int page, int size) {
        if (size <= 0) size = 10;
        int from = Math.min(all.size(), (page - 1) * size);
        return new Rec().with("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))))
                .with("total", all.size());
    }
}
