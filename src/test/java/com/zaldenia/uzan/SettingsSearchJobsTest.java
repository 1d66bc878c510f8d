package com.zaldenia.uzan;

import android.view.View;

import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.activity.SettingsActivity;
import com.zaldenia.uzan.widget.SwitchButton;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings, personal curation and search (J56–J59). */
public class SettingsSearchJobsTest extends AppTest {

    @Test
    public void messagePushSettings() {
        long id = createAccount("13900110001", "secret1");
        MainActivity main = openApp();
        // Logged out, the settings are refused.
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.myprofile_settings));
        assertEquals("请先登录", lastToast());
        assertNull(peekScreen(main));

        SettingsActivity settings = openSettings(login(main, "13900110001", "secret1"));
        click(settings.findViewById(R.id.settings_msglayout));
        SwitchButton messages = settings.findViewById(R.id.switchbtn_msg), push = settings.findViewById(R.id.switchbtn_push);
        waitUntil("the settings", () -> messages.isOn() && push.isOn());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.checkbox_all).getVisibility());

        // Messages off, then notices from followed users only (each change is sent as it is made).
        click(messages);
        waitUntil("the change", () -> number(id, "isChatPush") == -1);
        click(settings.findViewById(R.id.layout_follow));
        waitUntil("the change", () -> number(id, "noticeRemindPeople") == 1);
        assertEquals(-1, number(id, "isChatPush"));
        assertEquals(0, number(id, "isOfficialPush"));

        // Reopened, the screen shows what was set.
        settings.onBackPressed();
        idle();
        click(settings.findViewById(R.id.settings_msglayout));
        SwitchButton again = settings.findViewById(R.id.switchbtn_msg);
        waitUntil("the settings", () -> settings.findViewById(R.id.checkbox_follow).getVisibility() == View.VISIBLE);
        assertFalse(again.isOn());
        assertTrue(((SwitchButton) settings.findViewById(R.id.switchbtn_push)).isOn());
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.checkbox_all).getVisibility());
    }

    /** A number the backend holds on an account. */
    private static long number(long account, String key) {
        return ((Number) server.db.user(account).get(key)).longValue();
    }

    /** Mine → settings. */
    private static SettingsActivity openSettings(MainActivity main) {
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.myprofile_settings));
        return next(main, SettingsActivity.class);
    }
}
