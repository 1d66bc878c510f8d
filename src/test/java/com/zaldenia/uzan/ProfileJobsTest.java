/*
 * Robolectric tests that drive the app's profile and social screens against the test server: the
 * Mine tab summary, user home pages, the profile form and signature editor, follows and fans, own
 * dynamics, collections, browse history and levels. Each test first sets up accounts, posts,
 * follows and circles through server calls (postAs, publish and the follow and comment helpers),
 * then opens the app, logs in and taps through the views. It finally checks both the views and
 * what the server answers or keeps in its database. A screen started by a tap is taken with next.
 * A child screen's result reaches its parent only through an explicit receiveResult call in the
 * test. Conditions on lists that load later are passed to waitUntil, and the private helpers at
 * the end build the steps the tests repeat.
 */
package com.zaldenia.uzan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.zaldenia.uzan.activity.ACommunityActivity;
import com.zaldenia.uzan.activity.BrowseHistoryActivity;
import com.zaldenia.uzan.activity.ClipImageActivity;
import com.zaldenia.uzan.activity.ComplainActivity;
import com.zaldenia.uzan.activity.EditSignActivity;
import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.activity.MediaDetailActivity;
import com.zaldenia.uzan.activity.MyCollectActivity;
import com.zaldenia.uzan.activity.PostDetailActivity;
import com.zaldenia.uzan.activity.MyDynamicActivity;
import com.zaldenia.uzan.activity.MyFollowActivity;
import com.zaldenia.uzan.activity.MyLevelActivity;
import com.zaldenia.uzan.activity.PersonalInfoSettingsActivity;
import com.zaldenia.uzan.activity.UserInfoActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.zaldenia.uzan.ContentJobsTest.choose;
import static com.zaldenia.uzan.ContentJobsTest.pause;
import static com.zaldenia.uzan.ContentJobsTest.publish;
import static com.zaldenia.uzan.ContentJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile and social jobs. */
@SuppressWarnings("unchecked")
public class ProfileJobsTest extends AppTest {

    /** A user's fingers on the screen: touch mode, where no view holds the focus (which lists would scroll back to). */
    @Before
    public void touching() {
        // Set before each test so that no focused row pulls a RecyclerView back while the test
        // scrolls and taps; the @After method below turns touch mode off again so the setting does
        // not carry into the next test.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void untouched() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    /**
     * The user follows a and b, and a and b follow back, so posts, follows and fans each count 2
     * at login. The fourth account follows only after the summary has settled, which lifts fans
     * from 2 to 3.
     */
    @Test
    public void seeMineSummary() {
        long me = createAccount("13900090101", "secret1");
        long a = createAccount("13900090102", "secret1"), b = createAccount("13900090103", "secret1");
        createAccount("13900090104", "secret1");
        String mine = sessionOf("13900090101", "secret1");
        publish(mine, "title", "我的第一条");
        publish(mine, "title", "我的第二条");
        for (long id : new long[]{a, b}) follow(mine, id);
        follow(sessionOf("13900090102", "secret1"), me);
        follow(sessionOf("13900090103", "secret1"), me);

        // Logged out, the Mine tab shows the login panel, zero counters, and its rows ask to log in first.
        MainActivity main = openApp();
        click(main.findViewById(R.id.btmMenuMine));
        assertEquals(View.VISIBLE, main.findViewById(R.id.myprofile_nologin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.myprofile_total).getVisibility());
        assertEquals("0", text(main, R.id.myprofile_fansCounts));
        click(main.findViewById(R.id.collectLayout));
        assertEquals("请先登录", lastToast());
        // peekScreen returning null shows that the collections row started no screen while logged
        // out; the toast is the only reaction.
        assertNull(peekScreen(main));

        // Logged in: the account's name, age and counters as the server counts them.
        MainActivity in = login(main, "13900090101", "secret1");
        click(in.findViewById(R.id.btmMenuMine));
        // Several answers come in (the tab asks on setup and on resume): waited for until the summary is whole.
        List<String> summary = Arrays.asList("用户0101", "圈龄0年", "2", "2", "2", "100", "积分 0.0");
        waitUntil("the summary", () -> summary.equals(summary(in)));
        assertEquals(View.GONE, in.findViewById(R.id.myprofile_nologin).getVisibility());

        // A third fan (on another phone), once every answer the tab asked for is in: back in the app, the summary
        // counts them.
        answered();
        follow(sessionOf("13900090104", "secret1"), me);
        // Coming back to the activity makes the tab ask again on resume, which is where the count
        // of 3 comes from.
        returnTo(in);
        waitUntil("the new count", () -> "3".equals(text(in, R.id.myprofile_fansCounts)));
    }

    /**
     * Each account posts an older and then a newer post. On the user page, row 0 is the header
     * with the counters and the posts follow newest first, so two posts give 3 items.
     */
    @Test
    public void viewUserHomePage() {
        long other = createAccount("13900090201", "secret1");
        long me = createAccount("13900090202", "secret1");
        String his = sessionOf("13900090201", "secret1"), mine = sessionOf("13900090202", "secret1");
        publish(his, "title", "他的旧帖");
        publish(his, "title", "他的新帖");
        String own = publish(mine, "title", "我的旧帖");
        publish(mine, "title", "我的新帖");
        MainActivity main = login(openApp(), "13900090202", "secret1");

        // The author's name in the feed opens their page: their details and posts, newest first.
        RecyclerView feed = main.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> shows(feed, 3, "他的新帖"));
        // Row 3 is tapped only after shows() has seen 他的新帖 there, so findViewByPosition has a
        // laid-out row to return.
        click(feed.getLayoutManager().findViewByPosition(3).findViewById(R.id.userHeaderLayout));
        UserInfoActivity page = next(main, UserInfoActivity.class);
        RecyclerView posts = page.findViewById(R.id.userinfo_dynamicRV);
        waitUntil("the page", () -> posts.getAdapter().getItemCount() == 3 && shows(posts, 0, "用户0201"));
        assertTrue(row(posts, 0).toString(), row(posts, 0).containsAll(Arrays.asList("发帖 2", "粉丝 0", "关注 0")));
        assertTrue(row(posts, 1).contains("他的新帖"));
        assertTrue(row(posts, 2).contains("他的旧帖"));

        // Tapping the background of someone else's page changes nothing; following them does.
        row(posts, 0);
        pause();
        click(posts.getLayoutManager().findViewByPosition(0).findViewById(R.id.circleHeaderImage));
        // On another user's page the background tap opens no dialog; on one's own page further
        // down, the same tap opens the picture dialog that pick answers.
        assertNull(ShadowDialog.getLatestDialog());
        click(page.findViewById(R.id.userinfo_dofollow));
        waitUntil("the follow", () -> "已关注".equals(text(page, R.id.flowbtn)));
        // The followed user's fan count is read from the server, which shows the follow was sent
        // and not only that the button label changed.
        assertTrue(post("api/v1/user/getAccountInfo", "id", "" + other).contains("\"fansCounts\":1"));

        // Reporting the user opens the report screen on them.
        click(page.findViewById(R.id.aCommunityNavRight1MenuIV));
        // The nav button's menu entry 举报 starts the report screen; its intent carries the reported
        // user's id as the long extra userId, compared with the id createAccount returned.
        choose("举报");
        Intent report = peekScreen(page);
        assertEquals(ComplainActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(other, report.getExtras().getLong("userId"));
        page.onBackPressed();

        // One's own page (Mine): a new background from the gallery, an own post deleted, the QR card.
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.userinfo));
        UserInfoActivity mePage = next(main, UserInfoActivity.class);
        RecyclerView myPosts = mePage.findViewById(R.id.userinfo_dynamicRV);
        // The layout is the same as the other page: header at 0, then the own posts newest first,
        // so row 2 is 我的旧帖, the post whose id is kept in own.
        waitUntil("my page", () -> myPosts.getAdapter().getItemCount() == 3 && shows(myPosts, 0, "用户0202"));
        assertEquals(View.GONE, mePage.findViewById(R.id.bottom_bar).getVisibility());
        // The photo is put in the gallery before the tap, so the gallery pick hands back this file
        // as the newest.
        putPhoto("background.png");
        pause();
        click(myPosts.getLayoutManager().findViewByPosition(0).findViewById(R.id.circleHeaderImage));
        pick(mePage, "从相册选择");
        // The upload counts as done once the stored homeBackground, read straight from the
        // server's database, holds a /files/ path.
        waitUntil("the new background", () -> server.db.user(me).get("homeBackground").toString().contains("/files/"));

        row(myPosts, 2);
        click(myPosts.getLayoutManager().findViewByPosition(2).findViewById(R.id.moreAction));
        choose("删除");
        waitUntil("the deletion", () -> myPosts.getAdapter().getItemCount() == 2);
        assertTrue(row(myPosts, 1).contains("我的新帖"));
        // After the deletion, getUgc on the kept id answers with the not-found message instead of
        // the post.
        assertTrue(post("api/v1/ugc/getUgc", "id", own).contains("内容不存在或已删除"));

        row(myPosts, 0);
        click(myPosts.getLayoutManager().findViewByPosition(0).findViewById(R.id.qrimg));
        // The QR card is a DialogFragment found by this tag; its name view shows the account's
        // nickname.
        DialogFragment card = (DialogFragment) mePage.getSupportFragmentManager().findFragmentByTag("DialogLandlordLiveRoomInfo");
        assertEquals("用户0202", ((TextView) card.getView().findViewById(R.id.name)).getText().toString());
    }

    /**
     * The profile form's intent is peeked before next() so that the same request can be answered
     * later with RESULT_CANCELED, after which the Mine tab shows the saved name.
     */
    @Test
    public void editMyProfile() {
        long me = createAccount("13900090301", "secret1");
        MainActivity main = login(openApp(), "13900090301", "secret1");
        click(main.findViewById(R.id.btmMenuMine));
        waitUntil("the summary", () -> "用户0301".equals(text(main, R.id.myprofile_name)));

        // The avatar opens the profile form with the account's values.
        click(main.findViewById(R.id.myprofile_headimg));
        Intent request = peekScreen(main);
        PersonalInfoSettingsActivity form = next(main, PersonalInfoSettingsActivity.class);
        EditText name = form.findViewById(R.id.personalsettings_nameText);
        waitUntil("the form", () -> "用户0301".equals(name.getText().toString()));

        // An empty nickname is refused.
        name.setText("");
        click(form.findViewById(R.id.personalsettings_savebtn));
        // With an empty nickname the save button only shows the toast, and the form stays open.
        assertEquals("昵称不能为空！", lastToast());
        assertFalse(form.isFinishing());

        // A new name, sex, birthday, education, school, company and signature.
        name.setText("小周");
        click(form.findViewById(R.id.personalsettings_sexLayout));
        choose("男");
        // The date helper from PublishJobsTest sets the birthday row, which the form then shows as
        // yyyy-MM-dd.
        PublishJobsTest.pickTime(form.findViewById(R.id.personalsettings_birthdayLayout), 1995, 6, 15);
        assertEquals("1995-06-15", text(form, R.id.personalsettings_birthdayText));
        click(form.findViewById(R.id.personalsettings_educationlayout));
        choose("本科");
        ((EditText) form.findViewById(R.id.personalsettings_schoolText)).setText("城南大学");
        ((EditText) form.findViewById(R.id.personalsettings_companyText)).setText("晨光公司");
        click(form.findViewById(R.id.personalsettings_signText));
        Intent signRequest = peekScreen(form);
        EditSignActivity sign = next(form, EditSignActivity.class);
        ((EditText) sign.findViewById(R.id.sign)).setText("每天进步一点");
        // 6/60 counts the six characters of 每天进步一点 against the 60 the editor allows.
        assertEquals("6/60", text(sign, R.id.count));
        click(sign.findViewById(R.id.save));
        // The editor's result code and intent are handed to the form by hand; only then does the
        // signature row show the new text.
        shadowOf(form).receiveResult(signRequest, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertEquals("每天进步一点", text(form, R.id.personalsettings_signText));

        // A new avatar: picked from the gallery, cropped, uploaded.
        putPhoto("avatar.png");
        click(form.findViewById(R.id.personalsettings_headLayout));
        pick(form, "从相册选择");
        Intent clipRequest = peekScreen(form);
        ClipImageActivity clip = next(form, ClipImageActivity.class);
        click(clip.findViewById(R.id.bt_ok));
        shadowOf(form).receiveResult(clipRequest, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        // headurl is read from the form by reflection; the upload is done once it holds a /files/
        // path.
        waitUntil("the upload", () -> String.valueOf(field(form, "headurl")).contains("/files/"));

        // Saved: the server holds the values, and the Mine tab and the own page show them.
        click(form.findViewById(R.id.personalsettings_savebtn));
        waitUntil("the save", form::isFinishing);
        Map<String, Object> account = server.db.user(me);
        // The server keeps sex as 1 for 男 and education as 1 for 本科. The birthday comes back as
        // epoch milliseconds in a string and is formatted with the default time zone to compare
        // with 1995-06-15.
        assertEquals(Arrays.asList("小周", 1, "1995-06-15", 1, "城南大学", "晨光公司", "每天进步一点"), Arrays.asList(account.get("nickName"),
                account.get("sex"), new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong((String) account.get("birthday")))),
                account.get("education"), account.get("schoolName"), account.get("companyName"), account.get("autograph")));
        assertTrue(account.get("headPortraitUuid").toString().contains("/files/"));
        // Answering the Mine tab's original request, with no data, makes it reload the account;
        // the new name and signature appear afterwards.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        waitUntil("the new name", () -> "小周".equals(text(main, R.id.myprofile_name)));
        assertEquals("每天进步一点", text(main, R.id.myprofile_sign));
        click(main.findViewById(R.id.userinfo));
        UserInfoActivity page = next(main, UserInfoActivity.class);
        RecyclerView list = page.findViewById(R.id.userinfo_dynamicRV);
        waitUntil("the own page", () -> shows(list, 0, "小周", "每天进步一点"));
    }

    /**
     * Setup: the user follows two circles (x then y) and two users (a then b), and a and c follow
     * the user. The lists below therefore have two items each, newest first.
     */
    @Test
    public void seeFollowsAndFans() {
        long me = createAccount("13900090401", "secret1");
        long a = createAccount("13900090402", "secret1"), b = createAccount("13900090403", "secret1");
        long c = createAccount("13900090404", "secret1");
        String mine = sessionOf("13900090401", "secret1"), his = sessionOf("13900090402", "secret1");
        String x = ContentJobsTest.createCircle(his, "关注页圈甲"), y = ContentJobsTest.createCircle(his, "关注页圈乙");
        for (String circle : new String[]{x, y}) postAs(mine, "api/v1/operation/follow", "targetId", circle, "type", "CIRCLE");
        for (long id : new long[]{a, b}) follow(mine, id);
        follow(his, me);
        follow(sessionOf("13900090404", "secret1"), me);
        MainActivity main = login(openApp(), "13900090401", "secret1");
        click(main.findViewById(R.id.btmMenuMine));

        // The fans row opens the fans: the newest first, each marked as followed back or not. Following one back.
        click(main.findViewById(R.id.myfans));
        MyFollowActivity follows = next(main, MyFollowActivity.class);
        RecyclerView fans = list(follows, "fansFragment");
        waitUntil("the fans", () -> fans.getAdapter().getItemCount() == 2);
        // c followed last, so 用户0404 is row 0 and not yet followed back (关注); a is already
        // followed, so 用户0402 shows 已关注.
        assertTrue(row(fans, 0).containsAll(Arrays.asList("用户0404", "关注")));
        assertTrue(row(fans, 1).containsAll(Arrays.asList("用户0402", "已关注")));
        click(fans.getLayoutManager().findViewByPosition(0).findViewById(R.id.circlemain_dofollow));
        waitUntil("the follow back", () -> shows(fans, 0, "已关注"));
        // Following c back is checked on the server: c now has one fan.
        assertTrue(post("api/v1/user/getAccountInfo", "id", "" + c).contains("\"fansCounts\":1"));

        // The users followed, newest first; unfollowing one drops it.
        ContentJobsTest.tab(follows.findViewById(R.id.mainDynamicTPI), "用户");
        RecyclerView users = list(follows, "userFragment");
        // a was followed before b, so b (用户0403) is row 0 and is the one unfollowed next.
        assertEquals(Arrays.asList("用户0403", "用户0402"), Arrays.asList(row(users, 0).get(0), row(users, 1).get(0)));
        click(users.getLayoutManager().findViewByPosition(0).findViewById(R.id.circlemain_dofollow));
        waitUntil("the unfollow", () -> users.getAdapter().getItemCount() == 1);
        assertTrue(row(users, 0).contains("用户0402"));
        // After the unfollow, b has no fans left on the server, and only 用户0402 remains in the
        // list.
        assertTrue(post("api/v1/user/getAccountInfo", "id", "" + b).contains("\"fansCounts\":0"));

        // The circles followed; a double tap on "followed" unfollows once.
        ContentJobsTest.tab(follows.findViewById(R.id.mainDynamicTPI), "圈子");
        RecyclerView circles = list(follows, "circleFragment");
        waitUntil("the circles", () -> circles.getAdapter().getItemCount() == 2);
        // y (关注页圈乙) was followed after x, so it is row 0.
        assertTrue(row(circles, 0).containsAll(Arrays.asList("关注页圈乙", "已关注")));
        assertTrue(row(circles, 1).contains("关注页圈甲"));
        pause();
        View followed = circles.getLayoutManager().findViewByPosition(0).findViewById(R.id.circlemain_dofollow);
        // Two taps in a row on the same button: the list drops from 2 to 1 and the server's list
        // keeps only 关注页圈甲, so the second tap did not follow the circle again.
        click(followed);
        click(followed);
        waitUntil("the unfollow", () -> circles.getAdapter().getItemCount() == 1);
        assertTrue(row(circles, 0).contains("关注页圈甲"));
        String left = post("api/v1/circle/getFollowCircleList", "userId", "" + me, "pageNum", "1", "pageSize", "10");
        // The server's followed-circle list is read directly, so a row removed only on screen
        // would not pass.
        assertTrue(left, left.contains("关注页圈甲") && !left.contains("关注页圈乙"));
    }

    /**
     * Three posts in order 一, 二, 三, and the other account comments once on 三. The list shows them
     * newest first, with 三 at row 0 carrying 1评论.
     */
    @Test
    public void seeMyDynamicsAndComments() {
        long me = createAccount("13900090501", "secret1");
        long other = createAccount("13900090502", "secret1");
        String mine = sessionOf("13900090501", "secret1"), his = sessionOf("13900090502", "secret1");
        publish(mine, "title", "动态一");
        String second = publish(mine, "title", "动态二");
        String third = publish(mine, "title", "动态三");
        comment(his, third, me, other, "沙发");
        MainActivity main = login(openApp(), "13900090501", "secret1");
        click(main.findViewById(R.id.btmMenuMine));

        // My dynamics, newest first, with their comments counted.
        click(main.findViewById(R.id.mydynamic));
        MyDynamicActivity screen = next(main, MyDynamicActivity.class);
        View page = screen.circleFragment.getView();
        RecyclerView list = page.findViewById(R.id.userinfo_dynamicRV);
        waitUntil("my dynamics", () -> list.getAdapter().getItemCount() == 3);
        assertTrue(row(list, 0).containsAll(Arrays.asList("动态三", "1评论 0点赞 0点踩")));
        assertTrue(row(list, 1).containsAll(Arrays.asList("动态二", "0评论 0点赞 0点踩")));
        assertTrue(row(list, 2).contains("动态一"));

        // Deleting one of them.
        row(list, 1);
        click(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.moreAction));
        choose("删除");
        // Deleting row 1 (动态二) leaves 三 and 一, so 一 moves up to row 1.
        waitUntil("the deletion", () -> list.getAdapter().getItemCount() == 2 && shows(list, 1, "动态一"));
        assertTrue(post("api/v1/ugc/getUgc", "id", second).contains("内容不存在或已删除"));

        // Past the last one, pulling up loads nothing more, and says so.
        View refresh = page.findViewById(R.id.refreshlayout);
        // Each round pulls up once more; the wait ends when the footer shows 没有更多数据了, and the
        // count staying at 2 shows no rows were added.
        waitUntil("the end of the list", () -> {
            ContentJobsTest.pullUp(list, refresh);
            return texts(refresh).contains("没有更多数据了");
        });
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * 收藏一 and 收藏三 are collected through the server in that order, and 收藏二 from its detail
     * afterwards. Last collected first therefore gives 二, 三, 一.
     */
    @Test
    public void seeMyCollections() {
        createAccount("13900090601", "secret1");
        long me = createAccount("13900090602", "secret1");
        String author = sessionOf("13900090601", "secret1"), mine = sessionOf("13900090602", "secret1");
        String first = publish(author, "title", "收藏一");
        publish(author, "title", "收藏二");
        String third = publish(author, "title", "收藏三");
        for (String id : new String[]{first, third}) postAs(mine, "api/v1/user/collection", "sourceId", id, "operator", "Add", "sourceType", "Dynamic");
        MainActivity main = login(openApp(), "13900090602", "secret1");

        // Collecting one more from its detail.
        RecyclerView feed = main.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> shows(feed, 2, "收藏二"));
        // Feed row 2 is where 收藏二 shows; tapRow opens its detail and returns main for next().
        PostDetailActivity detail = next(tapRow(main, feed, 2), PostDetailActivity.class);
        waitUntil("the detail", () -> texts(detail).contains("收藏二"));
        pause();
        // The same nav icon on the detail collects here and later takes 收藏三 out; each change is
        // confirmed in the server's collection list.
        click(detail.findViewById(R.id.aCommunityNavRightSearchIV));
        waitUntil("the collection", () -> collected(me).contains("收藏二"));
        detail.onBackPressed();

        // The collections, the last collected first.
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.collectLayout));
        MyCollectActivity collections = next(main, MyCollectActivity.class);
        RecyclerView list = collections.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the collections", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList(true, true, true), Arrays.asList(row(list, 0).contains("收藏二"), row(list, 1).contains("收藏三"),
                row(list, 2).contains("收藏一")));

        // One taken out of the collection from its detail: pulling the list down leaves it out.
        pause();
        PostDetailActivity again = next(tapRow(collections, list, 1), PostDetailActivity.class);
        waitUntil("the detail", () -> texts(again).contains("收藏三"));
        pause();
        click(again.findViewById(R.id.aCommunityNavRightSearchIV));
        waitUntil("the removal", () -> !collected(me).contains("收藏三"));
        again.onBackPressed();
        // Pulling down reloads the list; 收藏三 is gone and 收藏一 moves to row 1.
        ContentJobsTest.pullDown(list, collections.findViewById(R.id.refreshlayout));
        waitUntil("the refreshed list", () -> list.getAdapter().getItemCount() == 2 && shows(list, 1, "收藏一"));

        // Past the last one, pulling up loads nothing more, and says so.
        View refresh = collections.findViewById(R.id.refreshlayout);
        waitUntil("the end of the list", () -> {
            ContentJobsTest.pullUp(list, refresh);
            return texts(refresh).contains("没有更多数据了");
        });
    }

    /**
     * Four posts are published: text, pictures, video, then one never opened. The video post uses
     * ugcType 4 and a cover file and opens MediaDetailActivity instead of PostDetailActivity.
     */
    @Test
    public void seeBrowseHistory() {
        createAccount("13900090701", "secret1");
        createAccount("13900090702", "secret1");
        String author = sessionOf("13900090701", "secret1");
        String video = server.url() + "files/walk.mp4", cover = server.url() + "files/walk.jpg";
        publish(author, "title", "看过的文字");
        publish(author, "title", "看过的图片", "fileUuid", server.url() + "files/a.jpg," + server.url() + "files/b.jpg");
        publish(author, "ugcType", "4", "circumType", "1", "title", "看过的视频", "content", "散步", "fileUuid", video, "fileCoverUuid", cover);
        publish(author, "title", "没看的");
        MainActivity main = login(openApp(), "13900090702", "secret1");

        // Opening three details from the feed, the first of them twice.
        RecyclerView feed = main.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> shows(feed, 4, "看过的文字"));
        // Feed rows 4, 3 and 2 hold the text, picture and video posts; the text post is opened
        // twice, so the history should still list it once and first, as the latest opened.
        int[] rows = {4, 3, 2, 4};
        Class<?>[] screens = {PostDetailActivity.class, PostDetailActivity.class, MediaDetailActivity.class, PostDetailActivity.class};
        for (int i = 0; i < rows.length; i++) {
            pause();
            Activity detail = next(tapRow(main, feed, rows[i]), screens[i].asSubclass(Activity.class));
            // A detail has loaded once any text starts with 看过的 or equals 散步, the video's content.
            waitUntil("the detail", () -> texts(detail).stream().anyMatch(t -> t.startsWith("看过的") || t.equals("散步")));
            detail.onBackPressed();
        }

        // The history: everything opened, the latest opened first; videos and pictures on their own tabs.
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.browselayout));
        BrowseHistoryActivity history = next(main, BrowseHistoryActivity.class);
        // mFragmentArr and peripheryList are read by reflection: page 0 of the history holds tabs
        // where 0 lists everything, 1 the videos and 2 the pictures, as the loop below checks.
        Fragment all = ((List<Fragment>) field(history, "mFragmentArr")).get(0);
        List<Fragment> tabs = (List<Fragment>) field(all, "peripheryList");
        RecyclerView opened = tabs.get(0).getView().findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the history", () -> opened.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList(true, true, true), Arrays.asList(row(opened, 0).contains("看过的文字"),
                row(opened, 1).contains("看过的视频"), row(opened, 2).contains("看过的图片")));
        TabLayout kinds = all.getView().findViewById(R.id.peripheryTableLayout);
        for (int i = 1; i <= 2; i++) {
            // The tab is clicked through its custom view's parent, the tab view itself, which
            // selects that tab.
            click((View) kinds.getTabAt(i).getCustomView().getParent());
            RecyclerView list = tabs.get(i).getView().findViewById(R.id.dynamicRecommendRecView);
            waitUntil("the tab", () -> list.getAdapter().getItemCount() == 1);
            assertTrue(row(list, 0).contains(i == 1 ? "看过的视频" : "看过的图片"));
        }

        // Past the last one, pulling up loads nothing more, and says so.
        View refresh = tabs.get(0).getView().findViewById(R.id.refreshlayout);
        waitUntil("the end of the list", () -> {
            ContentJobsTest.pullUp(opened, refresh);
            return texts(refresh).contains("没有更多数据了");
        });
        assertEquals(3, opened.getAdapter().getItemCount());
    }

    /**
     * Setting a signature and following a user are two tasks worth 10 experience each, so the
     * account has 20.
     */
    @Test
    public void seeMyLevel() {
        long other = createAccount("13900090801", "secret1");
        long me = createAccount("13900090802", "secret1");
        // Two tasks done (on another phone): a signature set (10 experience) and a user followed (10).
        String mine = sessionOf("13900090802", "secret1");
        postAs(mine, "api/v1/user/updateAccount", "id", "" + me, "autograph", "天天向上");
        follow(mine, other);

        // Logged out, the level row asks to log in first.
        MainActivity main = openApp();
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.level));
        assertEquals("请先登录", lastToast());
        MainActivity in = login(main, "13900090802", "secret1");
        click(in.findViewById(R.id.btmMenuMine));

        // The level, the experience earned and what the next level needs; the rules on their own tab.
        click(in.findViewById(R.id.level));
        MyLevelActivity level = next(in, MyLevelActivity.class);
        View mineTab = level.uzanLevelFragment.getView();
        waitUntil("the level", () -> texts(mineTab).contains("经验: 20"));
        // Level 1, with 1000 − 20 = 980 experience still needed, and the progress bar at 20.
        assertTrue(texts(mineTab).containsAll(Arrays.asList("用户0802", "1", "离升级还需: 980")));
        assertEquals(20, ((ProgressBar) mineTab.findViewById(R.id.progressBarHorizontal)).getProgress());
        RecyclerView grid = mineTab.findViewById(R.id.recycler);
        // Row 1 of the level grid reads 2 and 2000.
        assertEquals(Arrays.asList("2", "2000"), row(grid, 1));
        ContentJobsTest.tab(level.findViewById(R.id.mainDynamicTPI), "经验规则");
        View rules = level.experienceRuleFragment.getView();
        waitUntil("the rules", () -> texts(rules).stream().anyMatch(t -> t.contains("每累计1000经验升一级")));
    }

    /**
     * Two circles from another owner are followed through the server; opening one from the
     * followed list and returning must not empty the list.
     */
    @Test
    public void followedCirclesStayListedAfterOpeningOne() {
        createAccount("13900090901", "secret1");
        createAccount("13900090902", "secret1");
        String owner = sessionOf("13900090901", "secret1"), mine = sessionOf("13900090902", "secret1");
        for (String name : new String[]{"回看圈甲", "回看圈乙"}) {
            postAs(mine, "api/v1/operation/follow", "targetId", ContentJobsTest.createCircle(owner, name), "type", "CIRCLE");
        }
        MainActivity main = login(openApp(), "13900090902", "secret1");
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.myprofile_myfollow));
        MyFollowActivity follows = next(main, MyFollowActivity.class);
        RecyclerView circles = list(follows, "circleFragment");
        waitUntil("the circles", () -> circles.getAdapter().getItemCount() == 2);

        // A circle opened from the list, and back: the list still holds both.
        click(circles.getLayoutManager().findViewByPosition(0));
        // Only the intent is checked: the row starts ACommunityActivity, and returnTo brings the
        // list screen back without running it.
        assertEquals(ACommunityActivity.class.getName(), peekScreen(follows).getComponent().getClassName());
        returnTo(follows);
        waitUntil("the list again", () -> circles.getAdapter().getItemCount() == 2);
        // 回看圈甲 was followed first, so after the reload it is still row 1; the zwt_image view stays
        // INVISIBLE because the list is not empty.
        assertTrue(row(circles, 1).contains("回看圈甲"));
        assertEquals(View.INVISIBLE, ((Fragment) field(follows, "circleFragment")).getView().findViewById(R.id.zwt_image).getVisibility());
    }

    @Test
    public void leavingTheProfileFormSavesIt() {
        long me = createAccount("13900091001", "secret1");
        // The account is given birthday, sex 1, education 2 and a school through the server, so
        // the form opens with 男 and 研究生 filled in.
        postAs(sessionOf("13900091001", "secret1"), "api/v1/user/updateAccount", "id", "" + me, "birthday", "2001-02-03",
                "sex", "1", "education", "2", "schoolName", "旧学校");
        PersonalInfoSettingsActivity form = openProfileForm(login(openApp(), "13900091001", "secret1"), "用户1001");
        assertEquals(Arrays.asList("2001-02-03", "男", "研究生", "旧学校"), Arrays.asList(text(form, R.id.personalsettings_birthdayText),
                text(form, R.id.personalsettings_sexText), text(form, R.id.personalsettings_educationText),
                text(form, R.id.personalsettings_schoolText)));

        // The back arrow with an empty nickname keeps the form open, and sends nothing.
        EditText name = form.findViewById(R.id.personalsettings_nameText);
        name.setText("");
        click(form.findViewById(R.id.personalSettings_back));
        // The back arrow with an empty nickname shows this toast and keeps the form open.
        assertEquals("昵称不能为空", lastToast());
        assertFalse(form.isFinishing());

        // The back key saves the form as it stands, and closes it.
        name.setText("改名了");
        ((EditText) form.findViewById(R.id.personalsettings_schoolText)).setText("新学校");
        // A single ACTION_DOWN of the back key finishes the form at once; the save reaches the
        // server afterwards, which is why the nickname is waited for.
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(form.isFinishing());
        waitUntil("the save", () -> "改名了".equals(server.db.user(me).get("nickName")));
        Map<String, Object> account = server.db.user(me);
        // The new school is saved, and sex, education and birthday keep the values the form was
        // opened with.
        assertEquals(Arrays.asList("新学校", 1, 2, "2001-02-03"), Arrays.asList(account.get("schoolName"), account.get("sex"),
                account.get("education"), new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong((String) account.get("birthday"))))));
    }

    /**
     * The signature editor cuts input to 60 characters, backing out of it keeps the old signature,
     * and a cancelled crop leaves the avatar empty on the server.
     */
    @Test
    public void signatureKeepsSixtyCharactersAndCancelledEditsChangeNothing() {
        long me = createAccount("13900091101", "secret1");
        PersonalInfoSettingsActivity form = openProfileForm(login(openApp(), "13900091101", "secret1"), "用户1101");
        StringBuilder long75 = new StringBuilder();
        // i % 26 cycles through a to z, so the 75 characters are a–z, a–z, then a–w, and the first
        // 60 end partway through the third run.
        for (int i = 0; i < 75; i++) long75.append((char) ('a' + i % 26));

        // Backing out of the signature editor keeps the signature; a long one is cut to 60 characters.
        for (int save = 0; save <= 1; save++) {
            click(form.findViewById(R.id.personalsettings_signText));
            Intent request = peekScreen(form);
            EditSignActivity sign = next(form, EditSignActivity.class);
            ((EditText) sign.findViewById(R.id.sign)).setText(long75);
            assertEquals(Arrays.asList(long75.substring(0, 60), "60/60"), Arrays.asList(text(sign, R.id.sign), text(sign, R.id.count)));
            click(sign.findViewById(save == 1 ? R.id.save : R.id.back));
            shadowOf(form).receiveResult(request, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
            assertEquals(save == 1 ? long75.substring(0, 60) : "", text(form, R.id.personalsettings_signText));
        }

        // A crop cancelled uploads nothing; the avatar stays as it was.
        putPhoto("unused.png");
        click(form.findViewById(R.id.personalsettings_headLayout));
        pick(form, "从相册选择");
        Intent clipRequest = peekScreen(form);
        ClipImageActivity clip = next(form, ClipImageActivity.class);
        // Cancelling the crop hands the form a result with no image, so the save that follows
        // stores an empty headPortraitUuid.
        click(clip.findViewById(R.id.btn_cancel));
        shadowOf(form).receiveResult(clipRequest, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        click(form.findViewById(R.id.personalsettings_savebtn));
        waitUntil("the save", form::isFinishing);
        assertEquals(Arrays.asList(long75.substring(0, 60), ""), Arrays.asList(server.db.user(me).get("autograph"),
                server.db.user(me).get("headPortraitUuid")));
    }

    /**
     * The other account posts once and follows the user, so the user appears both as its author on
     * the feed and among that account's fans.
     */
    @Test
    public void followButtonsToggleBack() {
        long other = createAccount("13900091201", "secret1");
        long me = createAccount("13900091202", "secret1");
        publish(sessionOf("13900091201", "secret1"), "title", "来回关注");
        follow(sessionOf("13900091201", "secret1"), me);
        MainActivity main = login(openApp(), "13900091202", "secret1");

        // On a user's page: following, then following again, stops following.
        RecyclerView feed = main.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> shows(feed, 1, "来回关注"));
        click(feed.getLayoutManager().findViewByPosition(1).findViewById(R.id.userHeaderLayout));
        UserInfoActivity page = next(main, UserInfoActivity.class);
        // The page is ready when the button reads 关注 and the list holds the header plus the one
        // post, 2 items.
        waitUntil("the page", () -> "关注".equals(text(page, R.id.flowbtn)) && page.recyclerView.getAdapter().getItemCount() == 2);
        click(page.findViewById(R.id.userinfo_dofollow));
        waitUntil("the follow", () -> "已关注".equals(text(page, R.id.flowbtn)));
        click(page.findViewById(R.id.userinfo_dofollow));
        waitUntil("the unfollow", () -> "关注".equals(text(page, R.id.flowbtn)));
        assertEquals("已取消关注", lastToast());
        // Following and then unfollowing leaves the other account with no fans on the server,
        // matching the 已取消关注 toast.
        assertTrue(post("api/v1/user/getAccountInfo", "id", "" + other).contains("\"fansCounts\":0"));
        page.onBackPressed();

        // In the fans list: following a fan back, then again, stops following them.
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.myfans));
        MyFollowActivity follows = next(main, MyFollowActivity.class);
        RecyclerView fans = list(follows, "fansFragment");
        waitUntil("the fans", () -> shows(fans, 0, "用户1201", "关注"));
        // The other account is a fan not followed back; two taps in a row must show 已关注 and then
        // 关注 again, ending with no fans on the server.
        for (String state : new String[]{"已关注", "关注"}) {
            click(fans.getLayoutManager().findViewByPosition(0).findViewById(R.id.circlemain_dofollow));
            waitUntil("the change", () -> shows(fans, 0, state));
        }
        assertTrue(post("api/v1/user/getAccountInfo", "id", "" + other).contains("\"fansCounts\":0"));
    }

    /**
     * A user is followed with type PERSONAL and the id as text; the tests follow circles with type
     * CIRCLE through postAs directly.
     */
    private static void follow(String session, long userId) {
        postAs(session, "api/v1/operation/follow", "targetId", "" + userId, "type", "PERSONAL");
    }

    /** Whether a list's row is there and shows the texts. */
    private static boolean shows(RecyclerView list, int position, String... wanted) {
        // Returns false instead of failing while the adapter is missing or has too few rows, so it
        // can be polled inside waitUntil before the list has loaded.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) return false;
        return row(list, position).containsAll(Arrays.asList(wanted));
    }

    /** The user's collection as the server answers for it. */
    private static String collected(long user) {
        // The first page of up to 10 collected dynamics; callers only search the raw answer for
        // post titles.
        return post("api/v1/user/getcollections", "currentPage", "1", "pageSize", "10", "userId", "" + user, "sourceType", "Dynamic");
    }

    /** Taps a list row's body, as a user opening the item. */
    private static Activity tapRow(Activity screen, RecyclerView list, int position) {
        row(list, position);
        // The row is read first and then its itemDynamicLayout is tapped; the screen is returned
        // so the call can go straight into next().
        click(list.getLayoutManager().findViewByPosition(position).findViewById(R.id.itemDynamicLayout));
        return screen;
    }

    /** A comment on a post, as the app sends it. */
    private static void comment(String session, String post, long author, long by, String text) {
        // ugcId and sourceId are both the post, ugcUserId and sourceUserId its author, and userId
        // the commenter; the names and sourceUuId are sent empty.
        postAs(session, "api/v1/comment/add", "ugcId", post, "ugcUserId", "" + author, "sourceId", post, "sourceUserId", "" + author,
                "sourceUserName", "", "userId", "" + by, "username", "", "type", "1", "content", text, "sourceUuId", "");
    }

    /** Puts a new photo in the device's gallery (the newest is what the gallery hands back). */
    private static void putPhoto(String name) {
        // Writes an 8×8 PNG into DCIM, creating the folder if needed.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File photo = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The modification time is pushed ahead of now by one second for each file in the folder,
        // the new one included: the first photo gets +1000 ms, the next +2000 ms, so each new
        // photo is the newest even when two are written in the same millisecond.
        photo.setLastModified(System.currentTimeMillis() + 1000 * dir.list().length);
    }

    /** Chooses the entry of the picture dialog that is showing, and hands the gallery's pick back to the screen. */
    private static void pick(Activity screen, String entry) {
        choose(entry);
        Intent request = peekScreen(screen);
        PictureSelectorActivity picker = next(screen, PictureSelectorActivity.class);
        // The picker's result code and intent are handed back to the screen by hand, and idle() is
        // called before returning.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** From the Mine tab, the avatar opens the profile form, once it shows the account's name. */
    private static PersonalInfoSettingsActivity openProfileForm(MainActivity main, String name) {
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.myprofile_headimg));
        PersonalInfoSettingsActivity form = next(main, PersonalInfoSettingsActivity.class);
        waitUntil("the form", () -> name.equals(text(form, R.id.personalsettings_nameText)));
        return form;
    }

    /** The list of one of a screen's pages, by the screen's field for it. */
    private static RecyclerView list(Activity screen, String page) {
        // The fans, user and circle pages all keep their list under the id myfollow_rv; the
        // fragment is read from the screen's field of the given name.
        return ((Fragment) field(screen, page)).getView().findViewById(R.id.myfollow_rv);
    }

    /** The Mine tab's summary: name, circle age, posts, follows, fans, energy, points. */
    private static List<String> summary(Activity main) {
        // Same order as the expected list in seeMineSummary: name, circle age, posts, follows,
        // fans, energy, points.
        return Arrays.asList(text(main, R.id.myprofile_name), text(main, R.id.myprofile_year), text(main, R.id.myprofile_dynamicCounts),
                text(main, R.id.myprofile_focousCounts), text(main, R.id.myprofile_fansCounts), text(main, R.id.myprofile_energyCounts),
                text(main, R.id.myprofile_totalscore));
    }
}
