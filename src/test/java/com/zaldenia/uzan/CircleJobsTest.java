/*
 * Drives the app's circle features end to end in Robolectric: discovery, creation, a circle's
 * home, information and owner applications, administration, pinning, shielding, notices, feedback,
 * group chat and role rules. Each test first seeds accounts, circles, posts and roles with direct
 * backend requests (postAs, post, server), then opens screens, clicks views and waits on
 * conditions until the expected texts or toasts show. Some tests end by reading the backend again,
 * so a change is checked both on screen and where it is stored. The static helpers at the end are
 * shared by the tests: circle and uuidOf parse ids from response bodies, while at and item scroll
 * a RecyclerView to a row and read its texts.
 */
package com.zaldenia.uzan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;
import com.zaldenia.uzan.activity.ACommunityActivity;
import com.zaldenia.uzan.activity.ACommunityFeedBackActivity;
import com.zaldenia.uzan.activity.ApplyForCircleOwnerActivity;
import com.zaldenia.uzan.activity.CircelSquareSearchActivity;
import com.zaldenia.uzan.activity.CircleInfoActivity;
import com.zaldenia.uzan.activity.CircleSettingsActvity;
import com.zaldenia.uzan.activity.CircleSquareActivity;
import com.zaldenia.uzan.activity.CircleTextEditActivity;
import com.zaldenia.uzan.activity.CreateCircleActivity;
import com.zaldenia.uzan.activity.DefaultSearchActivity;
import com.zaldenia.uzan.activity.FlipperInfoDetailActivity;
import com.zaldenia.uzan.activity.FlipperListActivity;
import com.zaldenia.uzan.activity.FollowCircleActivity;
import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.activity.ManagerSetActivity;
import com.zaldenia.uzan.activity.PostDetailActivity;
import com.zaldenia.uzan.activity.PublishNoticeActivity;
import com.zaldenia.uzan.activity.RightsAndDutysActivity;
import com.zaldenia.uzan.activity.SettingsActivity;
import com.zaldenia.uzan.activity.ShieldingActivity;
import com.zaldenia.uzan.fragment.CircleMainFragment;
import com.zaldenia.uzan.fragment.SearchCircleFragment;
import com.zaldenia.uzan.tencentIm.timchat.ui.ChatActivity;

import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.zaldenia.uzan.ContentJobsTest.pause;
import static com.zaldenia.uzan.ContentJobsTest.publish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle jobs. */
public class CircleJobsTest extends AppTest {

    /**
     * A visitor sees the recommended circles and cannot follow. A logged-in user follows two,
     * finds circles by type in the square and by name in its search, then sees and searches the
     * followed list.
     */
    @Test
    public void browseAndDiscoverCircles() {
        // Only the viewer's id is kept, because followed needs it; the second account only owns
        // the seeded circles.
        long viewerId = createAccount("13900060001", "secret1");
        createAccount("13900060002", "secret1");
        String owner = sessionOf("13900060002", "secret1");
        // The types chosen here drive the square's checks: the two type-1 circles share the first
        // type's page and the type-2 circle appears only on the second page.
        circle(owner, "街拍摄影圈", 1);
        circle(owner, "胶片摄影圈", 1);
        circle(owner, "老电影圈", 2);

        // Logged out, the circles tab recommends circles; following one asks to log in first.
        MainActivity main = openApp();
        click(main.findViewById(R.id.btmMenuCommunity));
        RecyclerView tab = main.findViewById(R.id.circlemain_recyclerview);
        // recommended stays null until row 4 of the tab exists and shows the name. Waiting for all
        // three names means every later followButton call has a row to work on.
        waitUntil("the recommended circles", () -> recommended(tab, "街拍摄影圈") != null
                && recommended(tab, "胶片摄影圈") != null && recommended(tab, "老电影圈") != null);
        // followButton dereferences recommended's row without a null check, so it is only called
        // after a wait has seen that row.
        click(followButton(tab, "老电影圈"));
        waitUntil("the refusal", () -> "请先登录".equals(lastToast()));

        // Logged in: following two circles from the recommendations.
        main = login(main, "13900060001", "secret1");
        click(main.findViewById(R.id.btmMenuCommunity));
        RecyclerView circles = main.findViewById(R.id.circlemain_recyclerview);
        waitUntil("the recommended circles", () -> recommended(circles, "老电影圈") != null);
        // at scrolls position 0 into view and idles first; without it findViewByPosition(0) on the
        // next line can return null and the chain would throw.
        at(circles, 0);
        // With no circles followed yet, the first row shows the nofollowcircle view, which is
        // later clicked to reach the square.
        assertEquals(View.VISIBLE, circles.getLayoutManager().findViewByPosition(0).findViewById(R.id.nofollowcircle).getVisibility());
        click(followButton(circles, "老电影圈"));
        pause();
        click(followButton(circles, "街拍摄影圈"));
        // followed returns the whole response body, so contains matches a circle name anywhere in
        // it. Both follows are awaited together because the two requests may finish in either
        // order.
        waitUntil("the follows", () -> followed(viewerId).contains("老电影圈") && followed(viewerId).contains("街拍摄影圈"));

        // The square lists circles by type, the first type first; its search finds circles by name.
        at(circles, 0);
        // Row 0 is scrolled into view again just before, since the follows can rebuild the list
        // and leave the row detached.
        click(circles.getLayoutManager().findViewByPosition(0).findViewById(R.id.nofollowcircle));
        CircleSquareActivity square = next(main, CircleSquareActivity.class);
        RecyclerView types = square.findViewById(R.id.recyclerViewleft), byType = square.findViewById(R.id.recyclerViewright);
        waitUntil("the photography circles", () -> item(byType, "街拍摄影圈") != null && item(byType, "胶片摄影圈") != null);
        // texts yields a list of whole strings, so contains needs an exact match. The next check
        // for the plain follow label therefore does not match a row that only shows the followed
        // label.
        assertTrue(texts(item(byType, "街拍摄影圈")).contains("已关注"));
        assertTrue(texts(item(byType, "胶片摄影圈")).contains("关注"));
        assertNull(item(byType, "老电影圈"));
        // The left list's second row is the second circle type, so clicking it swaps the right
        // list to the type-2 circles and drops the type-1 ones.
        click(types.getLayoutManager().findViewByPosition(1));
        waitUntil("the film circles", () -> item(byType, "老电影圈") != null && item(byType, "街拍摄影圈") == null);
        click(square.findViewById(R.id.search));
        CircelSquareSearchActivity search = next(square, CircelSquareSearchActivity.class);
        RecyclerView found = search.findViewById(R.id.recyclerViewright);
        // Scrolled to its end, the list loads more: that page is in before the search is sent, and the search's
        // answer (one circle) is awaited without scrolling, which would load more of the unfiltered list.
        waitUntil("every circle", () -> item(found, "街拍摄影圈") != null && item(found, "老电影圈") != null
                && !(boolean) field(search.findViewById(R.id.refreshlayout), "loading"));
        ((EditText) search.findViewById(R.id.search)).setText("胶片");
        ((EditText) search.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The search answer replaces the right list's contents, so a count of exactly one shows
        // the unfiltered rows are gone and not just pushed down.
        waitUntil("the search", () -> found.getAdapter().getItemCount() == 1);
        assertNotNull(item(found, "胶片摄影圈"));

        // Back on the tab, the followed circles are counted; "see all" lists them and searches circles.
        MainActivity again = openApp();
        click(again.findViewById(R.id.btmMenuCommunity));
        RecyclerView mine = again.findViewById(R.id.circlemain_recyclerview);
        // The count label reads two because exactly two circles were followed above; the third
        // seeded circle is not in the row.
        waitUntil("the followed circles", () -> at(mine, 0).containsAll(Arrays.asList("共2个圈子", "老电影圈", "街拍摄影圈")));
        click(mine.getLayoutManager().findViewByPosition(0).findViewById(R.id.circlemain_seeall));
        FollowCircleActivity all = next(again, FollowCircleActivity.class);
        RecyclerView list = all.findViewById(R.id.recyclerViewright);
        waitUntil("the followed list", () -> texts(list).containsAll(Arrays.asList("老电影圈", "街拍摄影圈")));
        // The followed list holds only followed circles, so the unfollowed photography circle must
        // be absent before any search.
        assertFalse(texts(list).contains("胶片摄影圈"));
        ((EditText) all.findViewById(R.id.search)).setText("摄影");
        ((EditText) all.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // After the search the list holds search results, so it gains the unfollowed circle whose
        // name has the search term and loses the film circle whose name lacks it.
        waitUntil("the search", () -> item(list, "胶片摄影圈") != null && item(list, "老电影圈") == null);

        // Following a found circle marks its own row.
        assertTrue(texts(item(list, "街拍摄影圈")).contains("已关注"));
        pause();
        // The follow button is looked up inside the found row, so only that circle is followed.
        click(item(list, "胶片摄影圈").findViewById(R.id.circlemain_dofollow));
        waitUntil("the follow", () -> texts(item(list, "胶片摄影圈")).contains("已关注"));
        // The other matched row keeps its followed label, which shows the follow updated one row
        // and did not redraw every row from a stale state.
        assertTrue(texts(item(list, "街拍摄影圈")).contains("已关注"));
        // The backend check confirms the tap reached the server and did not only change the label.
        assertTrue(followed(viewerId).contains("胶片摄影圈"));
    }

    /**
     * A search with no matching circle offers to create one under the typed name. The form checks
     * the type, the reasons and the name's uniqueness before the new circle shows as the user's
     * own.
     */
    @Test
    public void createCircle() {
        long userId = createAccount("13900060011", "secret1");
        // A circle of the user's own already exists, so the duplicate-name refusal can be tested
        // and the tab later counts two circles.
        circle(sessionOf("13900060011", "secret1"), "手作皮具圈", 5);
        MainActivity main = login(openApp(), "13900060011", "secret1");

        // Searching circles for a name no circle has offers to create it.
        click(main.findViewById(R.id.btmMenuCommunity));
        // shown searches the fragment tree for the visible CircleMainFragment, because the search
        // icon lives in that fragment's view and not directly in the activity's layout.
        click(shown(main.getSupportFragmentManager(), CircleMainFragment.class).findViewById(R.id.mainDynamicSearchImg));
        DefaultSearchActivity search = next(main, DefaultSearchActivity.class);
        EditText words = search.findViewById(R.id.searchEdit);
        words.setText("手作陶艺");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The tab indicator appears only once results are shown, so its presence marks the end of
        // the search.
        waitUntil("the results", () -> search.findViewById(R.id.tabIndicator) != null);
        ContentJobsTest.tab(search.findViewById(R.id.tabIndicator), "圈子");
        waitUntil("the circles", () -> shown(search.getSupportFragmentManager(), SearchCircleFragment.class) != null);
        TextView create = shown(search.getSupportFragmentManager(), SearchCircleFragment.class).findViewById(R.id.createCircleTv);
        waitUntil("the offer", () -> create.getVisibility() == View.VISIBLE);
        // The offer's label embeds the typed words between a leading "+" and the circle suffix, so
        // it tracks the search text exactly.
        assertEquals("+ 创建 手作陶艺 圈子", create.getText().toString());
        pause();
        click(create);
        CreateCircleActivity form = next(search, CreateCircleActivity.class);
        assertEquals("手作陶艺", ((TextView) form.findViewById(R.id.createcircle_name)).getText().toString());

        // The type comes from the circle types; a request without reasons is not sent.
        click(form.findViewById(R.id.createcircle_column));
        // The type dialog is awaited because the types list is loaded before the dialog shows;
        // choosing an entry earlier would find nothing.
        waitUntil("the types", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ContentJobsTest.choose("美食");
        ContentJobsTest.choose("确定");
        assertEquals("美食", ((TextView) form.findViewById(R.id.createcircle_column)).getText().toString());
        click(form.findViewById(R.id.createcircle_doapply));
        // The toast is checked right after the click with no wait, because the empty-reasons check
        // runs before any request is sent.
        assertEquals("申请理由不能为空！", lastToast());
        ((EditText) form.findViewById(R.id.createcircle_reasons)).setText("陶艺爱好者交流作品");
        // A name another circle has is refused, and the form stays open with what was typed.
        ((TextView) form.findViewById(R.id.createcircle_name)).setText("手作皮具圈");
        // The name is changed to the existing circle's name while the reasons stay filled, so the
        // only ground for refusal is the duplicate name.
        click(form.findViewById(R.id.createcircle_doapply));
        waitUntil("the refusal", () -> "圈子名称已存在".equals(lastToast()));
        // The form stays open after the refusal, so the typed reasons survive and the next submit
        // only needs the name restored.
        assertFalse(form.isFinishing());
        ((TextView) form.findViewById(R.id.createcircle_name)).setText("手作陶艺");
        click(form.findViewById(R.id.createcircle_doapply));
        // Finishing the form is the success signal; any refusal would keep the activity alive and
        // the wait would time out.
        waitUntil("the circle", () -> form.isFinishing());

        // The circle is the user's: the circles tab lists it beside the other one, of its type.
        String mine = postAs(sessionOf("13900060011", "secret1"), "api/v1/circle/getFollowCircleList", "userId", "" + userId,
                "pageNum", "1", "pageSize", "10");
        // Each [^}]* keeps the match inside one JSON object, so the name, industry type 5 (the one
        // picked in the dialog) and role 2 must all belong to the same entry.
        assertTrue(mine, mine.matches(".*\"circleName\":\"手作陶艺\",[^}]*\"circleIndustryType\":5,[^}]*\"circleRole\":2.*"));
        MainActivity again = openApp();
        click(again.findViewById(R.id.btmMenuCommunity));
        RecyclerView tab = again.findViewById(R.id.circlemain_recyclerview);
        // A fresh main screen reloads the tab, whose first row now counts the two circles and
        // names both.
        waitUntil("my circles", () -> at(tab, 0).containsAll(Arrays.asList("共2个圈子", "手作陶艺", "手作皮具圈")));
    }

    /**
     * Covers a circle's home: the post order for visitors, joining and leaving, the publish window
     * by role, sorting by likes, and the periphery columns.
     */
    @Test
    public void useCircleHome() {
        createAccount("13900060021", "secret1");
        long viewerId = createAccount("13900060022", "secret1");
        String owner = sessionOf("13900060021", "secret1");
        long circle = circle(owner, "周末骑行圈", 4);
        // One file on the test server serves as the media of every seeded post and as the video's
        // cover.
        String in = "" + circle, file = server.url() + "files/ride.jpg";
        // circumType 2 puts these two posts in the pictures column, and circumType 1 below puts
        // the video in the videos column; the periphery checks rely on this split.
        publish(owner, "ugcType", "4", "circumType", "2", "content", "沿途风景一", "fileUuid", file, "circleIds", in);
        publish(owner, "ugcType", "4", "circumType", "2", "content", "沿途风景二", "fileUuid", file, "circleIds", in);
        publish(owner, "ugcType", "4", "circumType", "1", "content", "骑行视频", "fileUuid", file, "fileCoverUuid", file, "circleIds", in);
        // The first titled post's id is kept so it can be liked, which makes it top the likes sort
        // even though it is older.
        String first = publish(owner, "title", "骑行一", "content", "第一次骑行", "circleIds", in);
        publish(owner, "title", "骑行二", "content", "第二次骑行", "circleIds", in);
        postAs(owner, "api/v1/operation/", "recodIdentifier", first, "expendEnergy", "false", "operatorType", "THUMBAUP",
                "contextType", "DYNAMIC", "targetUserId", "0");

        // A visitor sees the circle's posts, newest first, and is asked to log in to join.
        MainActivity main = openApp();
        ACommunityActivity home = openRecommended(main, "周末骑行圈");
        RecyclerView all = ((Fragment) field(home, "communityALLFragment")).getView().findViewById(R.id.recycler);
        // Position 0 of the all-posts list is a head row, so posts start at 1; the newer titled
        // post sits at 1 and the older at 2, newest first.
        waitUntil("the posts", () -> at(all, 1).contains("骑行二") && at(all, 2).contains("骑行一"));
        assertEquals("周末骑行圈", ((TextView) home.findViewById(R.id.communityNavTitle)).getText().toString());
        click(home.findViewById(R.id.dofollow));
        // Checked right after the click with no wait, because for a visitor the login prompt comes
        // without a request.
        assertEquals("请先登陆！", lastToast());

        // A user joins, leaves from the menu, and joins again; only members may publish.
        main = login(main, "13900060022", "secret1");
        ACommunityActivity circleHome = openRecommended(main, "周末骑行圈");
        waitUntil("the circle", () -> circleHome.findViewById(R.id.dofollow).getVisibility() == View.VISIBLE);
        // Before joining the publish "+" is hidden and only the follow button shows; joining swaps
        // the two.
        assertEquals(View.GONE, circleHome.findViewById(R.id.aCommunityAddClickRL).getVisibility());
        click(circleHome.findViewById(R.id.dofollow));
        waitUntil("the join", () -> circleHome.findViewById(R.id.aCommunityAddClickRL).getVisibility() == View.VISIBLE);
        // The backend check confirms the join was stored, not just reflected in the buttons.
        assertTrue(followed(viewerId).contains("周末骑行圈"));
        pause();
        click(circleHome.findViewById(R.id.aCommunityNavRight1MenuIV));
        ContentJobsTest.choose("取消关注");
        // Leaving through the menu brings the follow button back, and the next check confirms the
        // backend dropped the follow.
        waitUntil("the leave", () -> circleHome.findViewById(R.id.dofollow).getVisibility() == View.VISIBLE);
        assertFalse(followed(viewerId).contains("周末骑行圈"));
        click(circleHome.findViewById(R.id.dofollow));
        waitUntil("the join", () -> circleHome.findViewById(R.id.aCommunityAddClickRL).getVisibility() == View.VISIBLE);
        click(circleHome.findViewById(R.id.aCommunityAddClickRL));
        // A plain member's publish window has a single page; the manager case later expects two.
        assertEquals(1, publishPages(circleHome).getAdapter().getCount());

        // Sorted by likes, the liked post comes first.
        RecyclerView posts = ((Fragment) field(circleHome, "communityALLFragment")).getView().findViewById(R.id.recycler);
        click(circleHome.findViewById(R.id.sortLayout));
        ContentJobsTest.choose("点赞最多");
        // After sorting by likes the liked older post takes position 1, just below the head row.
        waitUntil("the sorted posts", () -> at(posts, 1).contains("骑行一"));
        assertEquals("点赞最多", ((TextView) circleHome.findViewById(R.id.sortDescribe)).getText().toString());

        // The periphery tab keeps the pictures and the videos apart.
        ContentJobsTest.tab(circleHome.findViewById(R.id.aCommunityTabPager), "周边");
        // The periphery fragment's column list is read directly; its first two entries are the
        // pictures and videos columns, the rest are opened in the loop below.
        List<?> columns = (List<?>) field(field(circleHome, "communityPeripheryFragment"), "peripheryList");
        View pictures = ((Fragment) columns.get(0)).getView(), videos = ((Fragment) columns.get(1)).getView();
        waitUntil("the pictures", () -> texts(pictures).containsAll(Arrays.asList("沿途风景二", "沿途风景一")));
        waitUntil("the videos", () -> texts(videos).contains("骑行视频"));
        // Each column is checked for the other's post, so a column that shows every post would
        // fail.
        assertFalse(texts(pictures).contains("骑行视频"));
        assertFalse(texts(videos).contains("沿途风景一"));
        // The other columns (clips, plans, stars) open too.
        ViewPager columnPages = ((Fragment) field(circleHome, "communityPeripheryFragment")).getView()
                .findViewById(R.id.peripheryViewPager);
        // Columns from index 2 on are only paged to and idled so each one is created and loads
        // without failing; nothing in them is asserted.
        for (int i = 2; i < columns.size(); i++) {
            columnPages.setCurrentItem(i);
            idle();
        }

        // Made a manager (on the owner's phone), the user's "+" adds the circle's manager page.
        answered();
        // Role 1 is set on the backend with the owner's session, so the user's app only learns of
        // it after the circle is opened again.
        postAs(owner, "api/v1/circle/updateCircleSubscriber", "circleId", in, "userId", "" + viewerId, "userRole", "1");
        // The circle is opened from the user's own circles, since after joining it is listed
        // there; a fresh main screen makes the tab reload.
        ACommunityActivity managed = openMine(openApp(), "周末骑行圈");
        waitUntil("the circle", () -> managed.findViewById(R.id.aCommunityAddClickRL).getVisibility() == View.VISIBLE);
        click(managed.findViewById(R.id.aCommunityAddClickRL));
        ViewPager pages = publishPages(managed);
        // As a manager the publish window gains a second page, the circle's manager page, whose
        // labels are checked after paging to it.
        assertEquals(2, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        idle();
        assertTrue(texts(pages).containsAll(Arrays.asList("活动", "图片", "视频", "明星")));
    }

    /**
     * A user joins an ownerless circle, reads its information and duties, and applies to own it.
     * The application goes through real-name certification and review, the application form, and
     * the operator's approval.
     */
    @Test
    public void readCircleInfoAndApplyToOwn() {
        long userId = createAccount("13900060031", "secret1");
        // server.openCircle makes a circle with no owner, which is what the information's owner
        // row expects.
        long circle = server.openCircle("古典吉他圈", 3);
        createAccount("13900060032", "secret1");
        // Another account follows first, so once the user joins the follower count reads two.
        postAs(sessionOf("13900060032", "secret1"), "api/v1/operation/follow", "targetId", "" + circle, "type", "CIRCLE");
        MainActivity main = login(openApp(), "13900060031", "secret1");
        ACommunityActivity home = openRecommended(main, "古典吉他圈");
        waitUntil("the circle", () -> home.findViewById(R.id.dofollow).getVisibility() == View.VISIBLE);
        click(home.findViewById(R.id.dofollow));
        waitUntil("the join", () -> home.findViewById(R.id.aCommunityAddClickRL).getVisibility() == View.VISIBLE);

        // The circle's information: its followers, no owner yet, no managers, and what managers owe.
        pause();
        click(home.findViewById(R.id.aCommunityNavRight1MenuIV));
        ContentJobsTest.choose("圈子资料");
        CircleInfoActivity info = next(home, CircleInfoActivity.class);
        RecyclerView rows = info.findViewById(R.id.circleinfo_rv);
        // Row 0 holds the name and follower count; row 3 is the owner row and row 4 the managers
        // row, as the later checks use them.
        waitUntil("the information", () -> at(rows, 0).containsAll(Arrays.asList("古典吉他圈", "2人关注")));
        assertTrue(at(rows, 3).containsAll(Arrays.asList("暂无圈主", "申请圈主")));
        at(rows, 4);
        // at(rows, 4) just before scrolls that row into view, so findViewByPosition(4) finds it to
        // click its see-all.
        click(rows.getLayoutManager().findViewByPosition(4).findViewById(R.id.circlemain_seeall));
        RightsAndDutysActivity duties = next(info, RightsAndDutysActivity.class);
        waitUntil("the duties", () -> texts(duties).containsAll(Arrays.asList("管理员的权利与义务", "义务",
                "协助圈主维护圈子秩序\n及时处理成员的举报\n遵守平台规则，不发布违规信息\n")));

        // Applying needs a verified name: first the way to certification, then the wait for its review.
        View apply = ownerRow(rows).findViewById(R.id.setmanager);
        pause();
        click(apply);
        waitUntil("the question", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("尚未实名认证,去实名认证"));
        ContentJobsTest.choose("进入");
        // The certification answer opens settings with isRealName set to 1; the default 0 would
        // show the extra was missing.
        assertEquals(1, next(info, SettingsActivity.class).getIntent().getIntExtra("isRealName", 0));
        answered();
        // The certification is submitted but not approved, so the next apply only reports that the
        // review is pending.
        postAs(sessionOf("13900060031", "secret1"), "api/v1/user/personalAuthentication", "userId", "" + userId, "realName", "林一",
                "idCardNo", "110101199001011234", "idCardFacePhoto", "face", "idCardOppositePhoto", "back", "mobilePhone", "13900060031",
                "authenTypeEnum", "0");
        pause();
        click(apply);
        waitUntil("the review", () -> "认证审核中".equals(lastToast()));
        answered();
        // After the operator approves the certification, the same button opens the application
        // form.
        server.approveCertification(userId);

        // Verified, the user applies; a request without reasons is not sent.
        pause();
        click(apply);
        // peekScreen gives the Intent info started, and stays null until the click has gone
        // through, so next is not called too early.
        waitUntil("the form", () -> peekScreen(info) != null);
        ApplyForCircleOwnerActivity form = next(info, ApplyForCircleOwnerActivity.class);
        click(form.findViewById(R.id.save));
        // Checked right after the click, because an empty reason is refused before any request is
        // sent.
        assertEquals("请填写申请理由", lastToast());
        ((EditText) form.findViewById(R.id.sign)).setText("弹了十年古典吉他，愿意维护圈子");
        // The counter is the typed length over the 800 limit: the reason is 15 characters long,
        // punctuation included, hence 15/800.
        assertEquals("15/800", ((TextView) form.findViewById(R.id.count)).getText().toString());
        click(form.findViewById(R.id.save));
        waitUntil("the application", () -> form.isFinishing());
        assertEquals("申请成功！", lastToast());

        // The information shows the application waiting; once the operator approves it, the user owns the circle.
        CircleInfoActivity waiting = reopenInfo(home);
        RecyclerView waitingRows = waiting.findViewById(R.id.circleinfo_rv);
        waitUntil("the waiting application", () -> at(waitingRows, 3).contains("圈主申请审核中"));
        answered();
        // Operator approval turns the pending application into ownership; the information is
        // opened again so row 3 reloads with the owner's name, circle age and level.
        server.approveCircleMaster(circle);
        CircleInfoActivity owned = reopenInfo(home);
        RecyclerView ownedRows = owned.findViewById(R.id.circleinfo_rv);
        waitUntil("the owner", () -> at(ownedRows, 3).containsAll(Arrays.asList("用户0031", "圈龄0年", "V1")));
        click(ownerRow(ownedRows).findViewById(R.id.circlemain_seeall));
        RightsAndDutysActivity rights = next(owned, RightsAndDutysActivity.class);
        waitUntil("the owner's rights", () -> texts(rights).containsAll(Arrays.asList("圈主的权利与义务", "权利",
                "设置和撤销圈子管理员\n发布和编辑圈子公告\n置顶和加精圈内内容\n屏蔽违规内容和用户\n")));
        String held = information(circle);
        // The backend's circle information must name this user as the circle's owner.
        assertTrue(held, held.contains("\"circleOwner\":{\"userId\":" + userId));
    }

    /**
     * The owner sets the circle's background, introduction and rules, and names a manager; the
     * owner's own role cannot be changed.
     */
    @Test
    public void administerCircle() {
        createAccount("13900060041", "secret1");
        long runnerId = createAccount("13900060042", "secret1");
        createAccount("13900060043", "secret1");
        long circle = circle(sessionOf("13900060041", "secret1"), "城市跑团", 4);
        // Both other accounts follow, so they appear in the members list where a manager can be
        // named.
        for (String mobile : new String[]{"13900060042", "13900060043"}) {
            postAs(sessionOf(mobile, "secret1"), "api/v1/operation/follow", "targetId", "" + circle, "type", "CIRCLE");
        }
        MainActivity main = login(openApp(), "13900060041", "secret1");
        ACommunityActivity home = openMine(main, "城市跑团");
        CircleInfoActivity info = reopenInfo(home);
        // The settings button shows only for the owner or a manager, so its visibility is awaited
        // before the click.
        waitUntil("the settings", () -> info.findViewById(R.id.set).getVisibility() == View.VISIBLE);
        click(info.findViewById(R.id.set));
        CircleSettingsActvity settings = next(info, CircleSettingsActvity.class);

        // A new background picture from the gallery.
        pickPhoto(settings, R.id.personalsettings_backgroundLayout, "track.png");
        // The backend's background URL must point at the test server's files, which shows the
        // picked photo was uploaded and saved.
        waitUntil("the background", () -> information(circle).contains("\"backGroundImages\":\"" + server.url() + "files/"));

        // The introduction and the rules: saving needs some text.
        click(settings.findViewById(R.id.profile));
        CircleTextEditActivity intro = next(settings, CircleTextEditActivity.class);
        assertEquals("圈子简介", ((TextView) intro.findViewById(R.id.circlemain_title)).getText().toString());
        EditText introText = intro.findViewById(R.id.edittext);
        introText.setText("每周六早上七点环湖跑");
        // Clearing the text after typing it disables save, which shows saving needs some text;
        // typing it again enables it.
        introText.setText("");
        assertFalse(intro.findViewById(R.id.save).isEnabled());
        introText.setText("每周六早上七点环湖跑");
        click(intro.findViewById(R.id.save));
        waitUntil("the introduction", intro::isFinishing);
        click(settings.findViewById(R.id.rule));
        CircleTextEditActivity rules = next(settings, CircleTextEditActivity.class);
        assertEquals("圈子规则", ((TextView) rules.findViewById(R.id.circlemain_title)).getText().toString());
        ((EditText) rules.findViewById(R.id.edittext)).setText("只发跑步相关内容");
        click(rules.findViewById(R.id.save));
        waitUntil("the rules", rules::isFinishing);
        // Both texts are read back from the backend, which shows each editor saved to its own
        // field.
        assertTrue(information(circle).contains("\"circleAutograph\":\"每周六早上七点环湖跑\""));
        assertTrue(information(circle).contains("\"introductionRules\":\"只发跑步相关内容\""));

        // Managers: one member becomes a manager; the owner's own role can't be changed.
        CircleInfoActivity again = reopenInfo(home);
        RecyclerView rows = again.findViewById(R.id.circleinfo_rv);
        // Row 1 shows the introduction just saved and row 4 the empty managers row; both must have
        // loaded before row 4's button is clicked.
        waitUntil("the information", () -> at(rows, 1).contains("每周六早上七点环湖跑") && at(rows, 4).contains("暂无管理员"));
        click(rows.getLayoutManager().findViewByPosition(4).findViewById(R.id.setmanager));
        ManagerSetActivity managers = next(again, ManagerSetActivity.class);
        RecyclerView members = managers.findViewById(R.id.userinfo_dynamicRV);
        // The owner is listed first with the revoke label, and both followers are listed, before
        // any button is used.
        waitUntil("the members", () -> at(members, 0).containsAll(Arrays.asList("用户0041", "撤销管理员"))
                && item(members, "用户0042") != null && item(members, "用户0043") != null);
        // The button in a member's row toggles manager status; its label flips to revoke once the
        // change is made.
        click(item(members, "用户0042").findViewById(R.id.circlemain_dofollow));
        waitUntil("the manager", () -> "设置成功！".equals(lastToast()));
        assertTrue(texts(item(members, "用户0042")).contains("撤销管理员"));
        assertTrue(texts(item(members, "用户0043")).contains("设为管理员"));
        // Clicking the owner's own row is refused, and the toast is awaited because the refusal
        // comes from the request's answer.
        click(item(members, "用户0041").findViewById(R.id.circlemain_dofollow));
        waitUntil("the refusal", () -> "不能更改圈主的身份".equals(lastToast()));
        CircleInfoActivity managed = reopenInfo(home);
        RecyclerView managedRows = managed.findViewById(R.id.circleinfo_rv);
        waitUntil("the managers", () -> at(managedRows, 4).containsAll(Arrays.asList("设置管理员", "用户0042")));
        // The backend's manager list starts with the named user's id.
        assertTrue(information(circle).contains("\"manager\":[{\"userId\":" + runnerId));
    }

    /**
     * Checks the three-post pin limit, unpinning to make room, elite marks on and off, the elite
     * tab, and the pinned head of the feed.
     */
    @Test
    public void pinAndMarkElite() {
        createAccount("13900060051", "secret1");
        createAccount("13900060052", "secret1");
        String owner = sessionOf("13900060051", "secret1"), member = sessionOf("13900060052", "secret1");
        long circle = circle(owner, "家常菜圈", 5);
        String in = "" + circle;
        postAs(member, "api/v1/operation/follow", "targetId", in, "type", "CIRCLE");
        // Each of the three posts is pinned right after it is published, which fills the limit
        // before the app opens.
        for (String title : new String[]{"置顶一", "置顶二", "置顶三"}) {
            String id = publish(owner, "title", title, "content", title + "的内容", "circleIds", in);
            postAs(owner, "api/v1/circle/detail/setproperty", "circleId", in, "uuid", id, "property", "STICK");
        }
        publish(member, "title", "红烧肉做法", "content", "先焯水再炖", "circleIds", in);
        MainActivity main = login(openApp(), "13900060051", "secret1");
        ACommunityActivity home = openMine(main, "家常菜圈");
        RecyclerView posts = ((Fragment) field(home, "communityALLFragment")).getView().findViewById(R.id.recycler);
        // Row 0 is the head listing all three pinned posts, and row 1 is the member's post;
        // containsAll does not check their order.
        waitUntil("the posts", () -> at(posts, 0).containsAll(Arrays.asList("置顶三的内容", "置顶二的内容", "置顶一的内容"))
                && at(posts, 1).contains("红烧肉做法"));

        // Three posts are pinned already: a fourth is refused; marking it elite works.
        PostDetailActivity braise = openPost(home, posts, 1, "红烧肉做法");
        // With three posts pinned, the fourth pin is refused, while the elite mark below has no
        // such limit here.
        manage(braise, "置顶");
        waitUntil("the refusal", () -> "最多置顶3条内容".equals(lastToast()));
        manage(braise, "设为精华");
        waitUntil("the elite mark", () -> "已设为精华".equals(lastToast()));
        // Going back returns to the circle's home, whose list positions the next openPost calls
        // use.
        braise.onBackPressed();

        // Unpinning one makes room; the menu follows each change.
        PostDetailActivity third = openPost(home, posts, 2, "置顶三");
        manage(third, "取消置顶");
        waitUntil("the unpinning", () -> "已取消置顶".equals(lastToast()));
        manage(third, "设为精华");
        waitUntil("the elite mark", () -> "已设为精华".equals(lastToast()));
        third.onBackPressed();
        // Unpinning left two pinned posts, so pinning the member's post now fits under the limit
        // of three.
        PostDetailActivity again = openPost(home, posts, 1, "红烧肉做法");
        manage(again, "置顶");
        waitUntil("the pin", () -> "置顶成功".equals(lastToast()));
        // The elite mark is taken back and set again to show the menu's entry follows each change.
        manage(again, "取消精华");
        waitUntil("the elite mark taken back", () -> "已取消精华".equals(lastToast()));
        manage(again, "设为精华");
        waitUntil("the elite mark", () -> "已设为精华".equals(lastToast()));
        again.onBackPressed();

        // The elite tab (swiped to) lists the two marked posts; the circle's head lists the pinned ones.
        ((ViewPager) home.findViewById(R.id.aCommunityViewPager)).setCurrentItem(1);
        idle();
        RecyclerView elite = ((Fragment) field(home, "communityEliteFragment")).getView().findViewById(R.id.recycler);
        // The elite list has three items: its first row plus the two marked posts, 1 + 2 = 3.
        waitUntil("the elite posts", () -> elite.getAdapter().getItemCount() == 3);
        assertTrue(at(elite, 1).contains("红烧肉做法"));
        assertTrue(at(elite, 2).contains("置顶三"));
        ACommunityActivity reopened = openMine(openApp(), "家常菜圈");
        RecyclerView top = ((Fragment) field(reopened, "communityALLFragment")).getView().findViewById(R.id.recycler);
        // A fresh home's head shows the newly pinned post's content and the two posts that stayed
        // pinned.
        waitUntil("the pinned posts", () -> at(top, 0).containsAll(Arrays.asList("先焯水再炖", "置顶二的内容", "置顶一的内容")));
        assertFalse(at(top, 0).contains("置顶三的内容"));
    }

    /**
     * Checks the circle's shield lists: shielded users and posts are listed, letting them back in
     * shows their posts again, and a shield already lifted elsewhere is refused.
     */
    @Test
    public void reviewShieldLists() {
        createAccount("13900060061", "secret1");
        long first = createAccount("13900060062", "secret1"), second = createAccount("13900060063", "secret1");
        createAccount("13900060064", "secret1");
        String owner = sessionOf("13900060061", "secret1");
        long circle = circle(owner, "数码评测圈", 4);
        String in = "" + circle;
        String[] members = {"13900060062", "13900060063", "13900060064"};
        for (String mobile : members) postAs(sessionOf(mobile, "secret1"), "api/v1/operation/follow", "targetId", in, "type", "CIRCLE");
        publish(sessionOf("13900060062", "secret1"), "title", "手机评测", "circleIds", in);
        String earphones = publish(sessionOf("13900060064", "secret1"), "title", "耳机评测", "circleIds", in);
        String camera = publish(sessionOf("13900060064", "secret1"), "title", "相机评测", "circleIds", in);
        // Type 3 shields users and type 1 shields posts; the shield helper asserts each request
        // succeeded.
        for (long user : new long[]{first, second}) shield(owner, in, "" + user, 3);
        for (String ugc : new String[]{earphones, camera}) shield(owner, in, ugc, 1);
        // The first member is shielded, so the visitor's feed leaves out their post before the app
        // is opened.
        assertFalse(feed(in).contains("手机评测"));

        MainActivity main = login(openApp(), "13900060061", "secret1");
        CircleInfoActivity info = reopenInfo(openMine(main, "数码评测圈"));
        waitUntil("the settings", () -> info.findViewById(R.id.set).getVisibility() == View.VISIBLE);
        click(info.findViewById(R.id.set));
        CircleSettingsActvity settings = next(info, CircleSettingsActvity.class);
        click(settings.findViewById(R.id.block));
        ShieldingActivity shielding = next(settings, ShieldingActivity.class);

        // The shielded users; letting one back in shows their posts in the circle again.
        RecyclerView users = shielding.shieldingUserFragment.getView().findViewById(R.id.recycler);
        waitUntil("the users", () -> users.getAdapter().getItemCount() == 2);
        // The second shielded user is listed first; the row holds their follows, fans and level,
        // and the unshield button.
        assertTrue(at(users, 0).containsAll(Arrays.asList("用户0063", "关注 0", "粉丝 0", "等级 1", "取消屏蔽")));
        assertTrue(at(users, 1).contains("用户0062"));
        // Unshielding the first member at position 1 leaves one user, and the feed check after it
        // shows their post returns.
        click(users.getLayoutManager().findViewByPosition(1).findViewById(R.id.shielding));
        waitUntil("the users left", () -> users.getAdapter().getItemCount() == 1);
        assertTrue(at(users, 0).contains("用户0063"));
        assertTrue(feed(in).contains("手机评测"));

        // The shielded posts: one was let back in on another phone meanwhile, which the list learns on a tap.
        ((ViewPager) shielding.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        RecyclerView posts = shielding.shieldingDynamicFragment.getView().findViewById(R.id.recycler);
        waitUntil("the posts", () -> posts.getAdapter().getItemCount() == 2);
        // The later shielded post, the camera review, is at position 0; the row's texts are joined
        // with toString because the title may sit inside a longer text.
        assertTrue(at(posts, 0).contains("用户0064") && at(posts, 0).toString().contains("相机评测"));
        answered();
        // The shield is lifted on the backend first, so tapping this row sends a request the
        // server refuses with the already-lifted toast.
        postAs(owner, "api/v1/cancelShield", "targetId", camera, "circleId", in, "shieldObjType", "1");
        click(posts.getLayoutManager().findViewByPosition(0).findViewById(R.id.shielding));
        waitUntil("the refusal", () -> "该屏蔽已取消".equals(lastToast()));
        // at scrolls position 1 into view so its shield button can be found.
        at(posts, 1);
        click(posts.getLayoutManager().findViewByPosition(1).findViewById(R.id.shielding));
        // The list ends empty after the second tap lets the earphones review back in; the feed
        // check confirms it shows again.
        waitUntil("no posts left", () -> posts.getAdapter().getItemCount() == 0);
        assertTrue(feed(in).contains("耳机评测"));
    }

    /**
     * Covers notices: the empty list, the title and content checks, publishing two, their order,
     * one notice's detail screen, and where members see notices.
     */
    @Test
    public void readAndPublishNotices() {
        createAccount("13900060071", "secret1");
        long readerId = createAccount("13900060072", "secret1");
        long circle = circle(sessionOf("13900060071", "secret1"), "周末读书会", 2);
        postAs(sessionOf("13900060072", "secret1"), "api/v1/operation/follow", "targetId", "" + circle, "type", "CIRCLE");
        MainActivity main = login(openApp(), "13900060071", "secret1");
        ACommunityActivity home = openMine(main, "周末读书会");
        CircleInfoActivity info = reopenInfo(home);
        RecyclerView rows = info.findViewById(R.id.circleinfo_rv);
        // Row 2 of the information is the notices row; its see-all label is awaited before
        // clicking it.
        waitUntil("the information", () -> at(rows, 2).contains("查看全部"));

        // No notices yet; the owner writes one, and a title and a content are both needed.
        click(rows.getLayoutManager().findViewByPosition(2).findViewById(R.id.circlemain_seeall));
        FlipperListActivity notices = next(info, FlipperListActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        // With no notices the list view is gone, so the empty state shows without any rows.
        waitUntil("the empty list", () -> list.getVisibility() == View.GONE);
        // writeNotice clicks publish even with empty fields, so the refusal toast can be checked
        // and the fields filled in on the same editor.
        PublishNoticeActivity publish = writeNotice(notices, "", "");
        assertEquals("请输入公告的标题", lastToast());
        ((EditText) publish.findViewById(R.id.noticeTitleEdit)).setText("本周共读");
        click(publish.findViewById(R.id.noticePublishBtn));
        assertEquals("请输入公告的内容", lastToast());
        ((EditText) publish.findViewById(R.id.noticeContentEdit)).setText("本周共读《城南旧事》，周六下午分享");
        click(publish.findViewById(R.id.noticePublishBtn));
        waitUntil("the notice", publish::isFinishing);
        assertEquals("发布成功", lastToast());
        waitUntil("the list", () -> list.getAdapter().getItemCount() == 1);
        writeNotice(notices, "场地变更", "本周分享改在图书馆二楼");
        waitUntil("the list", () -> list.getAdapter().getItemCount() == 2);
        // The newer notice is first, and its row names the publishing owner.
        assertTrue(at(list, 0).containsAll(Arrays.asList("用户0071", "场地变更")));
        assertTrue(at(list, 1).contains("本周共读"));

        // A notice opens on its own screen.
        click(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.itemLayout));
        FlipperInfoDetailActivity detail = next(notices, FlipperInfoDetailActivity.class);
        waitUntil("the notice", () -> texts(detail).containsAll(Arrays.asList("本周共读", "本周共读《城南旧事》，周六下午分享")));

        // Members see the notices at the head of the circle and on their circles tab.
        ACommunityActivity reopened = openMine(openApp(), "周末读书会");
        RecyclerView posts = ((Fragment) field(reopened, "communityALLFragment")).getView().findViewById(R.id.recycler);
        waitUntil("the head", () -> at(posts, 0).contains("本周分享改在图书馆二楼"));
        // The aggregation request uses the member's user id, with pageSize 100 so a single page is
        // enough.
        String tab = post("api/v1/circle/secletCircleAggregation", "userId", "" + readerId, "pageNum", "1", "pageSize", "100");
        assertTrue(tab, tab.contains("\"noticeList\":[{\"id\""));
        // The newer notice's title occurs before the older one's in the body, which shows the
        // notices are listed newest first.
        assertTrue(tab.indexOf("场地变更") < tab.indexOf("本周共读"));
    }

    /**
     * A non-member opens a circle's feedback screen, reads the answered questions, then submits
     * feedback; the text and the ticked problems are checked on the backend.
     */
    @Test
    public void sendCircleFeedback() {
        long userId = createAccount("13900060081", "secret1");
        createAccount("13900060082", "secret1");
        long circle = circle(sessionOf("13900060082", "secret1"), "山野露营圈", 4);
        MainActivity main = login(openApp(), "13900060081", "secret1");
        ACommunityActivity home = openRecommended(main, "山野露营圈");
        waitUntil("the circle", () -> home.findViewById(R.id.dofollow).getVisibility() == View.VISIBLE);
        pause();
        click(home.findViewById(R.id.aCommunityNavRight1MenuIV));
        ContentJobsTest.choose("反馈");
        ACommunityFeedBackActivity feedback = next(home, ACommunityFeedBackActivity.class);

        // The questions answered.
        View faq = feedback.faqFragment.getView();
        waitUntil("the answers", () -> texts(faq).containsAll(Arrays.asList("如何加入圈子？", "如何成为圈主？", "为什么我的动态不见了？")));
        assertTrue(texts(faq).contains("在圈子主页点击“关注”即可加入圈子，加入后可以发布动态和进入群聊。"));

        // Feedback needs words and at least one problem ticked.
        ((ViewPager) feedback.findViewById(R.id.mainDynamicViewPager)).setCurrentItem(1);
        idle();
        View form = feedback.acommunityFeedbackFragment.getView();
        RecyclerView problems = form.findViewById(R.id.recycler);
        // The problem list loads its four entries asynchronously, so a null adapter is checked for
        // before the count.
        waitUntil("the problems", () -> problems.getAdapter() != null && problems.getAdapter().getItemCount() == 4);
        pause();
        click(form.findViewById(R.id.feedback_submit));
        // Empty text is refused first, so the text check runs before the problem check.
        assertEquals("请输入您的意见", lastToast());
        ((EditText) form.findViewById(R.id.feedback_content)).setText("圈主很久没有处理举报了");
        // The counter is the length over the 500 limit: the feedback text is 11 characters long,
        // hence 11/500.
        assertEquals("11/500", ((TextView) form.findViewById(R.id.feedback_count)).getText().toString());
        pause();
        click(form.findViewById(R.id.feedback_submit));
        assertEquals("请选择您遇到的问题", lastToast());
        click(item(problems, "管理不当").findViewById(R.id.checkbox));
        click(item(problems, "内容违规").findViewById(R.id.checkbox));
        // The third problem is ticked twice, which unticks it, so only the first two ticks are
        // stored.
        click(item(problems, "功能异常").findViewById(R.id.checkbox));
        click(item(problems, "功能异常").findViewById(R.id.checkbox));
        pause();
        click(form.findViewById(R.id.feedback_submit));
        waitUntil("the feedback", feedback::isFinishing);
        assertEquals("感谢您的反馈", lastToast());
        List<Map<String, Object>> held = server.circleFeedback(circle);
        assertEquals(1, held.size());
        // The stored questions keep the order they were ticked, and the third problem is absent.
        assertEquals(Arrays.asList("管理不当", "内容违规"), held.get(0).get("questions"));
        assertEquals("圈主很久没有处理举报了", held.get(0).get("desc"));
        assertEquals(userId, held.get(0).get("userId"));
    }

    /**
     * Checks the circle's group chat: it is refused to non-members, members open it on the
     * circle's group, and messages of the user and of others show in order.
     */
    @Test
    public void joinCircleGroupChat() {
        TIMManager.reset();
        createAccount("13900060091", "secret1");
        long singer = createAccount("13900060092", "secret1");
        long me = createAccount("13900060093", "secret1");
        long circle = circle(sessionOf("13900060091", "secret1"), "合唱团圈", 3);
        // The group id is the circle's uuid read from its base info, which the chat's Intent extra
        // must carry.
        String group = uuidOf(circle);
        postAs(sessionOf("13900060092", "secret1"), "api/v1/operation/follow", "targetId", "" + circle, "type", "CIRCLE");
        // The first follower is added to the group on the backend; a data of 1 in the answer shows
        // the member was added.
        String joined = post("api/v1/im/addGroupMember", "groupId", group, "account", MessageJobsTest.uuid(singer));
        assertTrue(joined, joined.contains("\"data\":1"));
        MainActivity main = login(openApp(), "13900060093", "secret1");
        ACommunityActivity home = openRecommended(main, "合唱团圈");
        waitUntil("the circle", () -> home.findViewById(R.id.dofollow).getVisibility() == View.VISIBLE);

        // The chat is for members.
        pause();
        click(home.findViewById(R.id.aCommunityNavRightMessageIV));
        // Checked right after the click, since a non-member is stopped before the chat opens.
        assertEquals("请先关注圈子！", lastToast());
        click(home.findViewById(R.id.dofollow));
        waitUntil("the join", () -> home.findViewById(R.id.aCommunityAddClickRL).getVisibility() == View.VISIBLE);
        pause();
        click(home.findViewById(R.id.aCommunityNavRightMessageIV));
        waitUntil("the chat", () -> peekScreen(home) != null);
        ChatActivity chat = next(home, ChatActivity.class);
        // The chat opens on the circle's group: the identify extra is the group uuid and the type
        // is a group conversation.
        assertEquals(group, chat.getIntent().getStringExtra("identify"));
        assertEquals(TIMConversationType.Group, chat.getIntent().getSerializableExtra("type"));

        // Messages of the circle's members are listed, the user's own too.
        TIMTextElem text = new TIMTextElem();
        text.setText("今晚七点排练");
        // The other member's message is sent as that member; 0 is the expected return of sendAs.
        assertEquals(0, TIMManager.sendAs(MessageJobsTest.uuid(singer), TIMConversationType.Group, group, MessageJobsTest.message(text)));
        waitUntil("the message", () -> texts(chat).contains("今晚七点排练"));
        ((EditText) chat.findViewById(R.id.chat_input)).setText("收到");
        click(chat.findViewById(R.id.chat_send));
        // The user's reply must appear after the other member's message in the chat's texts, so
        // indexOf checks their order.
        waitUntil("the answer", () -> texts(chat).contains("收到") && texts(chat).indexOf("收到") > texts(chat).indexOf("今晚七点排练"));
        assertEquals(MessageJobsTest.uuid(me), TIMManager.getInstance().getLoginUser());
        // The base info reports the circle's group chat as on.
        assertTrue(postAs(sessionOf("13900060093", "secret1"), "api/v1/circle/index/getcirclebaseinfo", "circleId", "" + circle)
                .contains("\"groupChat\":1"));
    }

    /**
     * Checks the rights of each role: members may not run the circle, managers may, only the owner
     * names managers and only from members, and a demoted manager loses the rights.
     */
    @Test
    public void circleRoleRules() {
        createAccount("13900060101", "secret1");
        long managerId = createAccount("13900060102", "secret1"), memberId = createAccount("13900060103", "secret1");
        long outsiderId = createAccount("13900060104", "secret1");
        String owner = sessionOf("13900060101", "secret1"), manager = sessionOf("13900060102", "secret1");
        String member = sessionOf("13900060103", "secret1"), outsider = sessionOf("13900060104", "secret1");
        long circle = circle(owner, "围棋对弈圈", 4);
        String in = "" + circle;
        for (String s : new String[]{manager, member}) postAs(s, "api/v1/operation/follow", "targetId", in, "type", "CIRCLE");
        // The second account is made a manager before the member's post is published, so the
        // refusals below depend only on role.
        assertTrue(postAs(owner, "api/v1/circle/updateCircleSubscriber", "circleId", in, "userId", "" + managerId, "userRole", "1")
                .contains("\"data\":true"));
        String post = publish(member, "title", "定式讨论", "circleIds", in);

        // A member's detail menu has no circle management in it, and the circle's information no settings.
        MainActivity main = login(openApp(), "13900060103", "secret1");
        ACommunityActivity home = openMine(main, "围棋对弈圈");
        RecyclerView posts = ((Fragment) field(home, "communityALLFragment")).getView().findViewById(R.id.recycler);
        waitUntil("the post", () -> at(posts, 1).contains("定式讨论"));
        PostDetailActivity detail = openPost(home, posts, 1, "定式讨论");
        pause();
        click(detail.findViewById(R.id.aCommunityNavRight1MenuIV));
        List<String> menu = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The member's menu keeps the report entry but lacks pin and elite; the menu's texts are
        // printed if the check fails.
        assertTrue(menu.toString(), menu.contains("举报") && !menu.contains("置顶") && !menu.contains("设为精华"));
        ShadowDialog.getLatestDialog().dismiss();
        detail.onBackPressed();
        CircleInfoActivity info = reopenInfo(home);
        waitUntil("the information", () -> at(info.findViewById(R.id.circleinfo_rv), 0).contains("围棋对弈圈"));
        // The settings button stays hidden for a member.
        assertEquals(View.GONE, info.findViewById(R.id.set).getVisibility());

        // Members may not run the circle; managers may, but only the owner names managers, and only members.
        String[][] refusals = {
                {member, "api/v1/circle/detail/setproperty", "只有圈主和管理员可以操作", "circleId", in, "uuid", post, "property", "STICK"},
                {member, "api/v1/circle/updateCircle", "只有圈主和管理员可以修改圈子信息", "circleId", in, "introductionRules", "随便发"},
                {member, "api/v1/circle/index/pushnotice", "只有圈主和管理员可以发布公告", "circleId", in, "title", "公告", "context", "内容"},
                {member, "api/v1/shieldUsers", "只有圈主和管理员可以屏蔽", "circleId", in, "currPage", "1", "pageSize", "10", "total", "10"},
                {manager, "api/v1/circle/updateCircleSubscriber", "只有圈主可以设置管理员", "circleId", in, "userId", "" + memberId, "userRole", "1"},
                {owner, "api/v1/circle/updateCircleSubscriber", "该用户不是圈子成员", "circleId", in, "userId", "" + outsiderId, "userRole", "1"},
                {outsider, "api/v1/im/addGroupMember", "请先关注圈子！", "groupId", uuidOf(circle), "account", MessageJobsTest.uuid(outsiderId)},
        };
        // Each row is the session, the path, and the text the refusal must contain, followed by
        // the request's name and value pairs.
        for (String[] r : refusals) {
            // copyOfRange drops the first three cells so only the name and value pairs are sent as
            // the request's parameters.
            String body = postAs(r[0], r[1], Arrays.copyOfRange(r, 3, r.length));
            assertTrue(r[1] + ": " + body, body.contains(r[2]));
        }
        // The same requests that a member was refused succeed for the manager.
        assertTrue(postAs(manager, "api/v1/circle/detail/setproperty", "circleId", in, "uuid", post, "property", "ADDTODIGEST")
                .contains("\"data\":true"));
        assertTrue(postAs(manager, "api/v1/circle/updateCircle", "circleId", in, "introductionRules", "对局请文明")
                .contains("\"statusCode\":200"));

        // A manager made a member again loses the rights.
        postAs(owner, "api/v1/circle/updateCircleSubscriber", "circleId", in, "userId", "" + managerId, "userRole", "0");
        // After demotion to role 0 the same elite request is refused, while the mark set earlier
        // as manager stays on the post.
        assertTrue(postAs(manager, "api/v1/circle/detail/setproperty", "circleId", in, "uuid", post, "property", "NOTADDTODIGEST")
                .contains("只有圈主和管理员可以操作"));
        assertTrue(feed(in, "Elite").contains("定式讨论"));
        // The manager list is empty once the only manager is demoted.
        assertTrue(information(circle).contains("\"manager\":[]"));
    }

    /**
     * Checks owner applications: outsiders are refused, each member applies once, the first
     * approved application wins, and later ones are refused because the circle has an owner.
     */
    @Test
    public void ownerApplicationRules() {
        long first = createAccount("13900060111", "secret1"), second = createAccount("13900060112", "secret1");
        long outsider = createAccount("13900060113", "secret1");
        long circle = server.openCircle("书法临帖圈", 2);
        String in = "" + circle;
        String a = sessionOf("13900060111", "secret1"), b = sessionOf("13900060112", "secret1"), c = sessionOf("13900060113", "secret1");
        for (String s : new String[]{a, b}) postAs(s, "api/v1/operation/follow", "targetId", in, "type", "CIRCLE");
        // Every account is verified first, so a refusal below comes from membership or the owner
        // state, never from certification.
        verify(first, a);
        verify(second, b);
        verify(outsider, c);

        // Only members apply, once each; the first application approved makes its applicant the owner.
        assertTrue(apply(c, in).contains("请先关注圈子！"));
        // The first application is accepted and a second from the same user is refused as still
        // pending; the other member may still apply.
        assertTrue(apply(a, in).contains("\"data\":true"));
        assertTrue(apply(a, in).contains("您已提交申请，请等待审核"));
        assertTrue(apply(b, in).contains("\"data\":true"));
        server.approveCircleMaster(circle);
        // After approval the circle has an owner, so the other member's repeat application is
        // refused.
        assertTrue(apply(b, in).contains("该圈子已有圈主"));
        String info = information(circle);
        assertTrue(info, info.contains("\"circleOwner\":{\"userId\":" + first));
        // The new owner can name the other member a manager, which row 4 then shows.
        assertTrue(postAs(a, "api/v1/circle/updateCircleSubscriber", "circleId", in, "userId", "" + second, "userRole", "1")
                .contains("\"data\":true"));

        // The new owner's circle information offers the managers' settings, and no application any more.
        MainActivity main = login(openApp(), "13900060111", "secret1");
        CircleInfoActivity owned = reopenInfo(openMine(main, "书法临帖圈"));
        RecyclerView rows = owned.findViewById(R.id.circleinfo_rv);
        waitUntil("the owner", () -> at(rows, 3).contains("用户0111") && at(rows, 4).contains("用户0112"));
        // The owner row no longer offers to apply.
        assertFalse(at(rows, 3).contains("申请圈主"));
        TextView managers = rows.getLayoutManager().findViewByPosition(4).findViewById(R.id.circlemain_seeall);
        assertEquals("设置管理员", managers.getText().toString());
        assertEquals(View.VISIBLE, owned.findViewById(R.id.set).getVisibility());
    }

    /** An application to own a circle, as the app sends it. */
    static String apply(String session, String circle) {
        // circleName is sent empty; only the reason and the circle id are filled.
        return postAs(session, "api/v1/circle/applyCircleMaster", "reason", "愿意维护圈子", "circleId", circle, "circleName", "");
    }

    /** A verified account: certified as the app sends it, and approved by the operator. */
    static void verify(long id, String session) {
        // A certification request with an empty mobile phone, followed by the operator's approval,
        // so the account counts as verified.
        postAs(session, "api/v1/user/personalAuthentication", "userId", "" + id, "realName", "某人", "idCardNo", "110101199001011234",
                "idCardFacePhoto", "face", "idCardOppositePhoto", "back", "mobilePhone", "", "authenTypeEnum", "0");
        server.approveCertification(id);
    }

    /** A circle's IM group (its uuid). */
    static String uuidOf(long circle) {
        // The greedy .* means the last uuid field in the body is taken; with no match replaceFirst
        // leaves the body unchanged and that is returned.
        return post("api/v1/circle/index/getcirclebaseinfo", "circleId", "" + circle).replaceFirst(".*\"uuid\":\"(\\w+)\".*", "$1");
    }

    /** Opens the notice editor from the list's edit button and publishes what is typed. */
    static PublishNoticeActivity writeNotice(FlipperListActivity notices, String title, String content) {
        // The edit button is found by its label in the window's views, not by id.
        click(ContentJobsTest.find(notices.getWindow().getDecorView(), "编辑"));
        PublishNoticeActivity publish = next(notices, PublishNoticeActivity.class);
        ((EditText) publish.findViewById(R.id.noticeTitleEdit)).setText(title);
        ((EditText) publish.findViewById(R.id.noticeContentEdit)).setText(content);
        // The editor is returned even when a field is refused, so the caller can check the toast
        // or fill the fields in.
        click(publish.findViewById(R.id.noticePublishBtn));
        return publish;
    }

    /** A shield put on in a circle by its owner or a manager, as the detail screens send it. */
    static void shield(String session, String circle, String target, int type) {
        // The response must report statusCode 200, so a refused shield fails the test where it is
        // set up.
        String body = postAs(session, "api/v1/shield", "targetId", target, "circleId", circle, "shieldObjType", "" + type);
        assertTrue(body, body.contains("\"statusCode\":200"));
    }

    /** A circle's feed as a visitor's phone reads it. */
    static String feed(String circle) {
        // The All column is the circle's full feed.
        return feed(circle, "All");
    }

    /** A column of a circle's feed ("All", "Elite") as a visitor's phone reads it. */
    static String feed(String circle, String column) {
        // Only the first page of 20 is read, enough for the handful of posts these tests seed.
        return post("api/v1/circle/index/getdynamiclist", "circleId", circle, "currentPage", "1", "pageSize", "20", "columnType", column);
    }

    /** Opens a post of a circle's list on its detail screen. */
    static PostDetailActivity openPost(ACommunityActivity home, RecyclerView posts, int position, String title) {
        // at scrolls the row into view before findViewByPosition; the title is then awaited on the
        // detail screen.
        pause();
        at(posts, position);
        click(posts.getLayoutManager().findViewByPosition(position).findViewById(R.id.itemDynamicLayout));
        PostDetailActivity detail = next(home, PostDetailActivity.class);
        waitUntil("the post", () -> texts(detail).contains(title));
        return detail;
    }

    /** Picks an entry of a detail screen's "more" menu, as its circle's owner or a manager sees it. */
    static void manage(PostDetailActivity detail, String entry) {
        pause();
        click(detail.findViewById(R.id.aCommunityNavRight1MenuIV));
        // The entry is found by its text in the latest dialog; asserting it first gives a clear
        // failure message before the click.
        View found = ContentJobsTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry);
        assertTrue("no entry " + entry, found != null);
        // The click goes to the found text's parent, the entry's row, and not to the text view
        // itself.
        click((View) found.getParent());
    }

    /** The circle's information as a visitor's phone reads it. */
    static String information(long circle) {
        // A visitor's read, with no session, of the circle's stored information.
        return post("api/v1/circle/index/getcircleinformation", "circleId", "" + circle);
    }

    /** Opens one of the user's circles from the circles tab. */
    static ACommunityActivity openMine(MainActivity main, String name) {
        click(main.findViewById(R.id.btmMenuCommunity));
        RecyclerView tab = main.findViewById(R.id.circlemain_recyclerview);
        // Row 0 of the tab holds the followed circles in a nested list, where item finds the named
        // one.
        waitUntil("my circles", () -> at(tab, 0).contains(name));
        click(item(tab.getLayoutManager().findViewByPosition(0).findViewById(R.id.circlemain_follow_rv), name));
        return loaded(next(main, ACommunityActivity.class));
    }

    /** Puts a photo in the device's gallery, and picks it (the newest) with the given view. */
    static void pickPhoto(Activity screen, int viewId, String name) {
        // The photo is written into the public DCIM folder, where the picker lists gallery images.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File photo = new File(dir, name);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 PNG is enough for the picker to list it and the app to upload it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The time is set ahead by 1000 ms per entry in the folder, so each new photo is newer
        // than those written earlier; for example, with two files the second gets now plus 2000
        // ms.
        photo.setLastModified(System.currentTimeMillis() + 1000 * dir.list().length);
        click(screen.findViewById(viewId));
        Intent request = peekScreen(screen);
        PictureSelectorActivity picker = next(screen, PictureSelectorActivity.class);
        // The picker's result code and Intent are passed back to the screen, as if the picker had
        // returned.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The view of the fragment of that class the screen shows, or null. */
    static View shown(FragmentManager fragments, Class<?> page) {
        // A depth-first search that returns the first fragment of that class with a view,
        // descending only into added fragments.
        for (Fragment f : fragments.getFragments()) {
            if (page.isInstance(f) && f.getView() != null) return f.getView();
            View inner = f.isAdded() ? shown(f.getChildFragmentManager(), page) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The owner row of a circle's information. */
    static View ownerRow(RecyclerView rows) {
        // Row 3 is the owner row; at scrolls it into view so it can be found.
        at(rows, 3);
        return rows.getLayoutManager().findViewByPosition(3);
    }

    /** Opens the circle's information again from its home's head picture. */
    static CircleInfoActivity reopenInfo(ACommunityActivity home) {
        // The head picture opens the information screen.
        click(home.findViewById(R.id.aCommunityHeaderImg));
        return next(home, CircleInfoActivity.class);
    }

    /** Opens a circle from the circles tab's recommendations. */
    static ACommunityActivity openRecommended(MainActivity main, String name) {
        click(main.findViewById(R.id.btmMenuCommunity));
        RecyclerView tab = main.findViewById(R.id.circlemain_recyclerview);
        // recommended stays null until the tab shows the circle, so it is awaited before the
        // click.
        waitUntil("the recommended circles", () -> recommended(tab, name) != null);
        click(recommended(tab, name));
        return loaded(next(main, ACommunityActivity.class));
    }

    /** A circle's home once its base info is there. */
    static ACommunityActivity loaded(ACommunityActivity home) {
        // The home counts as loaded once getmCircleCenterInfo is non-null.
        waitUntil("the circle", () -> home.getmCircleCenterInfo() != null);
        return home;
    }

    /** The pages of the publish window a circle's "+" opened. */
    static ViewPager publishPages(ACommunityActivity home) {
        // The "+" must have opened mMoreWindow; the assertion fails if it is not showing.
        PopupWindow window = (PopupWindow) field(home, "mMoreWindow");
        assertTrue(window.isShowing());
        return window.getContentView().findViewById(R.id.viewPager);
    }

    /** A circle made by its owner as the app sends it, of a type (seed "circleTypes"); returns its id. */
    static long circle(String session, String name, int type) {
        // circleType is 0 and the head URL is empty; the response must report statusCode 200.
        String body = postAs(session, "api/v1/circle/addCircle", "circleName", name, "circleType", "0",
                "circleIndustryType", "" + type, "circleIndustryTypeName", "", "applyReasons", "同好交流", "circleHeadUrl", "");
        assertTrue(body, body.contains("\"statusCode\":200"));
        // The greedy .* takes the last id in the body; with no match the whole body is parsed and
        // Long.parseLong throws.
        return Long.parseLong(body.replaceFirst(".*\"id\":(\\d+).*", "$1"));
    }

    /** The names of the circles a user follows, as the backend holds them. */
    static String followed(long userId) {
        // pageSize 50 is enough for every follow these tests make.
        return post("api/v1/circle/getFollowCircleList", "userId", "" + userId, "pageNum", "1", "pageSize", "50");
    }

    /** The follow button of a circle in the tab's recommendations. */
    static View followButton(RecyclerView tab, String name) {
        return recommended(tab, name).findViewById(R.id.dofollow);
    }

    /** The row of a circle in the tab's recommendations, or null (also while the tab's answer is not in). */
    static View recommended(RecyclerView tab, String name) {
        // The recommendations are in row 4; at returns empty while the tab has fewer rows, so this
        // gives null.
        View row = at(tab, 4).isEmpty() ? null : tab.getLayoutManager().findViewByPosition(4);
        return row == null ? null : item(row.findViewById(R.id.circlemain_rv_recommand), name);
    }

    /** The texts of a list's row, scrolled into view (none while the list is shorter). */
    static List<String> at(RecyclerView list, int position) {
        // An empty list comes back for a null adapter, or when the position is past the end.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) return new ArrayList<>();
        list.scrollToPosition(position);
        idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        return row == null ? new ArrayList<>() : texts(row);
    }

    /** The row of a list that shows the text, scrolled into view, or null. */
    static View item(RecyclerView list, String text) {
        // Rows are scrolled and read in order; the first row showing the text is returned and
        // stays in view, and null means no row matched.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && texts(row).contains(text)) return row;
        }
        return null;
    }
}
