package com.zaldenia.uzan;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.activity.UserGuideActivity;
import com.zaldenia.uzan.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Opening the app. */
public class AppStartTest extends AppTest {


    @Test
    public void openTheApp() {
        server.publishBuild(40, "新版本说明");

        // First run: the welcome screen opens the guide; its last page opens the main screen.
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1300));
        UserGuideActivity guide = next(welcome, UserGuideActivity.class);
        // The guide asks for dark status bar text and still draws under the transparent bar.
        int ui = guide.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, ui);
        ViewPager pager = guide.findViewById(R.id.userGuidePager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        idle();
        click(pager.getChildAt(pager.getChildCount() - 1));
        MainActivity main = next(guide, MainActivity.class);

        // The four tabs, and switching between them.
        ViewPager tabs = main.findViewById(R.id.mainViewPager);
        assertEquals(4, tabs.getAdapter().getCount());
        int[] buttons = {R.id.btmMenuCommunity, R.id.btmMenuMessage, R.id.btmMenuMine, R.id.btmMenuDynamic};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            assertEquals(pages[i], tabs.getCurrentItem());
        }

        // The update check asks the update service, which has a newer build: the dialog shows it.
        waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本说明", shadowOf(dialog).getMessage().toString());

        // A later run goes straight to the main screen.
        WelcomeActivity again = start(WelcomeActivity.class, new Intent());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertNotNull(next(again, MainActivity.class));
        server.publishBuild(39, "");
    }
}
