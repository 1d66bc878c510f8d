package com.zaldenia.uzan;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.activity.WebViewActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed and content jobs (J12–J19). */
public class ContentJobsTest extends AppTest {

    @Test
    public void browseRecommendedFeed() {
        createAccount("13900040001", "secret1");
        String author = sessionOf("13900040001", "secret1");
        for (int i = 1; i <= 16; i++) publish(author, "推荐" + i, "内容" + i);

        // Logged out, the home tab opens on the recommended feed: newest first, ten to a page.
        MainActivity main = openApp();
        RecyclerView list = main.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> list.getAdapter().getItemCount() == 11);
        assertTrue(texts(main.findViewById(R.id.update_dynamic)).contains("更新了10条动态"));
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
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitUntil("the advert", () -> list.getAdapter().getItemCount() >= 18);
        assertTrue(row(list, 15).contains("推荐2"));
        assertTrue(row(list, 16).contains("有谓会员"));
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

    /** The texts of a list's row, scrolled into view. */
    static List<String> row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return texts(list.getLayoutManager().findViewByPosition(position));
    }

    /** Scrolls the list to its end and drags it further up, as a finger pulling a list past its end. */
    static void pullUp(RecyclerView list, View view) {
        row(list, list.getAdapter().getItemCount() - 1);
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 600, 0));
        for (int y = 560; y >= 200; y -= 40) view.dispatchTouchEvent(MotionEvent.obtain(t, t + (600 - y), MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, 200, 0));
        idle();
    }

    /** Publishes a post as the publish screen sends it. */
    static String publish(String session, String title, String content) {
        String body = postAs(session, "api/v1/ugc/add", "circleIds", "", "circleName", "", "userInCircleLevel", "",
                "ugcType", "1", "definiteUGCType", "0", "content", content, "title", title, "topicContent", "",
                "forward", "true", "commentate", "true", "fabulous", "true", "circumType", "0", "qrCodeUuid", "",
                "startTime", "", "endTime", "", "contentSynopsis", "", "overPic", "", "fileUuid", "", "fileCoverUuid", "",
                "startingPoint", "", "endPoint", "", "vehicle", "", "voteMode", "0", "voteOptions", "0",
                "optionsContentJson", "", "tempId", "0", "scheduling", "0");
        assertTrue(body, body.contains("\"statusCode\":200"));
        return body.replaceFirst(".*\"id\":\"(\\d+)\".*", "$1");
    }
}
