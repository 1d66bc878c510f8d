package com.zaldenia.uzan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.youth.banner.Banner;
import com.zaldenia.uzan.activity.ArticleDetailActivity;
import com.zaldenia.uzan.activity.ArticlesPublishActivity;
import com.zaldenia.uzan.activity.BlankActivity;
import com.zaldenia.uzan.activity.ComplainActivity;
import com.zaldenia.uzan.activity.DoingContentActivity;
import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.activity.MediaDetailActivity;
import com.zaldenia.uzan.activity.PostDetailActivity;
import com.zaldenia.uzan.activity.ScanActivity;
import com.zaldenia.uzan.activity.SelectVoteActivity;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.activity.WebViewActivity;
import com.zaldenia.uzan.widget.RichEditor;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed and content jobs. */
public class ContentJobsTest extends AppTest {

    @Test
    public void browseRecommendedFeed() {
        createAccount("13900040001", "secret1");
        String author = sessionOf("13900040001", "secret1");
        for (int i = 1; i <= 16; i++) publish(author, "title", "推荐" + i, "content", "内容" + i);

        // Logged out, the home tab opens on the recommended feed: newest first, ten to a page.
        MainActivity main = openApp();
        RecyclerView list = main.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> list.getAdapter().getItemCount() == 11);
        waitUntil("the count", () -> {
            later(100);
            return texts(notice(list)).contains("更新了10条动态");
        });
        assertTrue(row(list, 1).contains("推荐16"));
        assertTrue(row(list, 2).contains("推荐15"));

        // The banners an operator set up; tapping one opens its link.
        row(list, 0);
        Banner banner = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.convenientBanner);
        waitUntil("the banners", () -> ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, banner.getVisibility());
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        pages.setCurrentItem(1);
        idle();
        click(pages.getChildAt(1));
        assertEquals("https://www.app.example/weekly.html", next(main, WebViewActivity.class).getIntent().getStringExtra("url"));

        // Pulling up loads the next page; an advert is placed after the fifteenth item and opens its link.
        pullUp(list, main.findViewById(R.id.refreshlayout));
        waitUntil("the second page", () -> list.getAdapter().getItemCount() >= 17);
        later(1600);
        waitUntil("the advert", () -> list.getAdapter().getItemCount() >= 18);
        assertTrue(row(list, 15).contains("推荐2"));
        assertTrue(row(list, 16).contains("会员"));
        View advert = list.getLayoutManager().findViewByPosition(16);
        click(advert.findViewById(R.id.itemDynamicLayout));
        assertEquals("https://www.app.example/vip.html", next(main, WebViewActivity.class).getIntent().getStringExtra("url"));

        // Past the last page, pulling up loads nothing more, and says so.
        View refresh = main.findViewById(R.id.refreshlayout);
        waitUntil("the end of the feed", () -> {
            pullUp(list, refresh);
            return texts(refresh).contains("没有更多数据了");
        });
        int rows = list.getAdapter().getItemCount();
        pullUp(list, refresh);
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void recommendedFeedShowsAnArticlesWords() {
        createAccount("13900040111", "secret1");
        MainActivity main = login(openApp(), "13900040111", "secret1");

        // An article published from "+" is in the feed with its words, without the editor's markup.
        click(PublishJobsTest.plus(main).findViewById(R.id.showTAArticleRL));
        ArticlesPublishActivity editor = PublishJobsTest.screen(main, ArticlesPublishActivity.class);
        RichEditor page = editor.findViewById(R.id.editor);
        PublishJobsTest.loaded(page);
        click(editor.findViewById(R.id.post));
        PublishJobsTest.typed(page, "湖边", "<p>风&nbsp;很大</p><p>鱼&amp;虾</p>", "", "");
        choose("否");
        waitUntil("the publish", editor::isFinishing);
        RecyclerView list = openApp().findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> row(list, 1).contains("湖边"));
        assertTrue(row(list, 1).toString(), row(list, 1).contains("风 很大鱼&虾"));
    }

    @Test
    public void browseFollowedFeed() {
        long idA = createAccount("13900040011", "secret1"), idB = createAccount("13900040012", "secret1");
        createAccount("13900040013", "secret1");
        createAccount("13900040014", "secret1");
        String a = sessionOf("13900040011", "secret1"), b = sessionOf("13900040012", "secret1"), c = sessionOf("13900040013", "secret1");
        String circle = createCircle(c, "关注流摄影圈");
        publish(a, "title", "甲的动态");
        publish(b, "title", "乙的动态");
        publish(c, "content", "丙的圈内动态", "circleIds", circle);
        MainActivity main = login(openApp(), "13900040014", "secret1");

        // Following nobody yet: the Follow tab asks to follow circles, and lists what is recommended.
        tab(main.findViewById(R.id.mainDynamicTPI), "关注");
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitUntil("the followed feed", () -> list.getAdapter().getItemCount() > 1);
        assertTrue(row(list, 0).contains("还没有关注的圈子"));

        // Following two users (on another phone) and a circle: the next time the app opens, the Follow tab lists
        // the users' content, newest first, and the circle's latest.
        answered();
        String viewer = sessionOf("13900040014", "secret1");
        for (long id : new long[]{idA, idB}) postAs(viewer, "api/v1/operation/follow", "targetId", "" + id, "type", "PERSONAL");
        postAs(viewer, "api/v1/operation/follow", "targetId", circle, "type", "CIRCLE");
        MainActivity again = openApp();
        tab(again.findViewById(R.id.mainDynamicTPI), "关注");
        RecyclerView followed = again.findViewById(R.id.recyclerView);
        // The followed circles and the followed users' content come in two answers.
        waitUntil("the followed feed", () -> followed.getAdapter().getItemCount() == 3 && row(followed, 0).contains("关注流摄影圈"));
        assertTrue(row(followed, 0).toString(), row(followed, 0).containsAll(Arrays.asList("关注流摄影圈", "最新动态：1条", "丙的圈内动态")));
        assertTrue(row(followed, 1).contains("乙的动态"));
        assertTrue(row(followed, 2).contains("甲的动态"));

        // Pulling down when nothing newer is there says so, and keeps the list.
        pullDown(followed, again.findViewById(R.id.refreshLayout));
        waitUntil("the answer", () -> {
            later(100);
            return texts(notice(followed)).contains("暂无更多动态");
        });
        assertEquals(3, followed.getAdapter().getItemCount());
    }

    @Test
    public void openContentDetail() {
        createAccount("13900040021", "secret1");
        String author = sessionOf("13900040021", "secret1");
        String video = server.url() + "files/clip.mp4", cover = server.url() + "files/clip.jpg";
        publish(author, "title", "详情帖子", "content", "帖子正文", "forward", "false");
        publish(author, "title", "详情投票", "content", "投票说明", "definiteUGCType", "5", "voteOptions", "2",
                "optionsContentJson", "{\"optionsContent\":[\"赞成\",\"反对\"]}", "fileUuid", video, "fileCoverUuid", cover);
        publish(author, "ugcType", "2", "title", "详情文章", "content", "<p>文章正文</p>", "contentSynopsis", "文章摘要");
        publish(author, "ugcType", "3", "title", "详情活动", "content", "<p>活动正文</p>", "startTime", "2020-01-01 10:00",
                "endTime", "2099-01-01 10:00");
        publish(author, "ugcType", "4", "circumType", "1", "title", "详情视频", "content", "视频说明", "fileUuid", video, "fileCoverUuid", cover);

        MainActivity main = openApp();
        RecyclerView list = main.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> row(list, 1).contains("详情视频"));

        // Each kind of content opens its own detail screen, which shows what the server holds.
        MediaDetailActivity media = next(tapRow(main, list, 1), MediaDetailActivity.class);
        waitUntil("the video's detail", () -> texts(media).contains("视频说明"));
        DoingContentActivity event = next(tapRow(main, list, 2), DoingContentActivity.class);
        waitUntil("the event's detail", () -> texts(event).contains("详情活动"));
        ArticleDetailActivity article = next(tapRow(main, list, 3), ArticleDetailActivity.class);
        waitUntil("the article's detail", () -> texts(article).contains("详情文章"));
        SelectVoteActivity vote = next(tapRow(main, list, 4), SelectVoteActivity.class);
        waitUntil("the vote's detail", () -> texts(vote).containsAll(Arrays.asList("详情投票", "赞成", "反对")));
        assertEquals(View.VISIBLE, vote.findViewById(R.id.mediaLayout).getVisibility());
        PostDetailActivity post = next(tapRow(main, list, 5), PostDetailActivity.class);
        waitUntil("the post's detail", () -> texts(post).containsAll(Arrays.asList("详情帖子", "帖子正文")));

        // Sharing asks a visitor to log in first.
        click(post.findViewById(R.id.aCommunityNavRightMessageIV));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还没有登录，是否去登录？"));

        // The vote's video opens the media screen, on the vote.
        click(((ViewGroup) vote.findViewById(R.id.mediaLayout)).getChildAt(0));
        MediaDetailActivity voteMedia = next(vote, MediaDetailActivity.class);
        waitUntil("the vote's media", () -> texts(voteMedia).contains("投票说明"));
    }

    @Test
    public void reactToContent() {
        createAccount("13900040031", "secret1");
        long viewerId = createAccount("13900040032", "secret1");
        String author = sessionOf("13900040031", "secret1");
        String third = publish(author, "title", "反应三");
        String second = publish(author, "title", "反应二");
        String first = publish(author, "title", "反应一");
        MainActivity main = login(openApp(), "13900040032", "secret1");
        RecyclerView list = main.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> row(list, 1).contains("反应一"));

        // A like and a dislike in the feed: the counts change, and each costs energy.
        tap(list, 1, R.id.praiseLayout);
        waitUntil("the like", () -> row(list, 1).contains("0评论 1点赞 0点踩"));
        pause();
        tap(list, 2, R.id.treadNumText);
        waitUntil("the dislike", () -> row(list, 2).contains("0评论 0点赞 1点踩"));
        assertTrue(post("api/v1/user/getAccountInfo", "id", "" + viewerId).contains("\"energyValue\":80"));

        // The detail shows the like; collecting it there keeps it in the viewer's collection.
        pause();
        PostDetailActivity detail = next(tapRow(main, list, 1), PostDetailActivity.class);
        waitUntil("the detail", () -> texts(detail).contains("反应一"));
        assertEquals("1", ((TextView) detail.findViewById(R.id.loveTv)).getText().toString());
        pause();
        click(detail.findViewById(R.id.aCommunityNavRightSearchIV));
        String seen = "api/v1/ugc/getUgc";
        waitUntil("the collection", () -> post(seen, "id", first, "userId", "" + viewerId).contains("\"canCollect\":true"));

        detail.onBackPressed();

        // With the energy spent (on another phone), a like is refused and the count stays.
        answered();
        String phone = sessionOf("13900040032", "secret1");
        for (int i = 0; i < 16; i++) postAs(phone, "api/v1/operation/", "recodIdentifier", second, "expendEnergy", "true",
                "operatorType", "THUMBDOWN", "contextType", "DYNAMIC", "targetUserId", "0");
        pause();
        tap(list, 3, R.id.praiseLayout);
        waitUntil("the refusal", () -> "能量不足".equals(lastToast()));
        assertTrue(row(list, 3).contains("0评论 0点赞 0点踩"));
        assertTrue(post(seen, "id", third, "userId", "" + viewerId).contains("\"thumbsUp\":0"));
    }

    @Test
    public void commentAndReply() {
        long authorId = createAccount("13900040041", "secret1");
        long otherId = createAccount("13900040042", "secret1");
        createAccount("13900040043", "secret1");
        String author = sessionOf("13900040041", "secret1");
        String postId = publish(author, "title", "评论甲");
        publish(author, "title", "评论乙");
        postAs(sessionOf("13900040042", "secret1"), "api/v1/comment/add", "ugcId", postId, "ugcUserId", "" + authorId,
                "sourceId", postId, "sourceUserId", "" + authorId, "sourceUserName", "用户0041", "userId", "" + otherId,
                "username", "用户0042", "type", "1", "content", "沙发", "sourceUuId", "");
        MainActivity main = login(openApp(), "13900040043", "secret1");
        RecyclerView list = main.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> row(list, 1).contains("评论乙"));

        // In the feed, a comment box opens where there are no comments yet; an empty one sends nothing.
        tap(list, 1, R.id.commentLayout);
        say("");
        assertTrue(row(list, 1).contains("0评论 0点赞 0点踩"));
        tap(list, 1, R.id.commentLayout);
        say("来了");
        waitUntil("the comment", () -> row(list, 1).contains("1评论 0点赞 0点踩"));

        // On the detail: the comments so far, a new one, and a reply to the first.
        pause();
        PostDetailActivity detail = next(tapRow(main, list, 2), PostDetailActivity.class);
        RecyclerView comments = detail.findViewById(R.id.articledetail_commentsView);
        waitUntil("the comments", () -> texts(detail).containsAll(Arrays.asList("评论甲", "沙发", "评论（1）")));
        pause();
        click(detail.findViewById(R.id.commentTv));
        say("写得好");
        waitUntil("the new comment", () -> texts(detail).containsAll(Arrays.asList("写得好", "评论（2）")));
        pause();
        click(comments.getChildAt(0).findViewById(R.id.articledetail_more));
        choose("回复");
        say("同意");
        waitUntil("the reply", () -> texts(detail).containsAll(Arrays.asList("同意", "评论（3）")));
        String stored = post("api/v1/comment/getList", "ugcId", postId, "form", "1", "size", "10", "sort", "5");
        assertTrue(stored, stored.matches(".*\"content\":\"同意\".*\"sourceUserId\":" + otherId + ".*"));
    }

    @Test
    public void followAndUnfollow() {
        long idA = createAccount("13900040051", "secret1"), idB = createAccount("13900040052", "secret1");
        createAccount("13900040053", "secret1");
        publish(sessionOf("13900040051", "secret1"), "title", "关注甲");
        publish(sessionOf("13900040052", "secret1"), "title", "关注乙");
        publish(sessionOf("13900040053", "secret1"), "title", "我自己的");
        MainActivity main = login(openApp(), "13900040053", "secret1");
        RecyclerView list = main.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> row(list, 1).contains("我自己的"));

        // On one's own post there is no one to follow.
        PostDetailActivity own = next(tapRow(main, list, 1), PostDetailActivity.class);
        waitUntil("the detail", () -> texts(own).contains("我自己的"));
        assertEquals(View.INVISIBLE, own.findViewById(R.id.attentionLayout).getVisibility());
        own.onBackPressed();

        // Following both authors from their posts; following the first again unfollows, and again follows.
        String[] states = {"已关注", "关注", "已关注"};
        for (int i = 2; i <= 3; i++) {
            pause();
            PostDetailActivity detail = next(tapRow(main, list, i), PostDetailActivity.class);
            TextView state = detail.findViewById(R.id.attentionText);
            // The layout already says "关注"; the button follows once the post has come.
            waitUntil("the author", () -> "关注".equals(state.getText().toString()) && detail.findViewById(R.id.attentionLayout).hasOnClickListeners());
            for (int k = 0; k < (i == 2 ? 1 : 3); k++) {
                String expected = states[k];
                pause();
                click(detail.findViewById(R.id.attentionLayout));
                waitUntil("the follow", () -> expected.equals(state.getText().toString()));
            }
            detail.onBackPressed();
        }
        for (long id : new long[]{idA, idB}) {
            assertTrue(post("api/v1/user/getAccountInfo", "id", "" + id).contains("\"fansCounts\":1"));
        }
    }

    @Test
    public void curateContent() {
        long idA = createAccount("13900040061", "secret1");
        createAccount("13900040062", "secret1");
        String owner = sessionOf("13900040062", "secret1"), author = sessionOf("13900040061", "secret1");
        String circle = createCircle(owner, "治理圈");
        publish(author, "title", "劣质一", "circleIds", circle);
        publish(author, "title", "劣质二", "circleIds", circle);
        publish(author, "title", "普通三");
        MainActivity main = login(openApp(), "13900040062", "secret1");
        RecyclerView list = main.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> row(list, 1).contains("普通三"));

        // Not interested, for two reasons: the item leaves the feed.
        tap(list, 1, R.id.dynamicDislikeImg);
        waitUntil("the reasons", () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "标题党") != null);
        choose("标题党");
        choose("内容质量差");
        choose("确定");
        waitUntil("the mark", () -> "标记成功".equals(lastToast()));
        assertTrue(row(list, 1).contains("劣质二"));

        // The circle's owner shields a post and its author in the circle, from the post's menu.
        PostDetailActivity detail = next(tapRow(main, list, 1), PostDetailActivity.class);
        waitUntil("the detail", () -> texts(detail).contains("劣质二"));
        for (String entry : new String[]{"屏蔽内容", "屏蔽此用户"}) {
            pause();
            click(detail.findViewById(R.id.aCommunityNavRight1MenuIV));
            choose(entry);
            waitUntil("the shield", () -> "屏蔽成功！".equals(lastToast()));
            ShadowToast.reset();
        }

        // Marking it: back leaves at once; then with two labels chosen (saving waits for one).
        pause();
        click(detail.findViewById(R.id.aCommunityNavRight1MenuIV));
        choose("标记");
        BlankActivity left = next(detail, BlankActivity.class);
        left.onBackPressed();
        assertTrue(left.isFinishing());
        pause();
        click(detail.findViewById(R.id.aCommunityNavRight1MenuIV));
        choose("标记");
        BlankActivity marking = next(detail, BlankActivity.class);
        waitUntil("the labels", () -> texts(marking).contains("广告营销"));
        assertTrue(!marking.findViewById(R.id.save).isEnabled());
        click(find(marking.getWindow().getDecorView(), "广告营销"));
        click(find(marking.getWindow().getDecorView(), "标题党"));
        click(marking.findViewById(R.id.save));
        waitUntil("the mark", () -> marking.isFinishing());
        assertEquals("标记成功", lastToast());

        // Reporting it: a reason must be chosen first.
        pause();
        click(detail.findViewById(R.id.aCommunityNavRight1MenuIV));
        choose("举报");
        ComplainActivity report = next(detail, ComplainActivity.class);
        waitUntil("the reasons", () -> texts(report).contains("广告骚扰"));
        click(report.findViewById(R.id.btn_report));
        assertEquals("请选择投诉原因", lastToast());
        click((View) find(report.getWindow().getDecorView(), "广告骚扰").getParent());
        click((View) find(report.getWindow().getDecorView(), "侵犯权益").getParent());
        ((android.widget.EditText) report.findViewById(R.id.report_reason)).setText("冒用他人作品");
        click(report.findViewById(R.id.btn_report));
        waitUntil("the report", () -> report.isFinishing());
        assertEquals("举报成功!", lastToast());

        // The owner no longer sees the marked items; nobody sees what is shielded in the circle.
        String mine = postAs(sessionOf("13900040062", "secret1"), "api/v1/ugc/getUgcList", "form", "1", "size", "50");
        String anyone = post("api/v1/ugc/getUgcList", "form", "1", "size", "50");
        for (String title : new String[]{"劣质一", "劣质二", "普通三"}) assertTrue(!mine.contains(title));
        assertTrue(anyone.contains("普通三") && !anyone.contains("劣质一") && !anyone.contains("劣质二"));
        assertTrue(post("api/v1/ugc/getUgc", "id", "x").contains("内容不存在"));
    }

    @Test
    public void scanQrCode() {
        long id = createAccount("13900040071", "secret1");
        MainActivity main = openApp();

        // Each code is handed back as the capture screen hands it; what it names opens.
        scan(main, "{\"user\":" + id + "}");
        assertEquals(id, next(main, UserInfoActivity.class).getIntent().getLongExtra("userid", 0));
        scan(main, "https://www.app.example/event.html");
        assertEquals("https://www.app.example/event.html", next(main, WebViewActivity.class).getIntent().getStringExtra("url"));
        scan(main, "ugcEditId=77&preview=1");
        assertEquals("ugcEditId=77&preview=1", shadowOf(main).getNextStartedActivity().getStringExtra("param"));
        scan(main, "优赞欢迎你");
        assertEquals("优赞欢迎你", next(main, WebViewActivity.class).getIntent().getStringExtra("result"));

        // The app's own circle code names nothing the scanner opens; an empty scan says so.
        scan(main, "{\"circle\":\"5\"}");
        assertEquals(null, peekScreen(main));
        scan(main, null);
        assertEquals("内容为空", lastToast());
    }

    @Test
    public void reactionRules() {
        long viewerId = createAccount("13900040082", "secret1");
        createAccount("13900040081", "secret1");
        String author = sessionOf("13900040081", "secret1");
        String closed = publish(author, "title", "不许点赞", "fabulous", "false");
        String open = publish(author, "title", "可以点赞");
        MainActivity main = login(openApp(), "13900040082", "secret1");
        RecyclerView list = main.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> row(list, 1).contains("可以点赞"));

        // A second like takes the first back, and costs nothing; a dislike waits until the like is taken back.
        tap(list, 1, R.id.praiseLayout);
        waitUntil("the like", () -> row(list, 1).contains("0评论 1点赞 0点踩"));
        pause();
        tap(list, 1, R.id.treadNumText);
        waitUntil("the refusal", () -> "已点赞，请先取消点赞".equals(lastToast()));
        pause();
        tap(list, 1, R.id.praiseLayout);
        waitUntil("the like taken back", () -> row(list, 1).contains("0评论 0点赞 0点踩"));
        assertTrue(post("api/v1/user/getAccountInfo", "id", "" + viewerId).contains("\"energyValue\":90"));

        // Where the author turned likes off, the app sends nothing, and the server would refuse.
        pause();
        tap(list, 2, R.id.praiseLayout);
        assertTrue(row(list, 2).contains("0评论 0点赞 0点踩"));
        String viewer = sessionOf("13900040082", "secret1");
        assertTrue(postAs(viewer, "api/v1/operation/", "recodIdentifier", closed, "expendEnergy", "true",
                "operatorType", "THUMBAUP", "contextType", "DYNAMIC", "targetUserId", "0").contains("作者已关闭点赞与点踩"));
        assertTrue(post("api/v1/ugc/getUgc", "id", open, "userId", "" + viewerId).contains("\"canFabulous\":false"));
    }

    @Test
    public void commentRules() {
        long authorId = createAccount("13900040091", "secret1");
        createAccount("13900040092", "secret1");
        String author = sessionOf("13900040091", "secret1");
        String closed = publish(author, "title", "不许评论", "commentate", "false");
        MainActivity main = login(openApp(), "13900040092", "secret1");
        RecyclerView list = main.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> row(list, 1).contains("不许评论"));

        // Comments turned off: the detail says so, and the server refuses one sent anyway.
        PostDetailActivity detail = next(tapRow(main, list, 1), PostDetailActivity.class);
        waitUntil("the detail", () -> texts(detail).contains("不许评论"));
        pause();
        click(detail.findViewById(R.id.commentTv));
        assertEquals("不可评论", lastToast());
        String viewer = sessionOf("13900040092", "secret1");
        String[] comment = {"ugcId", closed, "ugcUserId", "" + authorId, "sourceId", closed, "sourceUserId", "" + authorId,
                "sourceUserName", "", "userId", "0", "username", "", "type", "1", "content", "偏要评论", "sourceUuId", ""};
        assertTrue(postAs(viewer, "api/v1/comment/add", comment).contains("不可评论"));

        // A reply needs the comment it answers; nobody logged in cannot comment.
        String open = publish(author, "title", "可以评论");
        comment[1] = open;
        comment[5] = "9999";
        comment[15] = "2";
        assertTrue(postAs(viewer, "api/v1/comment/add", comment).contains("评论不存在或已删除"));
        assertTrue(post("api/v1/comment/add", comment).contains("请先登录"));
    }

    @Test
    public void followAndCurationRules() {
        long self = createAccount("13900040101", "secret1");
        createAccount("13900040102", "secret1");
        String owner = sessionOf("13900040101", "secret1"), member = sessionOf("13900040102", "secret1");
        String circle = createCircle(owner, "规则圈");
        String postId = publish(member, "title", "圈内帖", "circleIds", circle);

        // Nobody follows themselves or someone who is not there; a circle is followed and left like a user.
        assertTrue(postAs(owner, "api/v1/operation/follow", "targetId", "" + self, "type", "PERSONAL").contains("不能关注自己"));
        assertTrue(postAs(owner, "api/v1/operation/follow", "targetId", "1", "type", "PERSONAL").contains("用户不存在"));
        assertTrue(postAs(member, "api/v1/operation/follow", "targetId", circle, "type", "CIRCLE").contains("\"operationType\":\"FOLLOW\""));
        assertTrue(postAs(member, "api/v1/operation/follow", "targetId", circle, "type", "CIRCLE").contains("CANCELFOLLOW"));

        // Only the circle's owner and managers shield, and not the owner; a complaint is taken once.
        String[] shield = {"targetId", postId, "circleId", circle, "shieldObjType", "1"};
        assertTrue(postAs(member, "api/v1/shield", shield).contains("只有圈主和管理员可以屏蔽"));
        assertTrue(postAs(owner, "api/v1/shield", "targetId", "" + self, "circleId", circle, "shieldObjType", "3").contains("不能屏蔽圈主或管理员"));
        String[] complaint = {"type", "0", "targetUgcId", postId, "targetUserId", "" + self, "question", "1", "replenishQuestion", ""};
        assertTrue(postAs(owner, "api/v1/complain", complaint).contains("\"statusCode\":200"));
        assertTrue(postAs(owner, "api/v1/complain", complaint).contains("您已举报过"));
    }

    /** Taps the QR icon and hands back what the capture screen read (null: nothing); returns the screen it opened. */
    static Intent scan(MainActivity main, String contents) {
        click(main.findViewById(R.id.mainDynamicQRCodeImg));
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), capture.intent.getComponent().getClassName());
        Intent result = new Intent(Intents.Scan.ACTION);
        if (contents != null) result.putExtra(Intents.Scan.RESULT, contents).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        shadowOf(main).receiveResult(capture.intent, contents == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        idle();
        // The capture screen itself has closed.
        while (peekScreen(main) != null && peekScreen(main).filterEquals(capture.intent)) shadowOf(main).getNextStartedActivity();
        return peekScreen(main);
    }

    /** Types into the comment box that is showing and sends it. */
    static void say(String text) {
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) box.findViewById(R.id.input_edittext)).setText(text);
        pause();
        click(box.findViewById(R.id.btn_send));
    }

    /** Picks the entry with the text in the dialog that is showing. */
    static void choose(String text) {
        View found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertTrue("no entry " + text, found != null);
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) found = (View) found.getParent();
        click(found);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits out the app's guard against taps in quick succession (300 ms on the wall clock). */
    static void pause() {
        try {
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a feed row's body, as a user opening the item. */
    static MainActivity tapRow(MainActivity main, RecyclerView list, int position) {
        tap(list, position, R.id.itemDynamicLayout);
        return main;
    }

    /** Taps a view of a list's row, scrolled into view. */
    static void tap(RecyclerView list, int position, int id) {
        row(list, position);
        click(list.getLayoutManager().findViewByPosition(position).findViewById(id));
    }

    /** The line above a feed that tells how many items a load brought. */
    static View notice(RecyclerView feed) {
        return ((View) feed.getParent().getParent()).findViewById(R.id.update_dynamic);
    }

    /** Lets the given time pass on the main looper (animations, delayed work). */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The texts of a list's row, scrolled into view. */
    static List<String> row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        return row == null ? new ArrayList<>() : texts(row);
    }

    /** Scrolls the list to its end and drags it further up, as a finger pulling a list past its end. */
    static void pullUp(RecyclerView list, View view) {
        row(list, list.getAdapter().getItemCount() - 1);
        drag(view, 600, 200);
    }

    /** Scrolls the list to its top and drags it further down, as a finger pulling a list to refresh it. */
    static void pullDown(RecyclerView list, View view) {
        row(list, 0);
        drag(view, 100, 500);
    }

    static void drag(View view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        int step = fromY < toY ? 40 : -40;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int y = fromY + step; y != toY; y += step) view.dispatchTouchEvent(MotionEvent.obtain(t, t + Math.abs(y - fromY), MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + Math.abs(toY - fromY), MotionEvent.ACTION_UP, x, toY, 0));
        idle();
    }

    /** Publishes content as the publish screens send it: a post unless the fields given say otherwise. */
    static String publish(String session, String... fields) {
        Map<String, String> form = new LinkedHashMap<>();
        String[] defaults = {"circleIds", "", "circleName", "", "userInCircleLevel", "", "ugcType", "1", "definiteUGCType", "0",
                "content", "", "title", "", "topicContent", "", "forward", "true", "commentate", "true", "fabulous", "true",
                "circumType", "0", "qrCodeUuid", "", "startTime", "", "endTime", "", "contentSynopsis", "", "overPic", "",
                "fileUuid", "", "fileCoverUuid", "", "startingPoint", "", "endPoint", "", "vehicle", "", "voteMode", "0",
                "voteOptions", "0", "optionsContentJson", "", "tempId", "0", "scheduling", "0"};
        for (int i = 0; i < defaults.length; i += 2) form.put(defaults[i], defaults[i + 1]);
        for (int i = 0; i < fields.length; i += 2) form.put(fields[i], fields[i + 1]);
        List<String> pairs = new ArrayList<>();
        form.forEach((k, v) -> {
            pairs.add(k);
            pairs.add(v);
        });
        String body = postAs(session, "api/v1/ugc/add", pairs.toArray(new String[0]));
        assertTrue(body, body.contains("\"statusCode\":200"));
        return body.replaceFirst(".*\"id\":\"(\\d+)\".*", "$1");
    }

    /** A circle made by its owner, as the app sends it; returns its id. */
    static String createCircle(String session, String name) {
        String body = postAs(session, "api/v1/circle/addCircle", "circleName", name, "circleType", "1",
                "circleIndustryType", "1", "circleIndustryTypeName", "摄影", "applyReasons", "同好交流", "circleHeadUrl", "");
        assertTrue(body, body.contains("\"statusCode\":200"));
        return body.replaceFirst(".*\"id\":(\\d+).*", "$1");
    }

    /** Taps the tab with the title in a TabPagerIndicator. */
    static void tab(View indicator, String title) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) indicator).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(title)) click(tabs.getChildAt(i));
        }
    }
}
