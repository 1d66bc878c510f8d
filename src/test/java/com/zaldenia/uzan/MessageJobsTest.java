package com.zaldenia.uzan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.activity.MyDynamicActivity;
import com.zaldenia.uzan.activity.PostDetailActivity;
import com.zaldenia.uzan.activity.ResponseMSGActivity;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.tencentIm.timchat.ui.ChatActivity;
import com.zaldenia.uzan.tencentIm.presentation.event.MessageEvent;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages jobs: IM sign-in and conversations, interaction and system notices, chat. */
public class MessageJobsTest extends AppTest {

    /** The IM service lives in the process: each test starts it afresh, with nobody signed in. */
    @Before
    public void freshIm() {
        TIMManager.reset();
    }

    @Test
    public void imSignInAndConversationList() {
        long me = createAccount("13900050001", "secret1");
        String b = uuid(createAccount("13900050002", "secret1")), c = uuid(createAccount("13900050003", "secret1"));
        tell(b, uuid(me), "你好");
        tell(c, uuid(me), "在吗");
        tell(c, uuid(me), "回个话");
        post("api/v1/im/friendAdd", "toAccount", uuid(me), "FromAccount", b);

        // Logged out, the messages tab has nothing to list.
        MainActivity main = openApp();
        click(main.findViewById(R.id.btmMenuMessage));
        assertEquals(View.VISIBLE, main.msgFragment.getView().findViewById(R.id.zwt_image).getVisibility());

        // Logged in, the app signs in to IM with the backend's sign; the tab lists the conversations, newest first,
        // with their unread counts, the friend request, and the total on the tab.
        MainActivity in = login(main, "13900050001", "secret1");
        click(in.findViewById(R.id.btmMenuMessage));
        ListView list = in.msgFragment.getView().findViewById(R.id.list);
        waitUntil("the conversations", () -> rows(list).size() == 3);
        assertEquals(uuid(me), TIMManager.getInstance().getLoginUser());
        assertTrue(rows(list).get(0).containsAll(Arrays.asList(c, "回个话", "2")));
        assertTrue(rows(list).get(1).containsAll(Arrays.asList(b, "你好", "1")));
        assertTrue(rows(list).get(2).containsAll(Arrays.asList("新朋友", "1")));
        TextView badge = in.findViewById(R.id.count);
        assertEquals("4", badge.getText().toString());

        // Reading a conversation clears its count and the tab's share of it; the other rows stay.
        ChatActivity chat = openRow(in, list, 0, ChatActivity.class);
        assertEquals(Arrays.asList(Arrays.asList(timeOf(chat), "在吗"), Arrays.asList("回个话")), rows(chat.findViewById(R.id.chat_list)));
        close(chat, in);
        assertEquals(Arrays.asList(c, "回个话"), rows(list).get(0).subList(0, 2));
        assertEquals(3, rows(list).get(0).size());
        assertTrue(rows(list).get(2).containsAll(Arrays.asList("新朋友", "1")));
        assertEquals("2", badge.getText().toString());

        // Closed, the screen's list no longer listens for new messages.
        int listening = MessageEvent.getInstance().countObservers();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(in);
        assertEquals(listening - 1, MessageEvent.getInstance().countObservers());
    }

    @Test
    public void readInteractionNotices() {
        long me = createAccount("13900050011", "secret1");
        createAccount("13900050012", "secret1");
        createAccount("13900050013", "secret1");
        String mine = sessionOf("13900050011", "secret1"), b = sessionOf("13900050012", "secret1"), c = sessionOf("13900050013", "secret1");
        String first = ContentJobsTest.publish(mine, "title", "我的第一帖"), second = ContentJobsTest.publish(mine, "title", "我的第二帖");
        comment(b, first, me, "写得真好");
        comment(c, second, me, "赞同");
        comment(mine, first, me, "谢谢");
        react(b, first, "THUMBAUP", me);
        // C likes the second post by mistake and takes it back.
        react(c, second, "THUMBAUP", me);
        react(c, second, "THUMBAUP", me);

        // The system accounts' conversations: comments by others (not one's own), and likes.
        MainActivity in = login(openApp(), "13900050011", "secret1");
        click(in.findViewById(R.id.btmMenuMessage));
        ListView list = in.msgFragment.getView().findViewById(R.id.list);
        waitUntil("the notices", () -> rows(list).size() == 2 && rows(list).get(1).contains("2"));
        assertTrue(rows(list).get(0).containsAll(Arrays.asList("点赞", "用户0013赞了你的动态")));
        assertTrue(rows(list).get(1).containsAll(Arrays.asList("评论", "用户0013评论了你的动态：赞同")));

        // The comments, newest first, each with its post; a tap opens the post.
        ResponseMSGActivity comments = openRow(in, list, 1, ResponseMSGActivity.class);
        RecyclerView items = comments.findViewById(R.id.recyclerViewright);
        waitUntil("the comments", () -> items.getAdapter().getItemCount() == 2);
        assertTrue(ContentJobsTest.row(items, 0).containsAll(Arrays.asList("用户0013", "赞同", "原帖:我的第二帖")));
        assertTrue(ContentJobsTest.row(items, 1).containsAll(Arrays.asList("用户0012", "写得真好", "原帖:我的第一帖")));
        click(items.getLayoutManager().findViewByPosition(1));
        waitUntil("the post", () -> peekScreen(comments) != null);
        PostDetailActivity detail = next(comments, PostDetailActivity.class);
        waitUntil("the post's detail", () -> texts(detail).containsAll(Arrays.asList("我的第一帖", "写得真好", "谢谢")));
        close(comments, in);
        assertFalse(rows(list).get(1).contains("2"));

        // The likes that stand: the one taken back is not listed.
        ResponseMSGActivity likes = openRow(in, list, 0, ResponseMSGActivity.class);
        RecyclerView liked = likes.findViewById(R.id.recyclerViewright);
        waitUntil("the likes", () -> liked.getAdapter() != null && liked.getAdapter().getItemCount() == 1);
        assertTrue(ContentJobsTest.row(liked, 0).containsAll(Arrays.asList("用户0012", "赞了我 我的第一帖")));
    }

    @Test
    public void chatWithUser() {
        long idB = createAccount("13900050021", "secret1");
        long me = createAccount("13900050022", "secret1");
        String b = uuid(idB);
        String post = ContentJobsTest.publish(sessionOf("13900050021", "secret1"), "title", "乙的帖子", "content", "乙的正文");

        // From the author's page, "chat" asks to be friends and opens the chat.
        MainActivity in = login(openApp(), "13900050022", "secret1");
        RecyclerView feed = in.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> ContentJobsTest.row(feed, 1).contains("乙的帖子"));
        click(feed.getLayoutManager().findViewByPosition(1).findViewById(R.id.userHeaderLayout));
        UserInfoActivity user = next(in, UserInfoActivity.class);
        waitUntil("the user's page", () -> b.equals(field(user, "uuid")));
        ContentJobsTest.pause();
        click(user.findViewById(R.id.userinfo_sendmsg));
        waitUntil("the chat", () -> peekScreen(user) != null);
        ChatActivity chat = next(user, ChatActivity.class);
        assertTrue(texts(chat).contains(b));

        // An empty message is not sent; two texts are, and listed; the answer comes in.
        ListView messages = chat.findViewById(R.id.chat_list);
        send(chat, " ");
        assertEquals(0, messages.getAdapter().getCount());
        send(chat, "你好，乙");
        send(chat, "看了你的帖子");
        tell(b, uuid(me), "欢迎");
        waitUntil("the answer", () -> messages.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList(Arrays.asList(timeOf(chat), "你好，乙"), Arrays.asList("看了你的帖子"), Arrays.asList("欢迎")),
                rows(messages));
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_input)).getText().toString());

        // A share card from the other user shows its post, and opens it.
        String card = "{\"content\":\"乙的正文\",\"isGroup\":false,\"title\":\"乙的帖子\",\"recordId\":\"" + post
                + "\",\"type\":0,\"ugcType\":1,\"definiteUGCType\":0,\"circumType\":0,\"im_uuid\":\"" + b + "\",\"icon\":\"\"}";
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(card.getBytes(StandardCharsets.UTF_8));
        assertEquals(0, TIMManager.sendAs(b, TIMConversationType.C2C, uuid(me), message(elem)));
        waitUntil("the card", () -> messages.getAdapter().getCount() == 4);
        View shown = messages.getAdapter().getView(3, null, messages);
        assertEquals(Arrays.asList("乙的正文", "乙的帖子", "推荐好友"), texts(shown));
        click(shown.findViewById(R.id.chat_left_message));
        PostDetailActivity detail = open(chat, PostDetailActivity.class);
        waitUntil("the post", () -> texts(detail).containsAll(Arrays.asList("乙的帖子", "乙的正文")));

        // The backend holds the request: when the other user asks back, they are friends.
        assertTrue(post("api/v1/im/friendAdd", "toAccount", uuid(me), "FromAccount", b).contains("\"friends\":true"));
    }

    @Test
    public void repliesInNoticesAndMyDynamics() {
        long idB = createAccount("13900050031", "secret1");
        long me = createAccount("13900050032", "secret1");
        createAccount("13900050033", "secret1");
        String b = sessionOf("13900050031", "secret1"), mine = sessionOf("13900050032", "secret1"), c = sessionOf("13900050033", "secret1");
        String post = ContentJobsTest.publish(b, "title", "乙的话题");
        String said = comment(mine, post, idB, "我来说两句");
        reply(b, post, said, me, "说得对");
        reply(c, post, said, me, "不同意");
        reply(mine, post, said, me, "补充一下");
        comment(c, ContentJobsTest.publish(mine, "title", "我的话题"), me, "路过");

        // The replies to one's comments, by others, newest first.
        MainActivity in = login(openApp(), "13900050032", "secret1");
        click(in.findViewById(R.id.btmMenuMessage));
        ListView list = in.msgFragment.getView().findViewById(R.id.list);
        waitUntil("the notices", () -> rows(list).size() == 2 && rows(list).get(1).contains("2"));
        assertTrue(rows(list).get(1).containsAll(Arrays.asList("回复", "用户0033回复了你的评论：不同意")));
        ResponseMSGActivity replies = openRow(in, list, 1, ResponseMSGActivity.class);
        RecyclerView items = replies.findViewById(R.id.recyclerViewright);
        waitUntil("the replies", () -> items.getAdapter().getItemCount() == 2);
        assertTrue(ContentJobsTest.row(items, 0).containsAll(Arrays.asList("用户0033", "不同意", "原帖:乙的话题")));
        assertTrue(ContentJobsTest.row(items, 1).containsAll(Arrays.asList("用户0031", "说得对", "原帖:乙的话题")));
        close(replies, in);
        ResponseMSGActivity comments = openRow(in, list, 0, ResponseMSGActivity.class);
        RecyclerView commented = comments.findViewById(R.id.recyclerViewright);
        waitUntil("the comment", () -> commented.getAdapter().getItemCount() == 1);
        close(comments, in);

        // My dynamics' reply tab lists the replies, whatever notices were read last.
        click(in.findViewById(R.id.btmMenuMine));
        click(in.findViewById(R.id.mydynamic));
        MyDynamicActivity dynamics = next(in, MyDynamicActivity.class);
        ((ViewPager) dynamics.findViewById(R.id.mainDynamicViewPager)).setCurrentItem(1);
        idle();
        RecyclerView tab = dynamics.findViewById(R.id.recyclerViewright);
        waitUntil("the reply tab", () -> tab.getAdapter() != null && tab.getAdapter().getItemCount() == 2);
        assertTrue(ContentJobsTest.row(tab, 0).containsAll(Arrays.asList("用户0033", "不同意")));
    }

    @Test
    public void sharesAndFollowsNotices() {
        long me = createAccount("13900050041", "secret1"), idB = createAccount("13900050042", "secret1");
        createAccount("13900050043", "secret1");
        String mine = sessionOf("13900050041", "secret1"), b = sessionOf("13900050042", "secret1"), c = sessionOf("13900050043", "secret1");
        String post = ContentJobsTest.publish(mine, "title", "值得分享");
        String circle = ContentJobsTest.createCircle(mine, "我的分享圈");
        react(b, post, "SHARE", me);
        react(c, post, "SHARE", me);
        // B follows, stops and follows again; C only follows the circle, which is no follow of the user.
        for (int i = 0; i < 3; i++) postAs(b, "api/v1/operation/follow", "targetId", "" + me, "type", "PERSONAL");
        postAs(c, "api/v1/operation/follow", "targetId", circle, "type", "CIRCLE");

        MainActivity in = login(openApp(), "13900050041", "secret1");
        click(in.findViewById(R.id.btmMenuMessage));
        ListView list = in.msgFragment.getView().findViewById(R.id.list);
        waitUntil("the notices", () -> rows(list).size() == 2 && rows(list).get(0).contains("2") && rows(list).get(1).contains("2"));
        assertTrue(rows(list).get(0).containsAll(Arrays.asList("关注", "用户0042关注了你")));
        assertTrue(rows(list).get(1).containsAll(Arrays.asList("分享", "用户0043分享了你的动态")));

        ResponseMSGActivity shares = openRow(in, list, 1, ResponseMSGActivity.class);
        RecyclerView shared = shares.findViewById(R.id.recyclerViewright);
        waitUntil("the shares", () -> shared.getAdapter().getItemCount() == 2);
        assertTrue(ContentJobsTest.row(shared, 0).containsAll(Arrays.asList("用户0043", "用户0043分享了你的动态", "原帖:值得分享")));
        assertTrue(ContentJobsTest.row(shared, 1).contains("用户0042"));
        close(shares, in);

        // The follower is listed once; the row opens the follower's page.
        ResponseMSGActivity follows = openRow(in, list, 0, ResponseMSGActivity.class);
        RecyclerView followers = follows.findViewById(R.id.recyclerViewright);
        waitUntil("the followers", () -> followers.getAdapter().getItemCount() == 1);
        assertTrue(ContentJobsTest.row(followers, 0).contains("用户0042"));
        click(followers.getLayoutManager().findViewByPosition(0));
        UserInfoActivity page = next(follows, UserInfoActivity.class);
        assertEquals(idB, page.getIntent().getLongExtra("userid", 0));
    }

    @Test
    public void systemNotices() {
        createAccount("13900050051", "secret1");
        server.pushNotice("系统维护通知");
        createAccount("13900050052", "secret1");
        server.pushNotice("新版本上线");

        // Each user is sent the pushes made while there; the list shows them newest first.
        MainActivity in = login(openApp(), "13900050051", "secret1");
        click(in.findViewById(R.id.btmMenuMessage));
        ListView list = in.msgFragment.getView().findViewById(R.id.list);
        waitUntil("the notices", () -> rows(list).size() == 1);
        assertTrue(rows(list).get(0).containsAll(Arrays.asList("系统通知", "新版本上线", "2")));
        ResponseMSGActivity notices = openRow(in, list, 0, ResponseMSGActivity.class);
        RecyclerView items = notices.findViewById(R.id.recyclerViewright);
        waitUntil("the pushes", () -> items.getAdapter().getItemCount() == 2);
        assertTrue(ContentJobsTest.row(items, 0).containsAll(Arrays.asList("系统消息", "新版本上线")));
        assertTrue(ContentJobsTest.row(items, 1).contains("系统维护通知"));
        String later = postAs(sessionOf("13900050052", "secret1"), "api/v1/im/getPushLogInfoList", "currPage", "1",
                "pageSize", "10", "total", "100", "account", "snsSystemPushAccount");
        assertTrue(later, later.contains("新版本上线") && !later.contains("系统维护通知"));
    }

    @Test
    public void friendRequests() {
        long idA = createAccount("13900050061", "secret1"), idB = createAccount("13900050062", "secret1");
        String a = uuid(idA), b = uuid(idB);
        ContentJobsTest.publish(sessionOf("13900050061", "secret1"), "title", "甲的帖子");
        assertTrue(post("api/v1/im/friendAdd", "toAccount", a, "FromAccount", a).contains("不能添加自己为好友"));
        // A asks twice: one request waits with B.
        for (int i = 0; i < 2; i++) post("api/v1/im/friendAdd", "toAccount", b, "FromAccount", a);
        tell(a, b, "加个好友");

        MainActivity in = login(openApp(), "13900050062", "secret1");
        click(in.findViewById(R.id.btmMenuMessage));
        ListView list = in.msgFragment.getView().findViewById(R.id.list);
        waitUntil("the conversations", () -> rows(list).size() == 2);
        assertTrue(rows(list).get(1).containsAll(Arrays.asList("新朋友", "1")));
        assertEquals("2", ((TextView) in.findViewById(R.id.count)).getText().toString());

        // B asks back from A's page: they are friends, and the request row goes.
        click(in.findViewById(R.id.btmMenuDynamic));
        RecyclerView feed = in.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> ContentJobsTest.row(feed, 1).contains("甲的帖子"));
        click(feed.getLayoutManager().findViewByPosition(1).findViewById(R.id.userHeaderLayout));
        UserInfoActivity page = next(in, UserInfoActivity.class);
        waitUntil("the user's page", () -> a.equals(field(page, "uuid")));
        ContentJobsTest.pause();
        click(page.findViewById(R.id.userinfo_sendmsg));
        waitUntil("the chat", () -> peekScreen(page) != null);
        ChatActivity chat = next(page, ChatActivity.class);
        assertEquals(Arrays.asList(Arrays.asList(timeOf(chat), "加个好友")), rows(chat.findViewById(R.id.chat_list)));
        page.finish();
        close(chat, in);
        click(in.findViewById(R.id.btmMenuMessage));
        assertEquals(1, rows(list).size());
        assertEquals(View.GONE, in.findViewById(R.id.count).getVisibility());
    }

    @Test
    public void unreadCountsCapAtNinetyNine() {
        long me = createAccount("13900050071", "secret1");
        String b = uuid(createAccount("13900050072", "secret1"));
        for (int i = 1; i <= 100; i++) tell(b, uuid(me), "第" + i + "条");
        MainActivity in = login(openApp(), "13900050071", "secret1");
        click(in.findViewById(R.id.btmMenuMessage));
        ListView list = in.msgFragment.getView().findViewById(R.id.list);
        waitUntil("the conversation", () -> rows(list).size() == 1);
        assertTrue(rows(list).get(0).containsAll(Arrays.asList("第100条", "99+")));
        assertEquals("99+", ((TextView) in.findViewById(R.id.count)).getText().toString());
    }

    /** The account's IM identity. */
    static String uuid(long id) {
        return (String) server.db.user(id).get("uuid");
    }

    static TIMMessage message(TIMElem elem) {
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        return message;
    }

    /** A text message from one user to another, as their phone sends it. */
    static void tell(String from, String to, String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        assertEquals(0, TIMManager.sendAs(from, TIMConversationType.C2C, to, message(elem)));
    }

    /** Types a message in the chat and sends it. */
    static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        click(chat.findViewById(R.id.chat_send));
    }

    /** The time line a chat shows above its first message. */
    static String timeOf(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.chat_list);
        return texts(list.getAdapter().getView(0, null, list)).get(0);
    }

    /** The texts of each row of a list, as its adapter shows them. */
    static List<List<String>> rows(ListView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(texts(list.getAdapter().getView(i, null, list)));
        return rows;
    }

    /** Taps a row of the conversation list and opens what it starts. */
    static <T extends Activity> T openRow(MainActivity main, ListView list, int position, Class<T> expected) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
        return open(main, expected);
    }

    /** Opens the screen the activity asked for, by its class or, for an implicit intent, as the system resolves it. */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        ResolveInfo info = from.getPackageManager().resolveActivity(intent, 0);
        assertEquals(expected.getName(), info.activityInfo.name);
        return start(expected, intent.setClassName(from, info.activityInfo.name));
    }

    /** Closes a screen opened over the main screen, which pauses while it shows and resumes after. */
    static void close(Activity screen, MainActivity main) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        screen.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        idle();
    }

    /** A comment on a UGC by the session's user, as the app sends it; returns its id. */
    static String comment(String session, String ugcId, long author, String text) {
        String body = postAs(session, "api/v1/comment/add", "ugcId", ugcId, "ugcUserId", "" + author, "sourceId", ugcId,
                "sourceUserId", "" + author, "sourceUserName", "", "userId", "", "username", "", "type", "1",
                "content", text, "sourceUuId", "");
        assertTrue(body, body.contains("\"statusCode\":200"));
        return body.replaceFirst(".*?\"id\":\"(\\d+)\".*", "$1");
    }

    /** A reply to a comment by the session's user, as the app sends it. */
    static void reply(String session, String ugcId, String commentId, long commenter, String text) {
        String body = postAs(session, "api/v1/comment/add", "ugcId", ugcId, "ugcUserId", "0", "sourceId", commentId,
                "sourceUserId", "" + commenter, "sourceUserName", "", "userId", "", "username", "", "type", "2",
                "content", text, "sourceUuId", "");
        assertTrue(body, body.contains("\"statusCode\":200"));
    }

    /** A like, dislike or share of a UGC by the session's user, as the app sends it. */
    static void react(String session, String target, String type, long author) {
        String body = postAs(session, "api/v1/operation/", "recodIdentifier", target, "expendEnergy", "false",
                "operatorType", type, "contextType", "DYNAMIC", "targetUserId", "" + author);
        assertTrue(body, body.contains("\"statusCode\":200"));
    }
}
