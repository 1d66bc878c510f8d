package com.zaldenia.uzan;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldenia.uzan.activity.ACommunityActivity;
import com.zaldenia.uzan.activity.DoingContentActivity;
import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.activity.MyActiveActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The circle events and stars jobs (J38, J39, J60, J61). */
public class EventStarJobsTest extends AppTest {

    @Test
    public void signUpForEvent() {
        createAccount("13900080001", "secret1");
        long member = createAccount("13900080002", "secret1");
        String owner = sessionOf("13900080001", "secret1");
        String circle = ContentJobsTest.createCircle(owner, "徒步报名圈");
        String autumn = event(owner, circle, "秋季徒步", "2020-10-01 08:00", "2020-10-01 17:00");
        String spring = event(owner, circle, "春季徒步", "2030-03-06 08:00", "2030-03-06 17:00");
        String night = event(owner, circle, "城市夜跑", "2030-04-10 19:00", "2030-04-10 21:00");
        postAs(sessionOf("13900080002", "secret1"), "api/v1/operation/follow", "targetId", circle, "type", "CIRCLE");
        MainActivity main = login(openApp(), "13900080002", "secret1");
        ACommunityActivity home = CircleJobsTest.openMine(main, "徒步报名圈");

        // An event that is over takes no more sign-ups.
        DoingContentActivity over = openEvent(home, "秋季徒步");
        join(over, "想去");
        assertEquals("活动已结束", lastToast());
        assertEquals("立即报名", text(over, R.id.joinText));

        // Two events taken, each with a message for its organisers.
        DoingContentActivity first = openEvent(home, "春季徒步");
        join(first, "带两位朋友");
        waitUntil("the sign-up", () -> text(first, R.id.joinText).equals("您已报名"));
        assertFalse(first.findViewById(R.id.joinText).isEnabled());
        DoingContentActivity second = openEvent(home, "城市夜跑");
        join(second, "");
        waitUntil("the sign-up", () -> text(second, R.id.joinText).equals("您已报名"));

        // Opened again, the event shows it is joined; the backend holds both sign-ups.
        DoingContentActivity again = openEvent(home, "春季徒步");
        assertEquals("已报名", text(again, R.id.joinText));
        assertFalse(again.findViewById(R.id.joinText).isEnabled());
        for (String[] e : new String[][]{{spring, "true", "1"}, {night, "true", "1"}, {autumn, "false", "0"}}) {
            String detail = post("api/v1/ugc/getUgc", "id", e[0], "userId", "" + member);
            assertTrue(detail, detail.contains("\"registration\":" + e[1]) && detail.contains("\"activityRegistrationCount\":" + e[2]));
        }
    }

    @Test
    public void seeMyEvents() {
        createAccount("13900080011", "secret1");
        createAccount("13900080012", "secret1");
        String owner = sessionOf("13900080011", "secret1");
        String circle = ContentJobsTest.createCircle(owner, "夜跑活动圈");
        String soon = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 1500));
        String me = sessionOf("13900080012", "secret1");
        for (String[] e : new String[][]{{"湖边夜跑", "2030-05-01 20:00"}, {"山顶日出", "2030-06-01 08:00"}, {"清晨骑行", soon}}) {
            postAs(me, "api/v1/activity/registration", "activityId", event(owner, circle, e[0], "2020-01-01 08:00", e[1]), "leavelMsg", "");
        }
        waitUntil("the ride over", () -> post("api/v1/ugc/getUgc", "id", latestEvent()).contains("\"isOverdue\":1"));
        MainActivity main = login(openApp(), "13900080012", "secret1");
        click(main.findViewById(R.id.myprofile_active));
        MyActiveActivity events = next(main, MyActiveActivity.class);

        // All three signed up for, latest first; those still to come; those over.
        RecyclerView applied = events.activeAppliedFragment.getView().findViewById(R.id.recycler);
        waitUntil("the sign-ups", () -> titles(applied).equals(Arrays.asList("清晨骑行", "山顶日出", "湖边夜跑")));
        assertEquals(Arrays.asList("清晨骑行", "由 夜跑活动圈 发起"), ContentJobsTest.row(applied, 0).subList(0, 2));
        assertTrue(ContentJobsTest.row(applied, 0).contains("已报名"));
        ContentJobsTest.tab(events.findViewById(R.id.mainDynamicTPI), "待参与");
        RecyclerView coming = events.activeHaveToAttendFragment.getView().findViewById(R.id.recycler);
        waitUntil("the events to come", () -> titles(coming).equals(Arrays.asList("山顶日出", "湖边夜跑")));
        ContentJobsTest.tab(events.findViewById(R.id.mainDynamicTPI), "不参与");
        View overPage = events.activeNotAttendFragment.getView();
        RecyclerView over = overPage.findViewById(R.id.recycler);
        waitUntil("the events over", () -> titles(over).equals(Arrays.asList("清晨骑行")));

        // Pulling past the end of a list brings no repeats.
        ContentJobsTest.pullUp(over, overPage.findViewById(R.id.refresh));
        ContentJobsTest.later(600);
        waitUntil("the load", () -> titles(over).equals(Arrays.asList("清晨骑行")));

        // An event joined since (on another phone) comes with a pull down.
        postAs(me, "api/v1/activity/registration", "activityId", event(owner, circle, "周末露营", "2030-07-01 08:00", "2030-07-02 12:00"),
                "leavelMsg", "");
        ContentJobsTest.tab(events.findViewById(R.id.mainDynamicTPI), "已报名");
        View appliedPage = events.activeAppliedFragment.getView();
        RecyclerView again = appliedPage.findViewById(R.id.recycler);
        ContentJobsTest.pullDown(again, appliedPage.findViewById(R.id.refresh));
        waitUntil("the new sign-up", () -> titles(again).equals(Arrays.asList("周末露营", "清晨骑行", "山顶日出", "湖边夜跑")));
    }

    // Shared steps.

    /** An event a circle's owner published, as the event screen sends it; returns its id. */
    static String event(String session, String circle, String title, String start, String end) {
        return ContentJobsTest.publish(session, "circleIds", circle, "ugcType", "3", "title", title, "content", "<p>" + title + "</p>",
                "startTime", start, "endTime", end, "contentSynopsis", title);
    }

    /** Opens an event of the circle's feed on its detail screen. */
    static DoingContentActivity openEvent(ACommunityActivity home, String title) {
        View feed = ((Fragment) field(home, "communityALLFragment")).getView();
        RecyclerView all = feed.findViewById(R.id.recycler);
        waitUntil("the event in the feed", () -> CircleJobsTest.item(all, title) != null);
        ContentJobsTest.pause();
        click(CircleJobsTest.item(all, title).findViewById(R.id.itemDynamicLayout));
        DoingContentActivity detail = next(home, DoingContentActivity.class);
        waitUntil("the event", () -> texts(detail).contains(title));
        return detail;
    }

    /** Taps "join", writes the message and sends it. */
    static void join(DoingContentActivity event, String message) {
        ContentJobsTest.pause();
        click(event.findViewById(R.id.joinText));
        DialogFragment dialog = (DialogFragment) event.getSupportFragmentManager().findFragmentByTag("DialogCommonEditFragment");
        View box = dialog.getView();
        ((EditText) box.findViewById(R.id.contentEdit)).setText(message);
        click(box.findViewById(R.id.sureText));
        waitUntil("the answer", () -> !dialog.isAdded());
        ContentJobsTest.later(100);
    }

    /** The newest event the backend holds. */
    static String latestEvent() {
        return PublishJobsTest.latest().get("id").getAsString();
    }

    /** The titles a list of events shows. */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) out.add(ContentJobsTest.row(list, i).get(0));
        return out;
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
