/*
 * UI tests that log in and drive the settings, marking and search screens by taps, then check both
 * what the screens show and what the test backend holds. Each test seeds accounts, posts and marks
 * through backend calls made with sessions, then opens the app. It moves from one activity to the
 * screen it started with next(), and waits on conditions because answers arrive from other
 * threads. Helpers at the end find a search page's fragment view, create named accounts, tap
 * choice rows, read numbers off the backend's account record, and open settings from the Mine tab.
 */
package com.zaldenia.uzan;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldenia.uzan.activity.ACommunityActivity;
import com.zaldenia.uzan.activity.CreateCircleActivity;
import com.zaldenia.uzan.activity.DefaultSearchActivity;
import com.zaldenia.uzan.activity.FeedBackActivity;
import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.activity.MarkUserActivity;
import com.zaldenia.uzan.activity.MarkUserOptionsActiviity;
import com.zaldenia.uzan.activity.SettingsActivity;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.SearchAllFragment;
import com.zaldenia.uzan.fragment.SearchCircleFragment;
import com.zaldenia.uzan.fragment.SearchDynamicResultFragment;
import com.zaldenia.uzan.fragment.SearchUserFragment;
import com.zaldenia.uzan.widget.SwitchButton;

import net.eldazo.common.tool.ACache;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static com.zaldenia.uzan.ContentJobsTest.choose;
import static com.zaldenia.uzan.ContentJobsTest.createCircle;
import static com.zaldenia.uzan.ContentJobsTest.find;
import static com.zaldenia.uzan.ContentJobsTest.pause;
import static com.zaldenia.uzan.ContentJobsTest.publish;
import static com.zaldenia.uzan.ContentJobsTest.pullUp;
import static com.zaldenia.uzan.ContentJobsTest.row;
import static com.zaldenia.uzan.ContentJobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings, personal curation and search. */
public class SettingsSearchJobsTest extends AppTest {

    @Test
    public void messagePushSettings() {
        // The account id is kept so its stored push fields can be read back.
        long id = createAccount("13900110001", "secret1");
        MainActivity main = openApp();
        // Logged out, the settings are refused.
        click(main.findViewById(R.id.btmMenuMine));
        // Logged out, the tap only shows a toast, and peekScreen confirms no screen was started.
        click(main.findViewById(R.id.myprofile_settings));
        assertEquals("请先登录", lastToast());
        assertNull(peekScreen(main));

        SettingsActivity settings = openSettings(login(main, "13900110001", "secret1"));
        click(settings.findViewById(R.id.settings_msglayout));
        SwitchButton messages = settings.findViewById(R.id.switchbtn_msg), push = settings.findViewById(R.id.switchbtn_push);
        // Both switches start on once the saved settings arrive.
        waitUntil("the settings", () -> messages.isOn() && push.isOn());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.checkbox_all).getVisibility());

        // Messages off, then notices from followed users only (each change is sent as it is made).
        click(messages);
        // Turning messages off stores -1 in isChatPush.
        waitUntil("the change", () -> number(id, "isChatPush") == -1);
        click(settings.findViewById(R.id.layout_follow));
        // Choosing followed users stores 1 in noticeRemindPeople; the checks after it show the
        // other two fields are left as they were.
        waitUntil("the change", () -> number(id, "noticeRemindPeople") == 1);
        assertEquals(-1, number(id, "isChatPush"));
        assertEquals(0, number(id, "isOfficialPush"));

        // Reopened, the screen shows what was set.
        settings.onBackPressed();
        idle();
        click(settings.findViewById(R.id.settings_msglayout));
        SwitchButton again = settings.findViewById(R.id.switchbtn_msg);
        // The follow checkbox turning visible shows the saved choice has been applied.
        waitUntil("the settings", () -> settings.findViewById(R.id.checkbox_follow).getVisibility() == View.VISIBLE);
        assertFalse(again.isOn());
        assertTrue(((SwitchButton) settings.findViewById(R.id.switchbtn_push)).isOn());
        // The "all" checkbox is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.checkbox_all).getVisibility());
    }

    @Test
    public void manageMyMarks() {
        // The third account does the marking; the first two author the marked posts.
        createAccount("13900110011", "secret1");
        long b = createAccount("13900110012", "secret1");
        createAccount("13900110013", "secret1");
        String mine = sessionOf("13900110013", "secret1");
        String dull = publish(sessionOf("13900110011", "secret1"), "title", "标记一");
        String ad = publish(sessionOf("13900110012", "secret1"), "title", "标记二");
        // A newer post by the first account puts that author in the feed, where the header image
        // leads to the author's page.
        publish(sessionOf("13900110011", "secret1"), "title", "甲的新动态");
        // Two posts marked "not interested", and a user marked on another phone.
        postAs(mine, "api/v1/mark", "targetId", dull, "markType", "1", "labelNames", "3");
        postAs(mine, "api/v1/mark", "targetId", ad, "markType", "1", "labelNames", "4");
        // A user mark made with markType 3 through shieldData, which the users tab lists beside
        // the one made in the UI.
        postAs(mine, "api/v1/shieldData", "targetId", "" + b, "circleId", "0", "markType", "3", "labelNames", "不让TA看我的动态", "tactics", "2");

        // Marking an author from their page: what to shield from them must be chosen first.
        MainActivity main = login(openApp(), "13900110013", "secret1");
        RecyclerView feed = main.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> feed.getAdapter().getItemCount() > 1 && row(feed, 1).contains("甲的新动态"));
        click(feed.getLayoutManager().findViewByPosition(1).findViewById(R.id.dynamicHeaderImg));
        UserInfoActivity page = next(main, UserInfoActivity.class);
        click(page.findViewById(R.id.aCommunityNavRight1MenuIV));
        choose("标记用户");
        MarkUserOptionsActiviity options = next(page, MarkUserOptionsActiviity.class);
        waitUntil("the choices", () -> texts(options).contains("不接收TA的私信"));
        // Submitting with nothing ticked is refused with a toast, and the screen stays open.
        click(options.findViewById(R.id.btn_mark_user));
        assertEquals("请选择屏蔽范围", lastToast());
        tick(options, "不看TA的动态");
        tick(options, "不接收TA的私信");
        click(options.findViewById(R.id.btn_mark_user));
        waitUntil("the mark", options::isFinishing);
        assertEquals("设置屏蔽成功!", lastToast());

        // My marks on users, newest first; the first one's choice is changed.
        SettingsActivity settings = openSettings(main);
        click(settings.findViewById(R.id.settings_marklayout));
        MarkUserActivity marks = next(settings, MarkUserActivity.class);
        RecyclerView users = marks.findViewById(R.id.mainDynamicViewPager).findViewById(R.id.recyclerView);
        // Two marked users: the one marked in the UI and the one marked through the backend.
        waitUntil("my marked users", () -> users.getAdapter().getItemCount() == 2);
        // The user marked in the UI comes first, as the newer mark.
        assertEquals(Arrays.asList("V1", "用户0011"), row(users, 0));
        assertEquals(Arrays.asList("V1", "用户0012"), row(users, 1));
        click(users.getLayoutManager().findViewByPosition(0));
        choose("修改标记");
        MarkUserOptionsActiviity change = next(marks, MarkUserOptionsActiviity.class);
        waitUntil("the choices", () -> texts(change).contains("不接收TA的私信"));
        // Ticking toggles the choices; afterwards the backend holds tactics 1 and 2 for this mark.
        tick(change, "不接收TA的私信");
        tick(change, "不让TA看我的动态");
        click(change.findViewById(R.id.btn_mark_user));
        waitUntil("the change", change::isFinishing);
        assertEquals("重新设置屏蔽成功!", lastToast());
        assertTrue(postAs(mine, "api/v1/listMyMarkData", "currPage", "1", "pageSize", "10", "markType", "3")
                .contains("\"tacticArr\":[1,2]"));

        // The other user's mark is removed.
        click(users.getLayoutManager().findViewByPosition(1));
        choose("取消标记");
        waitUntil("the removal", () -> users.getAdapter().getItemCount() == 1);
        assertEquals("解除屏蔽成功", lastToast());

        // My marked posts; removing a mark brings the post back to my feed.
        tab(marks.findViewById(R.id.mainDynamicTPI), "动态");
        // Every pager page uses the same recyclerView id, so the posts list is reached through the
        // pager's second child. The users list above was found by id and is the first one.
        RecyclerView posts = (RecyclerView) ((ViewGroup) ((ViewPager) marks.findViewById(R.id.mainDynamicViewPager)).getChildAt(1)).findViewById(R.id.recyclerView);
        waitUntil("my marked posts", () -> posts.getAdapter().getItemCount() == 2);
        // Newest mark first: the second post was marked after the first.
        assertTrue(row(posts, 0).contains("标记二"));
        assertTrue(row(posts, 1).contains("标记一"));
        // Row 1 holds "标记一"; removing its mark brings it back into the feed, while "标记二" stays
        // out.
        click(posts.getLayoutManager().findViewByPosition(1));
        choose("取消标记");
        waitUntil("the removal", () -> posts.getAdapter().getItemCount() == 1);
        String feedNow = postAs(mine, "api/v1/ugc/getUgcList", "form", "1", "size", "10");
        assertTrue(feedNow.contains("标记一") && !feedNow.contains("标记二"));
    }

    @Test
    public void clearCacheAndSendFeedback() throws IOException {
        createAccount("13900110021", "secret1");
        MainActivity main = login(openApp(), "13900110021", "secret1");
        // Images the app loaded are cached on the device, among them two files of 1 KB and 2 KB.
        File images = new File(main.getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        Files.write(new File(images, "a.0").toPath(), new byte[1024]);
        Files.write(new File(images, "b.0").toPath(), new byte[2048]);

        // The settings show the cache's size; clearing it empties it and keeps the user logged in.
        SettingsActivity settings = openSettings(main);
        TextView size = settings.findViewById(R.id.cache);
        // The shown size is parsed after dropping "KB" and must cover at least the 3 KB written
        // above.
        assertTrue(size.getText().toString(), Double.parseDouble(size.getText().toString().replace("KB", "")) >= 3.0);
        click(settings.findViewById(R.id.settings_clearlayout));
        assertEquals("0B", size.getText().toString());
        assertEquals("已清除", lastToast());
        assertFalse(images.exists());
        // Clearing the cache keeps the stored "login" object, so the user stays logged in.
        assertNotNull(ACache.get(main).getAsObject("login"));

        // Feedback from the safety page: an empty one is refused, two are sent.
        click(settings.findViewById(R.id.settings_safelayout));
        // Each text opens a new feedback screen; the empty submit is refused before the text is
        // typed.
        for (String text : new String[]{"希望支持夜间模式", "搜索结果可以按时间排序吗"}) {
            click(settings.findViewById(R.id.settings_feedbacklayout));
            FeedBackActivity feedback = next(settings, FeedBackActivity.class);
            click(feedback.findViewById(R.id.feedback_submit));
            assertEquals("请输入您的意见", lastToast());
            ((EditText) feedback.findViewById(R.id.feedback_content)).setText(text);
            // The counter shows the typed length out of 140; the first text has 8 characters,
            // giving "8/140".
            assertEquals(text.length() + "/140", ((TextView) feedback.findViewById(R.id.feedback_count)).getText().toString());
            click(feedback.findViewById(R.id.feedback_submit));
            waitUntil("the answer", feedback::isFinishing);
            assertEquals("感谢您的反馈", lastToast());
        }
        // The server received both texts in the order sent.
        assertEquals(Arrays.asList("希望支持夜间模式", "搜索结果可以按时间排序吗"), server.feedback());
    }

    @Test
    public void searchUsersCirclesAndContent() {
        // named returns a session; only the three nicknames that contain "潜水" should show up in
        // the user results.
        String wang = named("13900110031", "潜水老王"), li = named("13900110032", "潜水小李"), other = named("13900110033", "路人甲");
        named("13900110034", "搜索者");
        String circle = createCircle(wang, "潜水圈");
        createCircle(li, "自由潜水");
        publish(wang, "title", "潜水技巧分享", "circleIds", circle);
        publish(other, "title", "今天天气好");
        publish(li, "content", "夜间潜水心得");
        // What others searched: the hot words.
        for (String key : new String[]{"登山", "登山", "登山", "潜水", "潜水"}) postAs(other, "api/v1/search", "searchKey", key, "type", "0", "circleId", "0", "form", "0", "size", "10");

        MainActivity main = login(openApp(), "13900110034", "secret1");
        click(main.findViewById(R.id.btmMenuDynamic));
        click(main.findViewById(R.id.mainDynamicSearchImg));
        DefaultSearchActivity search = next(main, DefaultSearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.searchFrameLayout).findViewById(R.id.recyclerView);
        waitUntil("the hot words", () -> hot.getAdapter().getItemCount() >= 2);
        assertEquals(Arrays.asList("1", "登山"), row(hot, 0));
        assertEquals(Arrays.asList("2", "潜水"), row(hot, 1));

        // Nothing typed: refused. A hot word searches it.
        EditText key = search.findViewById(R.id.searchEdit);
        // The search action with an empty box is refused with a toast.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("搜索的内容不能为空", lastToast());
        // Tapping the second hot word puts "潜水" in the box and runs that search.
        click(hot.getLayoutManager().findViewByPosition(1));
        assertEquals("潜水", key.getText().toString());

        // Everything: the circles, the users and the content that hold the word.
        View all = shown(search, SearchAllFragment.class);
        RecyclerView found = all.findViewById(R.id.recyclerView);
        // Two posts contain the word: the newest, "夜间潜水心得", comes first, and "今天天气好" is left out.
        waitUntil("the results", () -> found.getAdapter().getItemCount() == 2);
        assertTrue(texts(all.findViewById(R.id.searchCircleLayout)).containsAll(Arrays.asList("潜水圈", "自由潜水")));
        assertTrue(texts(all.findViewById(R.id.searchUserLayout)).containsAll(Arrays.asList("潜水老王", "潜水小李")));
        assertTrue(row(found, 0).contains("夜间潜水心得"));
        assertTrue(row(found, 1).contains("潜水技巧分享"));

        // Users: following one from its result.
        tab(search.findViewById(R.id.tabIndicator), "用户");
        RecyclerView users = shown(search, SearchUserFragment.class).findViewById(R.id.recyclerView);
        waitUntil("the users", () -> users.getAdapter().getItemCount() == 2);
        assertTrue(row(users, 1).contains("潜水小李"));
        // Follows the second user from its row; the first row keeps its plain follow label.
        click(users.getLayoutManager().findViewByPosition(1).findViewById(R.id.attentionLayout));
        waitUntil("the follow", () -> row(users, 1).contains("已关注"));
        assertTrue(row(users, 0).contains("关注"));
        // The backend's search result for that user shows the new fan count.
        assertTrue(post("api/v1/search", "searchKey", "潜水小李", "type", "3", "circleId", "0", "form", "0", "size", "10")
                .contains("\"fansCounts\":1"));

        // Circles: none is named "潜水", so creating it is offered.
        tab(search.findViewById(R.id.tabIndicator), "圈子");
        View circles = shown(search, SearchCircleFragment.class);
        RecyclerView circleList = circles.findViewById(R.id.recyclerView);
        waitUntil("the circles", () -> circleList.getAdapter().getItemCount() == 2);
        assertTrue(row(circleList, 0).contains("潜水圈"));
        assertTrue(row(circleList, 0).contains("内容1"));
        TextView create = circles.findViewById(R.id.createCircleTv);
        // No circle is named exactly "潜水", so creating one under that name is offered.
        assertEquals("+ 创建 潜水 圈子", create.getText().toString());
        pause();
        click(create);
        // The word reaches the create screen as its param_circleName extra.
        assertEquals("潜水", next(search, CreateCircleActivity.class).getIntent().getStringExtra("param_circleName"));

        // Back on the search page, the word is in the history.
        click(search.findViewById(R.id.searchText));
        waitUntil("the history", () -> search.findViewById(R.id.historyFlowlayout) != null
                && texts(search.findViewById(R.id.historyFlowlayout)).contains("潜水"));
    }

    @Test
    public void searchInOneCircle() {
        String owner = named("13900110041", "冲浪圈主"), member = named("13900110042", "冲浪会员"), outsider = named("13900110043", "冲浪路人");
        named("13900110044", "访客");
        String circle = createCircle(owner, "冲浪同好会");
        // The member joins the circle; the outsider's post stays outside it.
        postAs(member, "api/v1/operation/follow", "targetId", circle, "type", "CIRCLE");
        publish(outsider, "title", "圈外冲浪课");
        publish(owner, "title", "圈内冲浪展", "circleIds", circle);
        // What was searched in the circle, and everywhere.
        postAs(member, "api/v1/circle/search", "searchKey", "人像", "type", "0", "circleId", circle, "form", "0", "size", "10");
        postAs(member, "api/v1/search", "searchKey", "风景", "type", "0", "circleId", "0", "form", "0", "size", "10");

        // From a post's circle to the circle's search: its own hot words.
        MainActivity main = login(openApp(), "13900110044", "secret1");
        RecyclerView feed = main.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> feed.getAdapter().getItemCount() > 1 && row(feed, 1).contains("圈内冲浪展"));
        // Tapping the post's type/time line opens the circle it was posted in.
        click(feed.getLayoutManager().findViewByPosition(1).findViewById(R.id.dynamicTypePublishTimeText));
        ACommunityActivity home = next(main, ACommunityActivity.class);
        click(home.findViewById(R.id.aCommunityNavRightSearchIV));
        DefaultSearchActivity search = next(home, DefaultSearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.searchFrameLayout).findViewById(R.id.recyclerView);
        waitUntil("the hot words", () -> hot.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("1", "人像"), row(hot, 0));

        // Only the circle's members and content are found, and there is no circle page.
        EditText key = search.findViewById(R.id.searchEdit);
        key.setText("冲浪");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        View all = shown(search, SearchAllFragment.class);
        RecyclerView found = all.findViewById(R.id.recyclerView);
        // Only the post inside the circle matches; the outsider's post is left out.
        waitUntil("the results", () -> found.getAdapter().getItemCount() == 1);
        assertTrue(row(found, 0).contains("圈内冲浪展"));
        List<String> users = texts(all.findViewById(R.id.searchUserLayout));
        assertTrue(users.toString(), users.containsAll(Arrays.asList("冲浪圈主", "冲浪会员")) && !users.contains("冲浪路人"));
        // A circle search has no circle tab.
        assertEquals(Arrays.asList("全部", "动态", "用户"), texts(search.findViewById(R.id.tabIndicator)));
        // The word goes into the circle's search history and not into the general one.
        assertTrue(DataCache.getInstance().getCircleSearchHistory().contains("冲浪"));
        assertFalse(DataCache.getInstance().getSearchHistory().contains("冲浪"));
    }

    // Rules and error paths the jobs rest on.

    @Test
    public void searchResultsPageAndShowTheFirstUsers() {
        // Twelve posts by one writer and four users whose names contain "滑雪".
        String writer = named("13900110051", "滑雪一");
        named("13900110052", "滑雪二");
        named("13900110053", "滑雪三");
        named("13900110054", "滑雪四");
        for (int i = 1; i <= 12; i++) publish(writer, "title", "滑雪日记" + i);

        // The search here runs while logged out.
        MainActivity main = openApp();
        click(main.findViewById(R.id.mainDynamicSearchImg));
        DefaultSearchActivity search = next(main, DefaultSearchActivity.class);
        EditText key = search.findViewById(R.id.searchEdit);
        key.setText("滑雪");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();

        // Everything: the first three users, the first one on its own row, the next two as cards with their level.
        View all = shown(search, SearchAllFragment.class);
        waitUntil("the users", () -> texts(all.findViewById(R.id.searchUserLayout)).contains("滑雪三"));
        List<String> users = texts(all.findViewById(R.id.searchUserLayout));
        // The first user takes a full row with follow and fan counts and a follow button; the next
        // two are cards with counts and level.
        assertEquals(users.toString(), Arrays.asList("滑雪一", "关注0", "粉丝0", "关注", "0", "0", "V1", "滑雪二", "0", "0", "V1", "滑雪三"), users);

        // Content ten at a time: pulling up brings the rest, none twice.
        tab(search.findViewById(R.id.tabIndicator), "动态");
        View page = shown(search, SearchDynamicResultFragment.class);
        RecyclerView found = page.findViewById(R.id.dynamicRecommendRecView);
        // Results come ten at a time; pulling up loads the last two.
        waitUntil("the content", () -> found.getAdapter().getItemCount() == 10);
        pullUp(found, page.findViewById(R.id.refreshlayout));
        waitUntil("the next page", () -> found.getAdapter().getItemCount() == 12);
        // Newest first, so row 0 is "滑雪日记12", row 9 is "滑雪日记3" and row 11 is "滑雪日记1".
        assertTrue(row(found, 9).contains("滑雪日记3"));
        assertTrue(row(found, 11).contains("滑雪日记1"));

        // Users: all four.
        tab(search.findViewById(R.id.tabIndicator), "用户");
        RecyclerView everyone = shown(search, SearchUserFragment.class).findViewById(R.id.recyclerView);
        // The users tab lists all four matches, not just the first three.
        waitUntil("the users", () -> everyone.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aUserIsMarkedOnceAndOnlyByWhoMarkedThem() {
        long target = createAccount("13900110061", "secret1"), self = createAccount("13900110062", "secret1");
        createAccount("13900110063", "secret1");
        String me = sessionOf("13900110062", "secret1"), other = sessionOf("13900110063", "secret1");
        // Index 1 holds the target id and index 9 the tactics, which the steps below change in
        // place.
        String[] mark = {"targetId", "" + target, "circleId", "0", "markType", "3", "labelNames", "不看TA的动态", "tactics", "1"};
        // The greedy pattern keeps the digits after the last "id": in the answer; with no match
        // the whole answer is kept.
        String id = postAs(me, "api/v1/shieldData", mark).replaceFirst(".*\"id\":(\\d+).*", "$1");

        // Marking the same user again changes the mark; nothing chosen, or oneself, is refused.
        mark[9] = "1,3";
        // Marking the same user again answers with the same id, so it changes the mark instead of
        // adding one.
        assertTrue(postAs(me, "api/v1/shieldData", mark).contains("\"id\":" + id));
        mark[9] = "";
        assertTrue(postAs(me, "api/v1/shieldData", mark).contains("请选择屏蔽范围"));
        mark[1] = "" + self;
        mark[9] = "2";
        assertTrue(postAs(me, "api/v1/shieldData", mark).contains("不能标记自己"));
        String mine = postAs(me, "api/v1/listMyMarkData", "currPage", "1", "pageSize", "10", "markType", "3");
        // Only one mark exists, now holding tactics 1 and 3.
        assertTrue(mine, mine.contains("\"total\":1") && mine.contains("\"tacticArr\":[1,3]"));

        // Someone else can neither change nor remove it.
        assertTrue(postAs(other, "api/v1/modifyTactic", "id", id, "tactics", "2").contains("标记不存在"));
        assertTrue(postAs(other, "api/v1/delMark", "id", id).contains("标记不存在"));
        assertTrue(postAs(me, "api/v1/delMark", "id", id).contains("\"statusCode\":200"));
        assertTrue(postAs(me, "api/v1/listMyMarkData", "currPage", "1", "pageSize", "10", "markType", "3").contains("\"total\":0"));
    }

    /** The view of the search screen's page of the given kind. */
    private static View shown(DefaultSearchActivity search, Class<?> page) {
        // Returns the view of the first fragment of that class, or fails the test when there is
        // none.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) if (page.isInstance(f)) return f.getView();
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** An account with its nickname set, as the profile screen sets it; returns its session. */
    private static String named(String mobile, String nickName) {
        long id = createAccount(mobile, "secret1");
        String session = sessionOf(mobile, "secret1");
        postAs(session, "api/v1/user/updateAccount", "id", "" + id, "nickName", nickName);
        return session;
    }

    /** Taps the row showing the text in a screen's list of choices. */
    private static void tick(Activity screen, String text) {
        // find locates the text; its parent is the tappable row.
        click((View) find(screen.getWindow().getDecorView(), text).getParent());
    }

    /** A number the backend holds on an account. */
    private static long number(long account, String key) {
        // Reads the field from the backend's stored account record as a Number; a missing key
        // fails on the null.
        return ((Number) server.db.user(account).get(key)).longValue();
    }

    /** Mine → settings. */
    private static SettingsActivity openSettings(MainActivity main) {
        // Both taps go through the Mine tab, as a user would, before the settings screen is taken
        // from next().
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.myprofile_settings));
        return next(main, SettingsActivity.class);
    }
}
