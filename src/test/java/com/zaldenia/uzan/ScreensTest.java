/*
 * Builds every activity in a table with the extras that screen reads, lets it settle, and records
 * each screen that is not left resumed or that throws. It then checks the package's declared
 * activities against the set opened. A second test attaches directly created fragments and dialogs
 * to host activities and checks their views. Seed data comes first: two accounts, a circle, posts
 * of several kinds and a notice are created on the test backend, and their ids fill the table.
 * extras turns a row's key/value pairs into an Intent, and open drives one screen and reports what
 * it did.
 */
package com.zaldenia.uzan;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.imsdk.TIMConversationType;
import com.zaldenia.uzan.activity.*;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.bean.NoticeInfo;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.fragment.*;
import com.zaldenia.uzan.tencentIm.timchat.ui.ChatActivity;
import com.zaldenia.uzan.view.dialog.DialogCircle;
import com.zaldenia.uzan.view.dialog.DialogPublish;
import com.zaldenia.uzan.widget.NotInterestedDialog;
import com.zaldenia.uzan.wxapi.WXEntryActivity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every screen the manifest declares opens with the extras its code reads; the fragments and dialogs nothing builds
 * show on a host.
 */
public class ScreensTest extends AppTest {

    @Test
    public void everyScreenOpens() throws Exception {
        // The app logs in as this first account further down; the second account authors the
        // content that the detail screens load.
        long me = createAccount("13900120001", "secret1");
        long other = createAccount("13900120002", "secret1");
        String mine = sessionOf("13900120001", "secret1"), theirs = sessionOf("13900120002", "secret1");
        // The circle belongs to the first account, so the notice pushed below comes from its
        // owner.
        long circle = CircleJobsTest.circle(mine, "屏幕圈", 1);
        // The id is turned into text because form fields and String extras need it; screens that
        // read a uuid get circleUuid instead.
        String in = "" + circle, circleUuid = CircleJobsTest.uuidOf(circle);
        // The second account follows the circle before posting into it.
        postAs(theirs, "api/v1/operation/follow", "targetId", in, "type", "CIRCLE");
        // One file URL on the test server serves as both the video and its cover.
        String file = server.url() + "files/clip.jpg";
        // publish returns the new post's id as text, which the table passes as "id", "ugcId" or
        // "targetid".
        String post = ContentJobsTest.publish(theirs, "title", "屏幕帖子", "content", "帖子正文", "circleIds", in);
        // A vote with two options, given as a JSON array in optionsContentJson.
        String vote = ContentJobsTest.publish(theirs, "title", "屏幕投票", "definiteUGCType", "5", "voteOptions", "2",
                "optionsContentJson", "{\"optionsContent\":[\"赞成\",\"反对\"]}", "circleIds", in);
        // The publishes differ by ugcType and circumType; each returned id goes to the detail
        // screen for that kind.
        String article = ContentJobsTest.publish(theirs, "ugcType", "2", "title", "屏幕文章", "content", "<p>文章正文</p>");
        // The end time lies far ahead, so the event has not ended when its screen opens.
        String event = ContentJobsTest.publish(theirs, "ugcType", "3", "title", "屏幕活动", "content", "<p>活动</p>",
                "startTime", "2020-01-01 10:00", "endTime", "2099-01-01 10:00");
        // circumType 1 here and 2 for the image post below pick the two periphery kinds, both in
        // the circle.
        String video = ContentJobsTest.publish(theirs, "ugcType", "4", "circumType", "1", "content", "屏幕视频",
                "fileUuid", file, "fileCoverUuid", file, "circleIds", in);
        String image = ContentJobsTest.publish(theirs, "ugcType", "4", "circumType", "2", "content", "屏幕图片",
                "fileUuid", file, "circleIds", in);
        postAs(mine, "api/v1/circle/index/pushnotice", "circleId", in, "title", "公告", "context", "公告内容");
        // Logging in through the UI leaves a session in the app for every screen opened below.
        login(openApp(), "13900120001", "secret1");

        // The same parameter object goes to every publish screen that reads "mDynamicParameter";
        // both circleIds and circleId are set.
        DynamicParameter publish = new DynamicParameter();
        publish.setUgcType(1);
        publish.setCircleIds(in);
        publish.setCircleId(in);
        publish.setCircleName("屏幕圈");
        // Describes the text post to ShareDynamicActivity, paired with the circle it is shared
        // into.
        CircleInfo shared = new CircleInfo();
        shared.setId(post);
        shared.setUgcType(1);
        shared.setTitle("屏幕帖子");
        RecommandCircleBean into = new RecommandCircleBean();
        into.setId(circle);
        into.setCircleName("屏幕圈");
        NoticeInfo notice = new NoticeInfo();
        notice.setId(1L);
        notice.setCircleId(circle);
        // The draft's edit id is built into the "preview/…" param for UGCPreviewActivity.
        String edit = PublishJobsTest.editId(PublishJobsTest.article(theirs, "ugc/save", "屏幕草稿", "<p>草稿</p>"));

        // Each row holds the screen class, then alternating extra keys and values. A value's Java
        // type picks the Bundle method in extras(): circle is a Long and goes through putLong,
        // while in is a String and goes through putString.
        Object[][] screens = {
                {ACommunityActivity.class, "uuid", circle},
                {ACommunityFeedBackActivity.class, "circleId", circle, "circleName", "屏幕圈"},
                {ApplyForCircleOwnerActivity.class, "circleid", circle, "circlename", "屏幕圈"},
                {ArticleDetailActivity.class, "id", article},
                {ArticlesPublishActivity.class, "circleUuid", in},
                {BindPayAccountActivity.class, "userAccount", "alipay@example.com"},
                {BindPhoneActivity.class, "thirdLoginType", 2, "openId", "wx-open-1"},
                {BlankActivity.class, "targetid", post, "marktype", 1},
                {BrowseHistoryActivity.class},
                {ChangePasswordActivity.class},
                {ChangePayPasswordActivity.class, "type", 1},
                {ChangePhoneBindingActivity.class},
                {ChangeUserNameActivity.class, "edit", "用户0001"},
                {CircelSquareSearchActivity.class},
                {CircleCardActivity.class, "identify", "group-1", "type", TIMConversationType.Group},
                {CircleInfoActivity.class, "circleid", circle, "circleUUid", circleUuid},
                {CircleSettingsActvity.class, "circleid", circle, "circleuuid", circleUuid},
                {CircleSquareActivity.class},
                {CircleTextEditActivity.class, "type", 0, "circleid", circle, "circleuuid", circleUuid},
                {ClipImageActivity.class, "type", 1},
                {CommunityPeripheryImageDetailActivity.class, "uuid", image},
                {ComplainActivity.class, "ugcId", post, "type", 0, "userId", other},
                {CreateCircleActivity.class, "param_circleName", "新圈"},
                {DefaultSearchActivity.class, "circleId", circle},
                {DynamicPublishActivity.class, "mDynamicParameter", publish},
                {EditSignActivity.class, "edit", "签名"},
                {EnergyActivity.class},
                {FeedBackActivity.class},
                {FlipperInfoDetailActivity.class, "id", 1L},
                {FlipperListActivity.class, "noticeInfo", notice},
                {FollowCircleActivity.class, "userid", me},
                {ForgetPwdActivity.class},
                {IntegralActivity.class},
                {IntegralDetailsListActivity.class},
                {IntegralExchangeActivity.class},
                {IntegralExchangeDetailedRulesActivity.class},
                {IntegralRecordListActivity.class},
                {InvitationActivity.class, "enterState", "register"},
                {LikeDislikeActivity.class, "pozition", 0},
                {LoginActivity.class},
                {MainActivity.class},
                {ManagerSetActivity.class, "circleid", circle},
                {MarkUserActivity.class},
                {MarkUserOptionsActiviity.class, "targetId", other, "markType", 3},
                {MediaDetailActivity.class, "ugcId", video, "periphertype", 1},
                {MyArticlePageActivity.class},
                {MyCollectActivity.class},
                {MyDraftActivity.class},
                {MyDynamicActivity.class},
                {MyFollowActivity.class, "position", 0},
                {MyLevelActivity.class},
                {MyWalletActivity.class},
                {MyWalletApplyActivity.class, "getForwardBalance", "12.5"},
                {MyWalletBalanceActivity.class},
                {MyWalletRecordActivity.class},
                {MyWalletTradingRecordActivity.class},
                {PersonalInfoSettingsActivity.class},
                {PostActiveActivity.class, "mDynamicParameter", publish},
                {PostDetailActivity.class, "id", post},
                {PublishArticleActivity.class},
                {PublishLongTextActivity.class, "mDynamicParameter", publish},
                {PublishNoticeActivity.class, "circleId", circle},
                {QRcodeLoginActivity.class, "param", server.newWebLogin()},
                {RegisterActivity.class, "invitationCode", "X"},
                {ResponseMSGActivity.class, "type", "snsPingLun"},
                {RichDocumentActivity.class, "mDynamicParameter", publish},
                {RightsAndDutysActivity.class, "type", "1"},
                {ScanActivity.class},
                {SchedulingActivity.class, "mDynamicParameter", publish},
                {SelectVoteActivity.class, "id", vote},
                {SettingsActivity.class},
                {ShareDynamicActivity.class, "mDynamicInfo", shared, "circleInfo", into},
                {ShieldingActivity.class, "circleid", circle, "circleuuid", circleUuid},
                {TaskCenterActivity.class},
                {UGCPreviewActivity.class, "param", "preview/" + edit},
                {UserGuideActivity.class},
                {UserInfoActivity.class, "userid", other},
                {VoteActivity.class, "mDynamicParameter", publish},
                {WebViewActivity.class, "url", server.url() + "files/none", "title", "网页"},
                {WelcomeActivity.class},
                {WithDrawApplyProgressActivity.class, "from", "wallet", "type", 1, "amount", 10.0, "account", "alipay@example.com"},
                {WithDrawCashActivity.class, "balance", 100.0},
                {DialogCircle.class, "circleId", in},
                {WXEntryActivity.class},
                {ChatActivity.class, "identify", "x", "type", TIMConversationType.C2C},
                {PictureSelectorActivity.class},
                {com.eshare.eshare.ImagePagerActivity.class},
                {fm.video.videoplayer.FullScreenActivity.class},
                {MultiImageSelectorActivity.class},
                {DoingContentActivity.class, "id", event},
                {MyActiveActivity.class},
                {StarListActivity.class, "mDynamicParameter", publish},
                {CreateStarInfoActivity.class, "circleId", circle},
                {EditStarInfoActivity.class, "info", "简介"},
                {BindStarAccountActivity.class, "circleId", circle},
                {StarInfoDetailActivity.class, "id", "1"},
        };
        // The splash hands on to the main screen; the device pickers hand back at once what the phone holds: no image.
        Map<Class<?>, String> finishing = Map.of(WelcomeActivity.class, "finishing, opening MainActivity",
                PictureSelectorActivity.class, "finishing, result 0", MultiImageSelectorActivity.class, "finishing, result 0");
        // Failures are collected so that every screen runs, and a single assertion at the end
        // lists them all.
        List<String> failures = new ArrayList<>();
        // Holds class names in sorted order, to match against the manifest's names.
        Set<String> opened = new TreeSet<>();
        for (Object[] row : screens) {
            @SuppressWarnings("unchecked") Class<? extends Activity> type = (Class<? extends Activity>) row[0];
            opened.add(type.getName());
            try {
                // open gives null for a screen left resumed. Screens absent from finishing map to
                // null too, so Objects.equals accepts them only when the result is null.
                String state = open(type, extras(row));
                if (!Objects.equals(state, finishing.get(type))) failures.add(type.getSimpleName() + ": " + state);
            } catch (Throwable e) {
                // Unwraps to the innermost cause, which names the actual error.
                Throwable root = e;
                while (root.getCause() != null) root = root.getCause();
                // Reports the first frame in the app's own packages, so the message points at app
                // code rather than framework code. It stays null and prints as "null" when no such
                // frame exists.
                StackTraceElement at = null;
                for (StackTraceElement s : root.getStackTrace()) {
                    if (s.getClassName().startsWith("com.zaldenia") || s.getClassName().startsWith("net.eldazo")) {
                        at = s;
                        break;
                    }
                }
                failures.add(type.getSimpleName() + ": " + root + " at " + at);
            }
        }
        // Every screen the manifest declares is opened above (an alias through the screen it names).
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // GET_ACTIVITIES fills activities with every activity declared for the package.
        for (ActivityInfo info : pm.getPackageInfo("com.zaldenia.uzan", PackageManager.GET_ACTIVITIES).activities) {
            // An alias declares targetActivity, so it counts as opened when its target was opened.
            String name = info.targetActivity != null ? info.targetActivity : info.name;
            if (!opened.contains(name)) failures.add(name + ": declared, not opened");
        }
        // Comparing against an empty list makes the assertion message print every failure at once.
        assertEquals(new ArrayList<String>(), failures);
    }

    /** The fragments and dialogs nothing builds attach to their hosts and show their layouts. */
    @Test
    public void unbuiltPartsShow() {
        MainActivity main = openApp();
        // These fragments are constructed here directly; OtherImgFragment gets the image name it
        // shows.
        Fragment[] pages = {new DynamicRankingListFragment(), new MainCommunityFragment(), new MainMessageFragment(),
                new MainMineFragment(), new OtherImgFragment("fragment_5.png")};
        for (Fragment page : pages) {
            // commitNow runs the transaction synchronously, so the resumed state and view can be
            // checked straight after.
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            assertTrue(page.getClass().getSimpleName(), page.isResumed() && page.getView() != null);
        }
        // The last guide image carries the logout bar.
        assertTrue(texts(pages[4].getView()).contains("退出登录"));
        SettingsActivity settings = start(SettingsActivity.class, new Intent());
        // The certification form is built with its host activity passed into newInstance.
        Fragment form = CertificationComInfoFragment.newInstance(settings);
        settings.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        assertNotNull(form.getView().findViewById(R.id.certification_info_number));
        PublishArticleActivity editor = start(PublishArticleActivity.class, new Intent());
        // These panels are platform fragments (android.app.Fragment), so they go through
        // getFragmentManager and not the support manager.
        for (android.app.Fragment panel : new android.app.Fragment[]{new PublishContextSettingFragment(), new PublishContextStyleFragment()}) {
            editor.getFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
            assertTrue(panel.getClass().getSimpleName(), panel.isResumed() && panel.getView() != null);
        }

        DialogPublish publish = DialogPublish.getInstance(0);
        List<String> chosen = new ArrayList<>();
        // The listener collects every label the dialog reports.
        publish.setListener(chosen::add);
        publish.show(main.getSupportFragmentManager());
        // Lets the main looper run so the dialog's view exists before it is read.
        idle();
        assertTrue(texts(publish.getView()).containsAll(List.of("拍照", "相册", "短文", "文章", "投票")));
        // Tapping the vote entry must report exactly "投票" and dismiss the dialog, which is why
        // isAdded is false afterwards.
        click(publish.getView().findViewById(R.id.voteLayout));
        assertEquals(List.of("投票"), chosen);
        assertFalse(publish.isAdded());
        // A plain dialog, shown on the main screen as host.
        NotInterestedDialog reasons = new NotInterestedDialog(main);
        reasons.show();
        idle();
        assertTrue(reasons.isShowing() && reasons.findViewById(R.id.notInterestedRecView).isShown());
    }

    /**
     * Pairs are read from index 1, so a row with an even length would fail on row[i + 1]. Types
     * not listed fall to putSerializable; the enum extras take this path, since enums are
     * Serializable. Parcelable is tested first, so a value that is both goes in as Parcelable.
     */
    private static Intent extras(Object[] row) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        for (int i = 1; i < row.length; i += 2) {
            String k = (String) row[i];
            Object v = row[i + 1];
            if (v instanceof String) b.putString(k, (String) v);
            else if (v instanceof Integer) b.putInt(k, (Integer) v);
            else if (v instanceof Long) b.putLong(k, (Long) v);
            else if (v instanceof Double) b.putDouble(k, (Double) v);
            else if (v instanceof Boolean) b.putBoolean(k, (Boolean) v);
            else if (v instanceof Parcelable) b.putParcelable(k, (Parcelable) v);
            else b.putSerializable(k, (Serializable) v);
        }
        // A row with no pairs leaves the intent without extras, as when a screen is launched
        // plain.
        if (row.length > 1) intent.putExtras(b);
        return intent;
    }

    /**
     * Opens the screen and looks at it as a user would, until nothing has come in (answers from other threads) for
     * three seconds, so that the work each answer sets off is done; then goes back. Null when it was up, else what
     * it did.
     */
    private static String open(Class<? extends Activity> type, Intent intent) throws InterruptedException {
        // Sets the component so the intent the screen reads names its own class.
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), type));
        // setup takes the screen through create, start, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity screen = controller.get();
        // Each round sleeps 10 ms. quiet counts rounds in a row with an idle main looper, and any
        // busy round resets it to 0. The loop ends after 60 quiet rounds or 300 rounds in total;
        // for example, if the looper stays idle from round 10 on, it ends after round 69.
        for (int quiet = 0, i = 0; quiet < 60 && i < 300; i++) {
            Thread.sleep(10);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            ContentJobsTest.later(50);
        }
        // The lifecycle monitor reports which stage the screen is in now.
        Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(screen);
        Intent next = peekScreen(screen);
        // A screen not finishing gives null when resumed, else its stage name (for example
        // "PAUSED"). A finishing screen that started another gives "finishing, opening" plus the
        // simple name, because the greedy regex strips everything up to the last dot. Otherwise it
        // gives its result code.
        String state = !screen.isFinishing() ? (stage != Stage.RESUMED ? "" + stage : null) : next != null
                ? "finishing, opening " + next.getComponent().getClassName().replaceFirst(".*\\.", "")
                : "finishing, result " + shadowOf(screen).getResultCode();
        // Robolectric keeps one list of started screens for the whole app: emptied for the next screen.
        while (shadowOf(screen).getNextStartedActivity() != null) {
        }
        // A screen that already destroyed itself is not driven through the lifecycle again.
        if (!screen.isDestroyed()) controller.pause().stop().destroy();
        idle();
        return state;
    }
}
