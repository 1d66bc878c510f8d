package com.zaldenia.uzan;

import android.widget.EditText;

import com.zaldenia.uzan.activity.LoginActivity;
import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.config.DataCache;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs (J2–J11). */
public class AccountJobsTest extends AppTest {

    @Test
    public void loginWithPassword() {
        long id = createAccount("13900000002", "secret1");
        MainActivity main = openApp();
        assertNull(DataCache.getInstance().getmLoginBean());

        // A wrong password is refused with the server's message, and the login screen stays.
        LoginActivity login = openLogin(main);
        ((EditText) login.findViewById(R.id.loginPhoneEdit)).setText("13900000002");
        ((EditText) login.findViewById(R.id.loginPwdEdit)).setText("wrong1");
        solveCaptcha(login);
        click(login.findViewById(R.id.loginBtn));
        waitUntil("the refusal", () -> "账号或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());

        // With the right password the app returns to its main screen, logged in.
        MainActivity loggedIn = submitLogin(login, "13900000002", "secret1");
        assertEquals(id, DataCache.getInstance().getmLoginBean().getId());
        assertEquals("13900000002", DataCache.getInstance().getmLoginBean().getMobile());
    }
}
