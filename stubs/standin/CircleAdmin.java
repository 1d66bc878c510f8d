// Part of the stand-in backend (see BackendServer): running a circle — its information page, the rights and
// duties of owners and managers, applications to own a circle, its settings and managers, pinned and elite
// posts, its shield lists, its notices, and its feedback with the questions it offers.
package standin;

import java.util.ArrayList;
import java.util.List;

import standin.BackendServer.Fail;

final class CircleAdmin {

    private static final long YEAR = 365L * 24 * 3600 * 1000;

    private final BackendServer server;
    private final Db db;
    /** Applications to own a circle: {id, circleId, userId, reason, state (0 waiting, 1 approved), addDate}. */
    final List<Rec> applications = new ArrayList<>();
    /** Notices: {id, circleId, title, context, pusherId, pushDate}. */
    final List<Rec> notices = new ArrayList<>();
    /** Feedback: {id, circleId, userId, questions, desc, img, addDate}. */
    final List<Rec> feedback = new ArrayList<>();

    CircleAdmin(BackendServer s) {
        server = s;
        db = s.db;
        Circles circles = s.circles;
        s.route("api/v1/circle/index/getcircleinformation", c -> {
            Rec circle = circles.circle(c.lng("circleId"));
            Rec viewer = c.sessionUser();
            List<Rec> managers = new ArrayList<>();
            for (Object id : (List<?>) circle.get("managerIds")) managers.add(person(db.userById(((Number) id).longValue()), circle));
            Rec owner = db.userById(circle.lng("userId"));
            Rec applied = null;
            for (Rec a : applications) {
                if (viewer != null && a.lng("circleId") == circle.lng("id") && a.lng("userId") == viewer.lng("id")) applied = a;
            }
            return new Rec().with("circelBaseInfo", circles.baseInfo(circle, viewer)).with("notices", notices(circle.lng("id")))
                    .with("circleOwner", owner == null ? null : person(owner, circle)).with("manager", managers)
                    .with("applyOwner", owner != null || applied == null ? null : new Rec().with("state", 0)
                            .with("stateText", "圈主申请审核中").with("canApplyAgain", false));
        });
        s.route("api/v1/circle/getRightsAndDutys", c -> {
            for (Rec r : Seed.list("rightsAndDutys")) if (r.str("type").equals(c.str("type"))) return r.pick("rights", "dutys");
            throw new Fail(40154, "没有该类说明");
        });
        // An application to own a circle that has no owner; the operator approves it (BackendServer.approveCircleMaster).
        s.route("api/v1/circle/applyCircleMaster", c -> {
            Rec user = c.caller("userId");
            Rec circle = circles.circle(c.lng("circleId"));
            if (circle.lng("userId") != 0) return answer(false, "该圈子已有圈主");
            if (!circles.member(circle, user)) return answer(false, "请先关注圈子！");
            if (user.lng("realNameAuth") != 1) return answer(false, "请先完成实名认证");
            if (c.str("reason").trim().isEmpty()) return answer(false, "请填写申请理由");
            for (Rec a : applications) {
                if (a.lng("circleId") == circle.lng("id") && a.lng("userId") == user.lng("id")) return answer(false, "您已提交申请，请等待审核");
            }
            applications.add(new Rec().with("id", db.nextId()).with("circleId", circle.lng("id")).with("userId", user.lng("id"))
                    .with("reason", c.str("reason")).with("state", 0).with("addDate", Db.now()));
            return answer(true, "申请已提交，请等待审核");
        });
        // Settings: the circle's texts (introduceAbstract, introductionRules) and pictures (circleHeadUrl, circleBackUrl).
        s.route("api/v1/circle/updateCircle", c -> {
            Rec circle = circles.circle(c.lng("circleId"));
            if (circles.role(circle, c.caller("userId")) == 0) throw new Fail(40151, "只有圈主和管理员可以修改圈子信息");
            for (String key : new String[]{"introduceAbstract", "introductionRules", "circleHeadUrl", "circleBackUrl"}) {
                if (c.params.containsKey(key)) circle.put(key, c.str(key));
            }
            return circle.pick("id");
        });
        // A circle's members (its owner, managers and followers), whose names hold the search words.
        s.route("api/v1/circle/getCricleUsers", c -> {
            Rec circle = circles.circle(c.lng("circleId"));
            List<Rec> members = new ArrayList<>();
            for (Rec u : db.users) {
                if (!circles.member(circle, u) || !u.str("nickName").contains(c.str("searchKey"))) continue;
                Rec m = u.pick("id", "uuid", "nickName", "headPortraitUuid").with("userlevel", u.lng("userLevel"))
                        .with("userRole", circles.role(circle, u));
                circles.countsInto(m, u, c.sessionUser());
                members.add(m);
            }
            members.sort((a, b) -> Long.compare(b.lng("userRole"), a.lng("userRole")));
            return Content.page(members, c.page("currPage"), c.integer("pageSize"));
        });
        // The owner makes a member a manager (userRole 1) or a manager a member again (0).
        s.route("api/v1/circle/updateCircleSubscriber", c -> {
            Rec circle = circles.circle(c.lng("circleId"));
            Rec owner = c.sessionUser();
            if (owner == null || circles.role(circle, owner) != 2) return answer(false, "只有圈主可以设置管理员");
            Rec user = db.userById(c.lng("userId"));
            if (user == null || !circles.member(circle, user)) return answer(false, "该用户不是圈子成员");
            if (circles.role(circle, user) == 2) return answer(false, "不能更改圈主的身份");
            @SuppressWarnings("unchecked")
            List<Long> managers = (List<Long>) circle.get("managerIds");
            managers.remove(user.lng("id"));
            if (c.integer("userRole") == 1) managers.add(user.lng("id"));
            return answer(true, "设置成功");
        });
        // Pins (STICK / NOSTIC) and marks elite (ADDTODIGEST / NOTADDTODIGEST) a post of the circle; three pins at most.
        s.route("api/v1/circle/detail/setproperty", c -> {
            Rec circle = circles.circle(c.lng("circleId"));
            Rec user = c.sessionUser();
            if (user == null || circles.role(circle, user) == 0) return answer(false, "只有圈主和管理员可以操作");
            Rec ugc = db.ugcById(c.str("uuid"));
            if (ugc == null || !Content.inCircle(ugc, circle.lng("id"))) return answer(false, "该内容不在本圈子");
            switch (c.str("property")) {
                case "STICK":
                    int pinned = 0;
                    for (Rec u : circles.inCircle(circle, null)) if (u.lng("stick") == 1) pinned++;
                    if (pinned >= 3) return answer(false, "最多置顶3条内容");
                    ugc.put("stick", 1);
                    return answer(true, "置顶成功");
                case "NOSTIC":
                    ugc.put("stick", 0);
                    return answer(true, "已取消置顶");
                case "ADDTODIGEST":
                    ugc.put("digest", 1);
                    return answer(true, "已设为精华");
                case "NOTADDTODIGEST":
                    ugc.put("digest", 0);
                    return answer(true, "已取消精华");
                default:
                    return answer(false, "不支持的操作");
            }
        });
        // The shield lists of a circle (see Curation's shield), for its owner and managers.
        s.route("api/v1/shieldUsers", c -> shields(c, 3));
        s.route("api/v1/shieldUgcs", c -> shields(c, 1));
        s.route("api/v1/cancelShield", c -> {
            Rec circle = circles.circle(c.lng("circleId"));
            if (circles.role(circle, c.caller("userId")) == 0) throw new Fail(40133, "只有圈主和管理员可以屏蔽");
            for (Rec sh : server.curation.shields) {
                if (sh.lng("circleId") == circle.lng("id") && sh.str("targetId").equals(c.str("targetId"))
                        && sh.lng("shieldObjType") == c.integer("shieldObjType")) {
                    server.curation.shields.remove(sh);
                    return sh.pick("id");
                }
            }
            throw new Fail(40153, "该屏蔽已取消");
        });
        s.route("api/v1/circle/index/getnoticelist", c ->
                Content.page(notices(circles.circle(c.lng("circleId")).lng("id")), c.page("currentPage"), c.integer("pageSize")));
        s.route("api/v1/circle/index/noticedetail", c -> {
            for (Rec n : notices) if (n.lng("id") == c.lng("id")) return notice(n);
            throw new Fail(40155, "公告不存在");
        });
        s.route("api/v1/circle/index/pushnotice", c -> {
            Rec circle = circles.circle(c.lng("circleId"));
            Rec user = c.caller("userId");
            if (circles.role(circle, user) == 0) throw new Fail(40156, "只有圈主和管理员可以发布公告");
            if (c.str("title").trim().isEmpty() || c.str("context").trim().isEmpty()) throw new Fail(40157, "请输入公告的标题和内容");
            Rec n = new Rec().with("id", db.nextId()).with("circleId", circle.lng("id")).with("title", c.str("title"))
                    .with("context", c.str("context")).with("pusherId", user.lng("id")).with("pushDate", Db.now());
            notices.add(n);
            return n.pick("id");
        });
        // Type 1: the questions answered (FAQ); type 2: the problems a user may report.
        s.route("api/v1/circle/getQuestionList", c -> {
            List<Rec> list = new ArrayList<>();
            for (Rec q : Seed.list("circleQuestions")) {
                if (q.str("type").equals(c.str("type"))) list.add(q.pick("title", "desc").with("checked", false));
            }
            return list;
        });
        s.route("api/v1/circle/feedback", c -> {
            Rec user = c.caller("userId");
            Rec circle = circles.circle(c.lng("circleId"));
            List<String> known = new ArrayList<>();
            for (Rec q : Seed.list("circleQuestions")) if (q.str("type").equals("2")) known.add(q.str("title"));
            List<String> chosen = new ArrayList<>();
            for (String q : c.str("checkQuestions").split("::")) {
                if (!known.contains(q)) throw new Fail(40158, "请选择您遇到的问题");
                chosen.add(q);
            }
            if (c.str("desc").trim().isEmpty()) throw new Fail(40159, "请输入您的意见");
            feedback.add(new Rec().with("id", db.nextId()).with("circleId", circle.lng("id")).with("userId", user.lng("id"))
                    .with("questions", chosen).with("desc", c.str("desc")).with("img", c.str("img")).with("addDate", Db.now()));
            return answer(true, "感谢您的反馈");
        });
    }

    /** The operator approves the first waiting application to own the circle: its applicant owns it. */
    void approve(long circleId) {
        Rec circle = db.circleById(circleId);
        for (Rec a : applications) {
            if (circle != null && circle.lng("userId") == 0 && a.lng("circleId") == circleId && a.lng("state") == 0) {
                a.put("state", 1);
                circle.put("userId", a.lng("userId"));
                ((List<?>) circle.get("managerIds")).remove(a.lng("userId"));
            }
        }
    }

    /** The circle's notices as NoticeInfo reads them, newest first. */
    List<Rec> notices(long circleId) {
        List<Rec> out = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) if (notices.get(i).lng("circleId") == circleId) out.add(notice(notices.get(i)));
        return out;
    }

    private Rec notice(Rec n) {
        Rec circle = db.circleById(n.lng("circleId"));
        return new Rec(n).with("pusherName", db.userById(n.lng("pusherId")).str("nickName")).with("topic", "")
                .with("circelName", circle.str("circleName")).with("circleHeadImgUrl", circle.str("circleHeadUrl"));
    }

    /** An owner or manager as ManagerBean reads them; their age in the circle counts from its start. */
    private Rec person(Rec user, Rec circle) {
        return new Rec().with("userId", user.lng("id")).with("userName", user.str("nickName"))
                .with("headPortrait", user.str("headPortraitUuid")).with("level", user.lng("userLevel"))
                .with("circleAge", String.valueOf((Db.now() - circle.lng("addDate")) / YEAR));
    }

    /** One page of a circle's shields of a kind (3 users, 1 content), as ShieldingUserData / ShieldingDynamicData read it. */
    private Object shields(Call c, int objType) throws Fail {
        Rec circle = server.circles.circle(c.lng("circleId"));
        if (server.circles.role(circle, c.caller("userId")) == 0) throw new Fail(40133, "只有圈主和管理员可以屏蔽");
        List<Rec> list = new ArrayList<>();
        for (int i = server.curation.shields.size() - 1; i >= 0; i--) {
            Rec sh = server.curation.shields.get(i);
            if (sh.lng("circleId") != circle.lng("id") || sh.lng("shieldObjType") != objType) continue;
            if (objType == 3) {
                Rec u = db.userById(sh.lng("targetId"));
                Rec row = u.pick("id", "nickName", "headPortraitUuid", "userLevel");
                server.circles.countsInto(row, u, null);
                list.add(row);
            } else {
                Rec u = db.ugcById(sh.str("targetId"));
                Rec author = db.userById(u.lng("userId"));
                list.add(new Rec().with("id", u.str("id")).with("ugcTitle", u.str("title").isEmpty() ? u.str("content") : u.str("title"))
                        .with("username", author.str("nickName")).with("headPortraitUuid", author.str("headPortraitUuid")));
            }
        }
        int size = Math.max(1, c.integer("pageSize"));
        return Content.page(list, c.page("currPage"), size).with("pageNum", c.page("currPage")).with("pageSize", size)
                .with("totalPage", (list.size() + size - 1) / size);
    }

    /** An answer the app reads as {statusCode, data: true or false, message}. */
    private static BackendServer.Raw answer(boolean ok, String message) {
        return new BackendServer.Raw(new Rec().with("status", 200).with("statusCode", 200).with("success", ok)
                .with("message", message).with("data", ok));
    }
}
