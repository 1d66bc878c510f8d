/*
 * End-to-end tests of a circle's events and stars, each driving the app's screens from a fresh
 * login and checking both what the screens show and what the backend then holds. Each test first
 * seeds accounts, circles, events or stars straight through backend calls, then walks the screens
 * with clicks, reflection on fragment fields and polling waits. The static helpers at the end are
 * reused across the tests. They publish an event, open one from a circle's feed, send a sign-up
 * through its dialog, pick an entry from the star list's menu, write a star's brief, and read
 * event titles off a list.
 */
package com.zaldenia.uzan;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zaldenia.uzan.activity.ACommunityActivity;
import com.zaldenia.uzan.activity.BindStarAccountActivity;
import com.zaldenia.uzan.activity.ClipImageActivity;
import com.zaldenia.uzan.activity.CreateStarInfoActivity;
import com.zaldenia.uzan.activity.EditStarInfoActivity;
import com.zaldenia.uzan.activity.StarInfoDetailActivity;
import com.zaldenia.uzan.activity.StarListActivity;
import com.zaldenia.uzan.widget.RichEditor;
import com.zaldenia.uzan.activity.DoingContentActivity;
import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.activity.MyActiveActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle events and stars jobs. */
public class EventStarJobsTest extends AppTest {

    /**
     * Signing up for events: a refused sign-up on a finished event, two accepted ones with and
     * without a message, and how a joined event looks when opened again.
     */
    @Test
    public void signUpForEvent() {
        createAccount("13900080001", "secret1");
        long member = createAccount("13900080002", "secret1");
        String owner = sessionOf("13900080001", "secret1");
        String circle = ContentJobsTest.createCircle(owner, "徒步报名圈");
        // The autumn event's dates lie in the past and the other two lie in the future, so only
        // the autumn event counts as over when the test runs.
        String autumn = event(owner, circle, "秋季徒步", "2020-10-01 08:00", "2020-10-01 17:00");
        String spring = event(owner, circle, "春季徒步", "2030-03-06 08:00", "2030-03-06 17:00");
        String night = event(owner, circle, "城市夜跑", "2030-04-10 19:00", "2030-04-10 21:00");
        // The member follows the circle before logging in, so the circle can be opened from the
        // member's side.
        postAs(sessionOf("13900080002", "secret1"), "api/v1/operation/follow", "targetId", circle, "type", "CIRCLE");
        MainActivity main = login(openApp(), "13900080002", "secret1");
        ACommunityActivity home = CircleJobsTest.openMine(main, "徒步报名圈");

        // An event that is over takes no more sign-ups.
        DoingContentActivity over = openEvent(home, "秋季徒步");
        // The sign-up dialog still opens and sends its message for an ended event; the refusal
        // comes back only as a toast, and the button keeps its first label.
        join(over, "想去");
        waitUntil("the refusal", () -> "活动已结束".equals(lastToast()));
        assertEquals("立即报名", text(over, R.id.joinText));

        // Two events taken, each with a message for its organisers.
        DoingContentActivity first = openEvent(home, "春季徒步");
        join(first, "带两位朋友");
        waitUntil("the sign-up", () -> text(first, R.id.joinText).equals("您已报名"));
        assertFalse(first.findViewById(R.id.joinText).isEnabled());
        DoingContentActivity second = openEvent(home, "城市夜跑");
        // An empty message is still accepted as a sign-up.
        join(second, "");
        waitUntil("the sign-up", () -> text(second, R.id.joinText).equals("您已报名"));

        // Opened again, the event shows it is joined; the backend holds both sign-ups.
        DoingContentActivity again = openEvent(home, "春季徒步");
        // After a reload the label reads "已报名"; right after a sign-up it reads "您已报名".
        assertEquals("已报名", text(again, R.id.joinText));
        assertFalse(again.findViewById(R.id.joinText).isEnabled());
        // Each row holds an event id, the expected registration flag and the expected sign-up
        // count. The autumn row, false and 0, shows the refused sign-up left nothing behind.
        for (String[] e : new String[][]{{spring, "true", "1"}, {night, "true", "1"}, {autumn, "false", "0"}}) {
            // Passing userId makes the backend report the registration flag for this member.
            String detail = post("api/v1/ugc/getUgc", "id", e[0], "userId", "" + member);
            assertTrue(detail, detail.contains("\"registration\":" + e[1]) && detail.contains("\"activityRegistrationCount\":" + e[2]));
        }
    }

    /**
     * The member's own events screen and its three tabs: all sign-ups, events still to come and
     * events over. It also covers paging past the end and refreshing after an outside sign-up.
     */
    @Test
    public void seeMyEvents() {
        createAccount("13900080011", "secret1");
        createAccount("13900080012", "secret1");
        String owner = sessionOf("13900080011", "secret1");
        String circle = ContentJobsTest.createCircle(owner, "夜跑活动圈");
        // The ride ends 1.5 seconds from now, in seconds precision, so it turns overdue while the
        // test waits below.
        String soon = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 1500));
        String me = sessionOf("13900080012", "secret1");
        // Every event starts in 2020 and differs only in its end. The ride is published last,
        // which makes it the newest event.
        for (String[] e : new String[][]{{"湖边夜跑", "2030-05-01 20:00"}, {"山顶日出", "2030-06-01 08:00"}, {"清晨骑行", soon}}) {
            // The sign-up goes straight to the backend with an empty message, so no screen is
            // involved in seeding.
            postAs(me, "api/v1/activity/registration", "activityId", event(owner, circle, e[0], "2020-01-01 08:00", e[1]), "leavelMsg", "");
        }
        // Polls the backend until the ride, the newest event, is flagged overdue. Only then do the
        // tabs split it from the other two.
        waitUntil("the ride over", () -> post("api/v1/ugc/getUgc", "id", latestEvent()).contains("\"isOverdue\":1"));
        MainActivity main = login(openApp(), "13900080012", "secret1");
        click(main.findViewById(R.id.myprofile_active));
        MyActiveActivity events = next(main, MyActiveActivity.class);

        // All three signed up for, latest first; those still to come; those over.
        RecyclerView applied = events.activeAppliedFragment.getView().findViewById(R.id.recycler);
        // The ride was published last and is listed first, so the order is the reverse of
        // publication.
        waitUntil("the sign-ups", () -> titles(applied).equals(Arrays.asList("清晨骑行", "山顶日出", "湖边夜跑")));
        assertEquals(Arrays.asList("清晨骑行", "由 夜跑活动圈 发起"), ContentJobsTest.row(applied, 0).subList(0, 2));
        assertTrue(ContentJobsTest.row(applied, 0).contains("已报名"));
        ContentJobsTest.tab(events.findViewById(R.id.mainDynamicTPI), "待参与");
        RecyclerView coming = events.activeHaveToAttendFragment.getView().findViewById(R.id.recycler);
        // Only the two events ending in 2030 are still to come.
        waitUntil("the events to come", () -> titles(coming).equals(Arrays.asList("山顶日出", "湖边夜跑")));
        ContentJobsTest.tab(events.findViewById(R.id.mainDynamicTPI), "不参与");
        View overPage = events.activeNotAttendFragment.getView();
        RecyclerView over = overPage.findViewById(R.id.recycler);
        waitUntil("the events over", () -> titles(over).equals(Arrays.asList("清晨骑行")));

        // Pulling past the end of a list brings no repeats.
        ContentJobsTest.pullUp(over, overPage.findViewById(R.id.refresh));
        // Gives the load-more call time to answer before the list is checked, so a late duplicate
        // page would be caught.
        ContentJobsTest.later(600);
        waitUntil("the load", () -> titles(over).equals(Arrays.asList("清晨骑行")));

        // An event joined since (on another phone) comes with a pull down.
        answered();
        // This sign-up is made outside the app's screens, so the applied list learns of it only by
        // reloading.
        postAs(me, "api/v1/activity/registration", "activityId", event(owner, circle, "周末露营", "2030-07-01 08:00", "2030-07-02 12:00"),
                "leavelMsg", "");
        ContentJobsTest.tab(events.findViewById(R.id.mainDynamicTPI), "已报名");
        // The page's view, made again, first asks for the page after the last one loaded.
        waitUntil("the page made again", () -> (int) field(events.activeAppliedFragment, "mCurrentPage") == 3);
        View appliedPage = events.activeAppliedFragment.getView();
        RecyclerView again = appliedPage.findViewById(R.id.recycler);
        ContentJobsTest.pullDown(again, appliedPage.findViewById(R.id.refresh));
        // A pull down reloads from the start, so the camping trip, published last, comes first
        // ahead of the three already listed.
        waitUntil("the new sign-up", () -> titles(again).equals(Arrays.asList("周末露营", "清晨骑行", "山顶日出", "湖边夜跑")));
    }

    /**
     * The star list kept by a circle's owner: creating a profile, binding a member's account,
     * editing, releasing and deleting. The backend is checked after each step.
     */
    @Test
    public void maintainCircleStars() {
        createAccount("13900080021", "secret1");
        long fan = createAccount("13900080022", "secret1");
        createAccount("13900080023", "secret1");
        String circle = ContentJobsTest.createCircle(sessionOf("13900080021", "secret1"), "明星应援圈");
        // With the owner and these two followers, the circle has three members, the count the bind
        // screen waits for below.
        for (String mobile : new String[]{"13900080022", "13900080023"}) {
            postAs(sessionOf(mobile, "secret1"), "api/v1/operation/follow", "targetId", circle, "type", "CIRCLE");
        }
        MainActivity main = login(openApp(), "13900080021", "secret1");
        StarListActivity list = PublishJobsTest.manage(CircleJobsTest.openMine(main, "明星应援圈"), "明星", StarListActivity.class);
        RecyclerView stars = list.findViewById(R.id.recyclerView);

        // A star's profile: without a name it is refused; with its head, sex, birthday and brief, it is listed.
        CreateStarInfoActivity create = add(list, "创建新明星", CreateStarInfoActivity.class);
        // Saving before any name is entered is refused with a toast, and the screen stays open.
        click(create.findViewById(R.id.navigationRightButton));
        assertEquals("姓名不能为空", lastToast());
        ((EditText) create.findViewById(R.id.starNameEdit)).setText("林一");
        CircleJobsTest.pickPhoto(create, R.id.headLayout, "star.png");
        // Picking the photo opens the clip screen. Its result is handed back to the profile screen
        // by answer, since the screens are not chained by the framework here.
        ClipImageActivity clip = next(create, ClipImageActivity.class);
        click(clip.findViewById(R.id.bt_ok));
        PublishJobsTest.answer(create, clip);
        click(create.findViewById(R.id.sexText));
        ContentJobsTest.choose("女");
        // The backend later reports this birthday as 1995-06-15, so the month passed here is
        // counted from one.
        PublishJobsTest.pickTime(create.findViewById(R.id.ageText), 1995, 6, 15);
        brief(create, "<b>演员</b>");
        click(create.findViewById(R.id.navigationRightButton));
        waitUntil("the star", create::isFinishing);
        waitUntil("the list", () -> CircleJobsTest.at(stars, 0).contains("林一"));

        // A member's account, found by its name, bound as a star.
        BindStarAccountActivity bind = add(list, "关联已有账号", BindStarAccountActivity.class);
        RecyclerView users = bind.findViewById(R.id.recyclerView);
        // Three members: the owner and the two followers.
        waitUntil("the members", () -> users.getAdapter().getItemCount() == 3);
        ((EditText) bind.findViewById(R.id.search)).setText("0022");
        ((EditText) bind.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search text "0022" matches exactly one member, shown as "用户0022".
        waitUntil("the search", () -> users.getAdapter().getItemCount() == 1 && CircleJobsTest.at(users, 0).contains("用户0022"));
        ContentJobsTest.pause();
        click(users.getLayoutManager().findViewByPosition(0).findViewById(R.id.itemLayout));
        // The check mark drawable on the row shows the account is bound.
        waitUntil("the binding", () -> shadowOf(users.getLayoutManager().findViewByPosition(0).findViewById(R.id.checkStatusImg)
                .getBackground()).getCreatedFromResId() == R.drawable.gou);
        click(bind.findViewById(R.id.navigationLeftButton));
        // The list is pulled down after the bind screen closes; the test does not wait for it to
        // refresh on its own.
        ContentJobsTest.pullDown(stars, list.findViewById(R.id.refreshLayout));
        // The created profile stays at position 0 and the bound account comes second.
        waitUntil("both stars", () -> stars.getAdapter().getItemCount() == 2 && CircleJobsTest.at(stars, 1).contains("用户0022"));

        // The profile edited: it comes with what was saved, and goes back with a new brief.
        ContentJobsTest.pause();
        click(stars.getLayoutManager().findViewByPosition(0).findViewById(R.id.blacklistEditBtn));
        CreateStarInfoActivity edit = next(list, CreateStarInfoActivity.class);
        waitUntil("the profile", () -> text(edit, R.id.starNameEdit).equals("林一"));
        // Expected age is this year minus 1995, less one if today's day of year is before 166, the
        // day of year of June 15 in a non-leap year (31+28+31+30+31+15). On day 60 of 2030 that
        // gives 2030-1995-1 = 34.
        assertEquals(Arrays.asList("女", (Calendar.getInstance().get(Calendar.YEAR) - 1995 - (Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                < 166 ? 1 : 0)) + "岁"), Arrays.asList(text(edit, R.id.sexText), text(edit, R.id.ageText)));
        brief(edit, "<b>演员</b>，歌手");
        click(edit.findViewById(R.id.navigationRightButton));
        waitUntil("the update", edit::isFinishing);
        JsonArray held = JsonParser.parseString(post("api/v1/star/getStarBaseInfoList", "circleId", circle, "currPage", "1", "pageSize", "10"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list");
        // The brief keeps its HTML, the birthday comes back in milliseconds and is formatted to a
        // date, and the second entry's bindUserId equals the fan's account id.
        assertEquals(Arrays.asList("<b>演员</b>，歌手", "1995-06-15", "" + fan), Arrays.asList(held.get(0).getAsJsonObject().get("desc").getAsString(),
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(held.get(0).getAsJsonObject().get("birthday").getAsLong())),
                held.get(1).getAsJsonObject().get("bindUserId").getAsString()));
        // The head portrait saved from the picked photo can be downloaded and is not empty.
        assertTrue(PublishJobsTest.download(held.get(0).getAsJsonObject().get("headPortraitUuid").getAsString()).length() > 0);

        // The account released, the profile deleted: the list is empty again.
        waitUntil("the list again", () -> stars.getAdapter().getItemCount() == 2 && CircleJobsTest.at(stars, 1).contains("用户0022"));
        ContentJobsTest.pause();
        click(stars.getLayoutManager().findViewByPosition(1).findViewById(R.id.releaseRelationTv));
        // Releasing the bound account removes its row, leaving only the created profile.
        waitUntil("the release", () -> stars.getAdapter().getItemCount() == 1);
        ContentJobsTest.pause();
        click(stars.getLayoutManager().findViewByPosition(0).findViewById(R.id.blacklistDeleteBtn));
        waitUntil("the deletion", () -> stars.getAdapter().getItemCount() == 0);
        // The backend confirms that no stars remain for the circle.
        assertTrue(post("api/v1/star/getStarList", "circleId", circle, "currPage", "1", "pageSize", "10").contains("\"total\":0"));
    }

    /**
     * A fan's view of the stars under a circle's periphery tab: the created profile opens its
     * detail screen, and only the bound account's row can be followed.
     */
    @Test
    public void viewStarProfile() {
        createAccount("13900080031", "secret1");
        long singer = createAccount("13900080032", "secret1");
        long fan = createAccount("13900080033", "secret1");
        String owner = sessionOf("13900080031", "secret1");
        String circle = ContentJobsTest.createCircle(owner, "歌迷圈");
        // The profile is created through the backend with sex "1", shown as 男 below, and with no
        // head portrait.
        postAs(owner, "api/v1/star/createNewStar", "circleId", circle, "name", "林二", "headPortraitUuid", "", "sex", "1", "age", "30",
                "birthday", "1996-01-02", "desc", "<b>歌手</b>，词作者");
        postAs(owner, "api/v1/star/bindUserStar", "circleId", circle, "bindUserIds", "" + singer);
        postAs(sessionOf("13900080033", "secret1"), "api/v1/operation/follow", "targetId", circle, "type", "CIRCLE");
        MainActivity main = login(openApp(), "13900080033", "secret1");
        ACommunityActivity home = CircleJobsTest.openMine(main, "歌迷圈");

        // The periphery's stars: the profile and the bound account, which alone can be followed.
        ContentJobsTest.tab(home.findViewById(R.id.aCommunityTabPager), "周边");
        // The periphery fragment's column list is read by reflection; index 4 is the stars column.
        List<?> columns = (List<?>) field(field(home, "communityPeripheryFragment"), "peripheryList");
        ViewPager pages = ((Fragment) field(home, "communityPeripheryFragment")).getView().findViewById(R.id.peripheryViewPager);
        // Switching the pager to page 4 and idling lets that column build its view before its
        // RecyclerView is read.
        pages.setCurrentItem(4);
        idle();
        RecyclerView stars = ((Fragment) columns.get(4)).getView().findViewById(R.id.recyclerView);
        waitUntil("the stars", () -> stars.getAdapter().getItemCount() == 2 && CircleJobsTest.at(stars, 1).contains("用户0032"));
        // The profile row has no follow control; only the bound account's row shows one.
        assertEquals(View.GONE, stars.getLayoutManager().findViewByPosition(0).findViewById(R.id.attentionLayout).getVisibility());

        // The profile opens with its sex, age and brief.
        ContentJobsTest.pause();
        click(stars.getLayoutManager().findViewByPosition(0));
        StarInfoDetailActivity profile = next(home, StarInfoDetailActivity.class);
        waitUntil("the profile", () -> text(profile, R.id.userNameTv).equals("林二"));
        // The title is the name followed by "简介", sex and age are joined by three spaces, and the
        // brief's HTML tags are stripped.
        assertEquals(Arrays.asList("林二简介", "男   30岁", "歌手，词作者"), Arrays.asList(text(profile, R.id.titleTv),
                text(profile, R.id.sexAgeTv), text(profile, R.id.starBriefText)));
        click(profile.findViewById(R.id.backImg));
        // The back button finishes the detail screen, returning to the list.
        assertTrue(profile.isFinishing());

        // The account's user followed from the list.
        ContentJobsTest.pause();
        click(stars.getLayoutManager().findViewByPosition(1).findViewById(R.id.attentionLayout));
        waitUntil("the follow", () -> CircleJobsTest.at(stars, 1).contains("已关注"));
        // The backend's follow list for the fan holds the bound singer's account.
        assertTrue(post("api/v1/circle/getFollowUserList", "userId", "" + fan, "pageNum", "1", "pageSize", "50").contains("用户0032"));
    }

    // Shared steps.

    /** An event a circle's owner published, as the event screen sends it; returns its id. */
    static String event(String session, String circle, String title, String start, String end) {
        // Publishes with ugcType "3" as an event. The body wraps the title in a paragraph and the
        // synopsis repeats the title. The id comes from ContentJobsTest.publish.
        return ContentJobsTest.publish(session, "circleIds", circle, "ugcType", "3", "title", title, "content", "<p>" + title + "</p>",
                "startTime", start, "endTime", end, "contentSynopsis", title);
    }

    /** Opens an event of the circle's feed on its detail screen. */
    static DoingContentActivity openEvent(ACommunityActivity home, String title) {
        // The circle's all-content fragment is read by reflection; its view must already exist.
        View feed = ((Fragment) field(home, "communityALLFragment")).getView();
        RecyclerView all = feed.findViewById(R.id.recycler);
        // Polls until the feed holds a row with the title, because the feed loads asynchronously.
        waitUntil("the event in the feed", () -> CircleJobsTest.item(all, title) != null);
        ContentJobsTest.pause();
        click(CircleJobsTest.item(all, title).findViewById(R.id.itemDynamicLayout));
        DoingContentActivity detail = next(home, DoingContentActivity.class);
        // Waits until the detail screen shows the title, so its data has loaded before the caller
        // acts.
        waitUntil("the event", () -> texts(detail).contains(title));
        return detail;
    }

    /** Taps "join", writes the message and sends it. */
    static void join(DoingContentActivity event, String message) {
        ContentJobsTest.pause();
        click(event.findViewById(R.id.joinText));
        // The dialog is found by its tag. The join tap must have shown it; otherwise dialog is
        // null and getView fails.
        DialogFragment dialog = (DialogFragment) event.getSupportFragmentManager().findFragmentByTag("DialogCommonEditFragment");
        View box = dialog.getView();
        ((EditText) box.findViewById(R.id.contentEdit)).setText(message);
        click(box.findViewById(R.id.sureText));
        // Waits until the dialog is dismissed, which happens once the sign-up call has answered.
        // The short delay after it lets the screen apply the result.
        waitUntil("the answer", () -> !dialog.isAdded());
        ContentJobsTest.later(100);
    }

    /** The star list's "add", the entry of its menu: the screen it opens. */
    static <T extends Activity> T add(StarListActivity list, String entry, Class<T> screen) {
        // The right navigation button opens a menu; the entry chosen from it decides which screen
        // is started.
        click(list.findViewById(R.id.navigationRightButton));
        ContentJobsTest.choose(entry);
        return next(list, screen);
    }

    /** Writes a star's brief in its editor page and hands it back to the profile. */
    static void brief(CreateStarInfoActivity profile, String html) {
        click(profile.findViewById(R.id.briefText));
        EditStarInfoActivity editor = next(profile, EditStarInfoActivity.class);
        RichEditor page = editor.findViewById(R.id.editor);
        PublishJobsTest.loaded(page);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "re-callback://" + Uri.encode(html));
        click(editor.findViewById(R.id.post));
        PublishJobsTest.answer(profile, editor);
        // The profile shows the brief's raw HTML, tags included.
        assertEquals(html, text(profile, R.id.briefText));
    }

    /** The newest event the backend holds. */
    static String latestEvent() {
        // Reads the id of the newest publication through PublishJobsTest.latest.
        return PublishJobsTest.latest().get("id").getAsString();
    }

    /** The titles a list of events shows. */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // With no adapter set yet the list is empty rather than failing, so waitUntil can poll
        // before the page binds its adapter. Each title is the first text of its row.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) out.add(ContentJobsTest.row(list, i).get(0));
        return out;
    }
}
