/*
 * Drives the points, energy, task-centre and wallet screens end to end against the test backend,
 * which each test reaches both through the app and directly over HTTP. Each test first seeds
 * backend state with form requests shaped like the app's own (profile updates, point settlement,
 * likes, pay-account binding, certification), then logs in through the app, taps its way to a
 * screen, waits for the loaded texts and checks them against the seeded numbers, often re-reading
 * the account over HTTP to confirm the effect. The private helpers at the end turn view trees into
 * comparable strings, drag refresh layouts, and send cookie-authenticated requests; postIn fails
 * the test on any answer without statusCode 200. Each test uses its own mobile numbers, so every
 * test starts from a fresh account.
 */
package com.zaldenia.uzan;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldenia.uzan.activity.IntegralActivity;
import com.zaldenia.uzan.activity.IntegralDetailsListActivity;
import com.zaldenia.uzan.activity.IntegralExchangeActivity;
import com.zaldenia.uzan.activity.IntegralExchangeDetailedRulesActivity;
import com.zaldenia.uzan.activity.IntegralRecordListActivity;
import com.zaldenia.uzan.activity.BindPayAccountActivity;
import com.zaldenia.uzan.activity.EnergyActivity;
import com.zaldenia.uzan.activity.LikeDislikeActivity;
import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.activity.MyWalletActivity;
import com.zaldenia.uzan.activity.MyWalletBalanceActivity;
import com.zaldenia.uzan.activity.MyWalletRecordActivity;
import com.zaldenia.uzan.activity.MyWalletTradingRecordActivity;
import com.zaldenia.uzan.activity.SettingsActivity;
import com.zaldenia.uzan.activity.WithDrawApplyProgressActivity;
import com.zaldenia.uzan.activity.WithDrawCashActivity;
import com.zaldenia.uzan.view.dialog.DialogSaveDraftsFragment;
import com.tencent.imsdk.TIMManager;

import androidx.test.platform.app.InstrumentationRegistry;
import com.zaldenia.uzan.activity.PersonalInfoSettingsActivity;
import com.zaldenia.uzan.activity.TaskCenterActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The points, energy, tasks and wallet jobs. */
public class WalletJobsTest extends AppTest {

    /**
     * Seeds 300 settled points (signature +100, profile +200) and 100 frozen ones (avatar), then
     * checks the points screen, its details tabs, an exchange of 250 points and the record it
     * leaves.
     */
    @Test
    public void checkAndExchangePoints() {
        long id = createAccount("13900005101", "secret1");
        // Two new-user tasks done (profile, signature) and settled; a third (avatar) done after the settlement.
        post("api/v1/user/updateAccount", "id", "" + id, "schoolName", "复旦大学", "companyName", "某公司", "autograph", "你好");
        // Only points earned before this settlement become exchangeable, so the avatar update must
        // come after it; its 100 points stay frozen.
        server.settlePoints();
        post("api/v1/user/updateAccount", "id", "" + id, "headPortraitUuid", "f00d");

        MainActivity main = login(openApp(), "13900005101", "secret1");
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.myprofile_totalscore));
        IntegralActivity points = next(main, IntegralActivity.class);
        // The count fills in after the screen's request returns, so it is waited for; the frozen
        // 100.0 and the total 400.0 (300 + 100) are then read without waiting.
        waitUntil("the points", () -> "300.0".equals(text(points, R.id.integral_count)));
        assertEquals("100.0", text(points, R.id.integral_frost));
        assertEquals("400.0", text(points, R.id.integral_forecast_exchange));

        // The details: exchangeable points on the first tab, frozen ones on the second.
        click(points.findViewById(R.id.integral_detail_next));
        // The details screen opens over the points screen, which stays referenced for the exchange
        // button below.
        IntegralDetailsListActivity details = next(points, IntegralDetailsListActivity.class);
        // The two tabs are public fragment fields of the details activity; rows() re-measures
        // their lists on each poll, so the wait ends once 2 and 1 rows have been laid out.
        waitUntil("both tabs", () -> rows(details.canExchangeIntegralFragment.getView()).size() == 2
                && rows(details.frostIntegralFragment.getView()).size() == 1);
        List<String> settled = rows(details.canExchangeIntegralFragment.getView());
        // The patterns only pin the sign, amount and task name; the text between them is left
        // free.
        assertTrue(settled.get(0), settled.get(0).matches(".*\\+100 .* 设置个性签名"));
        assertTrue(settled.get(1), settled.get(1).matches(".*\\+200 .* 完善个人资料"));
        assertTrue(rows(details.frostIntegralFragment.getView()).get(0).matches(".*\\+100 上传头像"));

        // Exchanging: nothing typed is refused; the rules are shown; 250 points give 2 yuan (whole hundreds).
        click(points.findViewById(R.id.btn_exchange));
        IntegralExchangeActivity exchange = next(points, IntegralExchangeActivity.class);
        click(exchange.findViewById(R.id.btn_exchange));
        // An empty field is refused on the screen with no request, so the toast is checked at
        // once.
        assertEquals("请填入兑换积分", lastToast());
        click(exchange.findViewById(R.id.integral_detailed_rules));
        IntegralExchangeDetailedRulesActivity rules = next(exchange, IntegralExchangeDetailedRulesActivity.class);
        // The rules screen opens on top, but the exchange screen stays referenced and its field is
        // filled next.
        waitUntil("the rules", () -> text(rules, R.id.integral_rules_text).contains("每100积分可兑换1元"));
        ((EditText) exchange.findViewById(R.id.integral_exchange_edit)).setText("250");
        // The yuan preview updates as the text changes, without waiting: 250 points hold two whole
        // hundreds, so 2.
        assertEquals("2", text(exchange, R.id.integral_get_balance_count));
        click(exchange.findViewById(R.id.btn_exchange));
        waitUntil("the exchange", exchange::isFinishing);
        // The exchange is confirmed on the backend: the account's totalProfit becomes 2.0.
        assertTrue(post("api/v1/user/getAccountInfo", "id", "" + id).contains("\"totalProfit\":2.0"));

        // The points are lower and the exchange is recorded.
        click(main.findViewById(R.id.myprofile_totalscore));
        IntegralActivity again = next(main, IntegralActivity.class);
        // Only whole hundreds are taken: 300 - 200 leaves 100.0, not 50.0.
        waitUntil("the points", () -> "100.0".equals(text(again, R.id.integral_count)));
        click(again.findViewById(R.id.integral_record_next));
        IntegralRecordListActivity records = next(again, IntegralRecordListActivity.class);
        waitUntil("the record", () -> rows(records.getWindow().getDecorView()).size() == 1);
        String record = rows(records.getWindow().getDecorView()).get(0);
        // The record's texts, joined by rows(), keep the three spaces the screen shows between
        // label and amount.
        assertTrue(record, record.contains("余额   +2.0") && record.contains("积分   -200"));
    }

    /**
     * Walks the task centre: both lists' first tasks, their buttons' targets, the profile form's
     * checks, and that the profile task's reward is given once.
     */
    @Test
    public void doTasksForRewards() {
        long id = createAccount("13900005301", "secret1");
        MainActivity main = login(openApp(), "13900005301", "secret1");
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.myprofile_task));
        TaskCenterActivity center = next(main, TaskCenterActivity.class);
        // The fragments' views are captured once; rows() and row() re-read their lists on every
        // call.
        View daily = center.taskEveryFragment.getView(), newcomer = center.taskNewPersonalFragment.getView();
        waitUntil("both task lists", () -> rows(daily).size() == 4 && rows(newcomer).size() == 4);
        assertTrue(rows(daily).get(0), rows(daily).get(0).contains("每日点赞 给喜欢的动态点赞 +5经验 还差 3 次 去点赞"));
        assertTrue(rows(newcomer).get(0), rows(newcomer).get(0).contains("完善个人资料 填写学校和公司 +10能量 +20经验 还差 1 次 去完善"));

        // Each task's button opens where it is done: likes on the main screen, the profile in its settings.
        click(row(daily, 0).findViewById(R.id.button));
        // peekScreen only looks at the intent the like task started; the next line takes it off
        // the queue so the profile button's screen is the one next() finds.
        assertEquals(MainActivity.class.getName(), peekScreen(center).getComponent().getClassName());
        shadowOf(center).getNextStartedActivity();
        click(row(newcomer, 0).findViewById(R.id.button));
        PersonalInfoSettingsActivity settings = next(center, PersonalInfoSettingsActivity.class);
        // The new account's nickname is 用户 followed by the last four digits of its mobile number.
        waitUntil("the profile", () -> text(settings, R.id.personalsettings_nameText).equals("用户5301"));
        ((EditText) settings.findViewById(R.id.personalsettings_nameText)).setText("");
        click(settings.findViewById(R.id.personalsettings_savebtn));
        // An empty nickname is refused on the screen with a toast, before any save.
        assertEquals("昵称不能为空！", lastToast());
        ((EditText) settings.findViewById(R.id.personalsettings_nameText)).setText("小赞");
        ((EditText) settings.findViewById(R.id.personalsettings_schoolText)).setText("复旦大学");
        ((EditText) settings.findViewById(R.id.personalsettings_companyText)).setText("某公司");
        click(settings.findViewById(R.id.personalsettings_savebtn));
        // The save is confirmed by polling the account over HTTP until the company name appears.
        waitUntil("the save", () -> post("api/v1/user/getAccountInfo", "id", "" + id).contains("\"companyName\":\"某公司\""));

        // Back in the task centre, a refresh shows the task done; its rewards are given once.
        pullDown(newcomer.findViewById(R.id.refresh));
        // After the refresh, the first newcomer task shows its completed mark.
        waitUntil("the task done", () -> row(newcomer, 0).findViewById(R.id.complete).getVisibility() == View.VISIBLE);
        click(row(newcomer, 0).findViewById(R.id.button));
        // A completed task's button starts no screen.
        assertNull(peekScreen(center));
        assertTrue(rows(newcomer).get(1).contains("还差 1 次 去完善"));
        pullDown(newcomer.findViewById(R.id.refresh));
        // Energy is 100 at start plus the task's +10, so 110: the second refresh did not grant it
        // again.
        assertTrue(post("api/v1/user/getAccountInfo", "id", "" + id).contains("\"energyValue\":110"));
    }

    /**
     * Seeds a 3-yuan balance, a bound Alipay account and a pending certification, then checks the
     * wallet, its refusal while pending, two withdrawals in the ledgers, and the ledger after
     * payout.
     */
    @Test
    public void seeWalletAndLedger() {
        long id = createAccount("13900005401", "secret1");
        // earn returns the session used below for the binding and the withdrawals.
        String session = earn(id, "13900005401");
        postIn(session, "api/v1/user/bindChannelPayAccount", "payChannel", "ALIPAY",
                "userChannelAccount", "pay5401@example.com", "channelAccountType", "ALIPAY_LOGONID", "extraInfo", "");
        certify(id, "13900005401");

        MainActivity main = login(openApp(), "13900005401", "secret1");
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.myprofile_wallet));
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        // Before any withdrawal the balance is 3.00 and nothing is held (0.00).
        waitUntil("the balances", () -> "3.00".equals(text(wallet, R.id.integral_count)));
        assertEquals("0.00", text(wallet, R.id.integral_frost));
        assertEquals("4.00", text(wallet, R.id.integral_forecast_exchange));
        // While the certification is being reviewed there is no withdrawing.
        click(wallet.findViewById(R.id.btn_exchange));
        // The refusal is only a toast: no screen is started.
        waitUntil("the refusal", () -> "认证审核中".equals(lastToast()));
        assertNull(peekScreen(wallet));

        // Approved, the user withdraws twice; the ledger lists both, newest first.
        answered();
        // Approval is done on the backend's side, as an operator would.
        server.approveCertification(id);
        for (int i = 0; i < 2; i++) {
            // Each request withdraws 1.0 of the 3.0 available, sent over HTTP with the pay
            // password earn set.
            postIn(session, "api/v1/user/withdrawMoneyApply", "type", "1", "amount", "1.0", "canMoney", "3.0", "payPassword", "123456");
        }
        click(wallet.findViewById(R.id.integral_record_next));
        MyWalletRecordActivity records = next(wallet, MyWalletRecordActivity.class);
        View list = records.getWindow().getDecorView();
        waitUntil("the withdrawals", () -> rows(list).size() == 2);
        // Row 1 is the first withdrawal, still in progress; both rows carry the same amount and
        // channel.
        assertTrue(rows(list).get(1), rows(list).get(1).matches("提现金额： 1.0元 提现中 .* 提现方式： 支付宝"));
        // Tapping a row opens its progress screen with amount, channel and account.
        click(row(list, 1));
        WithDrawApplyProgressActivity progress = next(records, WithDrawApplyProgressActivity.class);
        assertTrue(texts(progress).containsAll(Arrays.asList("￥1.0", "支付宝", "pay5401@example.com")));
        // The ledger and balance screens are opened from the wallet in turn; each is checked only
        // for its row counts.
        click(wallet.findViewById(R.id.integral_deal_next));
        MyWalletTradingRecordActivity trades = next(wallet, MyWalletTradingRecordActivity.class);
        waitUntil("the trades", () -> rows(trades.getWindow().getDecorView()).size() == 2);
        click(wallet.findViewById(R.id.integral_detail_next));
        MyWalletBalanceActivity balance = next(wallet, MyWalletBalanceActivity.class);
        // The same 2 settled and 1 frozen point rows as on the points details screen.
        waitUntil("the points", () -> rows(balance.canExchangeIntegralFragment.getView()).size() == 2
                && rows(balance.frostIntegralFragment.getView()).size() == 1);

        // A fresh wallet screen is opened to read the new balances: 3.00 - 2 × 1.00 leaves 1.00,
        // with 2.00 held.
        click(main.findViewById(R.id.myprofile_wallet));
        MyWalletActivity again = next(main, MyWalletActivity.class);
        waitUntil("the balances", () -> "1.00".equals(text(again, R.id.integral_count)));
        assertEquals("2.00", text(again, R.id.integral_frost));

        // Paid out, the ledger shows the money as arrived.
        server.payWithdrawals();
        click(again.findViewById(R.id.integral_record_next));
        View paid = next(again, MyWalletRecordActivity.class).getWindow().getDecorView();
        waitUntil("the withdrawals", () -> rows(paid).size() == 2);
        assertTrue(rows(paid).get(1), rows(paid).get(1).matches("提现金额： 1.0元 已到账 .* 提现方式： 支付宝"));
    }

    /**
     * Walks a withdrawal from an uncertified account: the certification dialog, binding an Alipay
     * account, a wrong and a right pay password, and the balances after two withdrawals.
     */
    @Test
    public void withdrawCash() {
        long id = createAccount("13900005501", "secret1");
        earn(id, "13900005501");
        MainActivity main = login(openApp(), "13900005501", "secret1");
        // Logging in through the app also signs in to the IM SDK; confirming the dialog must undo
        // this.
        assertNotNull(TIMManager.getInstance().getLoginUser());
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.myprofile_wallet));
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        waitUntil("the balances", () -> "3.00".equals(text(wallet, R.id.integral_count)));

        // Not certified: the dialog signs out of IM and sends the user to the certification.
        click(wallet.findViewById(R.id.btn_exchange));
        // The dialog is a fragment shown asynchronously, so it is polled for until its view
        // exists.
        waitUntil("the dialog", () -> dialog(wallet) != null);
        assertEquals("尚未实名认证,去实名认证", ((TextView) dialog(wallet).getView().findViewById(R.id.contentText)).getText());
        click(dialog(wallet).getView().findViewById(R.id.sureText));
        // The started screen is settings with isRealName set to 1; the intent is then consumed.
        assertEquals(1, peekScreen(wallet).getIntExtra("isRealName", 0));
        assertEquals(SettingsActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        assertNull(TIMManager.getInstance().getLoginUser());
        answered();
        certify(id, "13900005501");
        server.approveCertification(id);

        // With the certification approved the same button now opens the withdrawal screen.
        click(wallet.findViewById(R.id.btn_exchange));
        waitUntil("the withdrawal screen", () -> peekScreen(wallet) != null);
        WithDrawCashActivity cash = next(wallet, WithDrawCashActivity.class);
        assertEquals("3.00", text(cash, R.id.money));
        click(cash.findViewById(R.id.btn_cash_now));
        // Without a bound account the withdrawal is refused on the screen.
        assertEquals("请绑定支付宝账号!", lastToast());

        // Binding the Alipay account: a malformed one is refused.
        click(cash.findViewById(R.id.alipayBind));
        BindPayAccountActivity bind = next(cash, BindPayAccountActivity.class);
        ((EditText) bind.findViewById(R.id.tbx_pay_account)).setText("pay5501");
        click(bind.findViewById(R.id.btn_confirm_bind));
        // An account that is neither accepted form is refused with a toast; the screen stays for
        // the retry.
        assertEquals("请输入有效的支付宝账号!", lastToast());
        ((EditText) bind.findViewById(R.id.tbx_pay_account)).setText("pay5501@example.com");
        click(bind.findViewById(R.id.btn_confirm_bind));
        waitUntil("the binding", bind::isFinishing);
        assertEquals("绑定成功!", lastToast());
        // The withdrawal screen is resumed by hand, as returning to it would, so it loads and
        // shows the account just bound.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cash);
        waitUntil("the account", () -> "pay5501@example.com".equals(text(cash, R.id.alipayAccount)));

        // Withdrawing 1 yuan: a wrong pay password is refused, the right one sends the request, twice.
        payWith(cash, "654321");
        // The wrong password is refused by the backend, so the toast is waited for.
        waitUntil("the refusal", () -> "支付密码错误".equals(lastToast()));
        WithDrawApplyProgressActivity progress = null;
        // Each accepted withdrawal opens a progress screen; the second run goes through the same
        // steps from the withdrawal screen.
        for (int i = 0; i < 2; i++) {
            payWith(cash, "123456");
            waitUntil("the request", () -> peekScreen(cash) != null);
            progress = next(cash, WithDrawApplyProgressActivity.class);
            assertTrue(texts(progress).containsAll(Arrays.asList("￥1.0", "支付宝", "pay5501@example.com")));
        }
        // The last progress screen's button leads to the wallet, which shows 1.00 left and 2.00
        // held.
        click(progress.findViewById(R.id.btn_got_it));
        MyWalletActivity after = next(progress, MyWalletActivity.class);
        waitUntil("the balances", () -> "1.00".equals(text(after, R.id.integral_count)));
        assertEquals("2.00", text(after, R.id.integral_frost));
    }

    /**
     * Seeds the same 300 exchangeable and 100 frozen points as the first test, then tries amounts
     * that must be refused before one that succeeds.
     */
    @Test
    public void exchangeRefusesWhatPointsCannotPay() {
        long id = createAccount("13900005102", "secret1");
        post("api/v1/user/updateAccount", "id", "" + id, "schoolName", "复旦大学", "companyName", "某公司", "autograph", "你好");
        server.settlePoints();
        post("api/v1/user/updateAccount", "id", "" + id, "headPortraitUuid", "f00d");
        MainActivity main = login(openApp(), "13900005102", "secret1");
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.myprofile_totalscore));
        IntegralActivity points = next(main, IntegralActivity.class);
        click(points.findViewById(R.id.btn_exchange));
        IntegralExchangeActivity exchange = next(points, IntegralExchangeActivity.class);
        EditText amount = exchange.findViewById(R.id.integral_exchange_edit);

        // Zero is refused on the screen with its own toast.
        amount.setText("0");
        click(exchange.findViewById(R.id.btn_exchange));
        assertEquals("兑换积分不可为0", lastToast());
        // Less than 100 points buys nothing; frozen points (100 of the 400) are not exchangeable: the screen stays.
        for (String refused : new String[]{"50", "400"}) {
            amount.setText(refused);
            click(exchange.findViewById(R.id.btn_exchange));
            idleFor(500);
            assertFalse(refused, exchange.isFinishing());
        }
        // 300 points give 3 yuan, so totalProfit becomes 3.0.
        amount.setText("300");
        click(exchange.findViewById(R.id.btn_exchange));
        waitUntil("the exchange", exchange::isFinishing);
        String account = post("api/v1/user/getAccountInfo", "id", "" + id);
        assertTrue(account, account.contains("\"totalProfit\":3.0"));
    }

    /**
     * Seeds a certified account with 3.00 and a bound account, then checks that every refused
     * choice leaves the balance at 3.0.
     */
    @Test
    public void withdrawalRefusesWhatTheBalanceCannotPay() {
        long id = createAccount("13900005502", "secret1");
        String session = earn(id, "13900005502");
        // The bound account here is the mobile number itself, sent straight to the backend.
        postIn(session, "api/v1/user/bindChannelPayAccount", "payChannel", "ALIPAY",
                "userChannelAccount", "13900005502", "channelAccountType", "ALIPAY_LOGONID", "extraInfo", "");
        certify(id, "13900005502");
        server.approveCertification(id);
        MainActivity main = login(openApp(), "13900005502", "secret1");
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.myprofile_wallet));
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        waitUntil("the balances", () -> "3.00".equals(text(wallet, R.id.integral_count)));
        click(wallet.findViewById(R.id.btn_exchange));
        waitUntil("the withdrawal screen", () -> peekScreen(wallet) != null);
        WithDrawCashActivity cash = next(wallet, WithDrawCashActivity.class);
        waitUntil("the account", () -> "13900005502".equals(text(cash, R.id.alipayAccount)));

        // With 3.00 available, cashing out everything is refused with this toast.
        click(cash.findViewById(R.id.btn_cash_all));
        assertEquals("无法全部提现，您的可提现金额不足!", lastToast());
        // The 5-yuan choice exceeds 3.00 and is refused on tapping withdraw.
        click(cash.findViewById(R.id.btn_cash_5));
        click(cash.findViewById(R.id.btn_cash_now));
        assertEquals("无法提现，可提现金额不足!", lastToast());
        click(cash.findViewById(R.id.btn_cash_1));
        // An empty password is refused on the screen: no progress screen starts and totalProfit
        // stays 3.0.
        payWith(cash, "");
        assertEquals("支付密码不可为空!", lastToast());
        assertNull(peekScreen(cash));
        assertTrue(post("api/v1/user/getAccountInfo", "id", "" + id).contains("\"totalProfit\":3.0"));
    }

    /**
     * Spends energy on two likes and one dislike through the backend, then checks the energy
     * screen's totals and the like and dislike pages.
     */
    @Test
    public void checkEnergySpent() {
        long id = createAccount("13900005201", "secret1");
        long author = createAccount("13900005202", "secret1");
        String authorSession = sessionFor("13900005202", "secret1");
        String first = publish(authorSession, "春天来了"), second = publish(authorSession, "夏天的雨");
        String third = publish(authorSession, "秋天的叶");
        String session = sessionFor("13900005201", "secret1");
        // Each reaction spends energy; the first two are likes, the third a dislike, all on the
        // second account's posts.
        for (String[] reaction : new String[][]{{first, "THUMBAUP"}, {second, "THUMBAUP"}, {third, "THUMBDOWN"}}) {
            postIn(session, "api/v1/operation/", "recodIdentifier", reaction[0], "expendEnergy", "true",
                    "operatorType", reaction[1], "contextType", "DYNAMIC", "targetUserId", "" + author);
        }

        MainActivity main = login(openApp(), "13900005201", "secret1");
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.energy));
        EnergyActivity energy = next(main, EnergyActivity.class);
        waitUntil("the energy", () -> !text(energy, R.id.total).isEmpty());
        // The energy left is cut out of the account JSON; starting energy is 100, so used is 100
        // minus it, and the screen's totals must agree.
        long left = Long.parseLong(post("api/v1/user/getAccountInfo", "id", "" + id).replaceFirst(".*\"energyValue\":(\\d+).*", "$1"));
        assertTrue(left < 100);
        assertEquals("" + left, text(energy, R.id.progress));
        long used = 100 - left;
        assertEquals("共消耗" + used + "能量", text(energy, R.id.total));
        assertEquals("今日消耗" + used + "能量", text(energy, R.id.today));
        assertEquals(View.VISIBLE, energy.findViewById(R.id.time).getVisibility());

        // What the likes spent, newest first, and what the dislike spent, on the other page.
        click(energy.findViewById(R.id.likelayout));
        LikeDislikeActivity likes = next(energy, LikeDislikeActivity.class);
        // Both pages' fragments are read by their field names on the activity.
        View likePage = ((Fragment) field(likes, "likeFragment")).getView();
        View dislikePage = ((Fragment) field(likes, "dislikeFragment")).getView();
        waitUntil("the spending", () -> rows(likePage).size() == 2 && rows(dislikePage).size() == 1);
        // Newest first: the like of the second post comes before that of the first.
        assertTrue(rows(likePage).get(0), rows(likePage).get(0).contains("夏天的雨"));
        assertTrue(rows(likePage).get(1), rows(likePage).get(1).contains("春天来了") && rows(likePage).get(1).contains("赞了动态"));
        assertTrue(rows(dislikePage).get(0).contains("踩了动态"));
        // A row opens the post it concerns.
        click(row(likePage, 0));
        waitUntil("the post", () -> peekScreen(likes) != null);
        // The started screen gets the post's id as the extra id.
        assertEquals(second, shadowOf(likes).getNextStartedActivity().getStringExtra("id"));
        // Asking for more than there is: the list says there is no more.
        View likeList = likePage.findViewById(R.id.refreshlayout);
        // An upward drag asks for the next page; it is repeated on each poll until the list's
        // footer says there is no more, and the row count stays 2.
        pull(likeList, -50);
        waitUntil("the last page", () -> {
            pull(likeList, -50);
            return textsOf(likeList).contains("没有更多数据了");
        });
        assertEquals(2, rows(likePage).size());
    }

    /**
     * Checks that the daily like task counts a like taken back as none, then completes it and
     * reads the frozen reward.
     */
    @Test
    public void dailyTaskCountsLikesLessThoseTakenBack() {
        long author = createAccount("13900005302", "secret1");
        String authorSession = sessionFor("13900005302", "secret1");
        String[] posts = {publish(authorSession, "一"), publish(authorSession, "二"), publish(authorSession, "三")};
        createAccount("13900005303", "secret1");
        String session = sessionFor("13900005303", "secret1");
        // Liked, liked, taken back: one like counts.
        for (String post : new String[]{posts[0], posts[1], posts[1]}) like(session, post, author);
        MainActivity main = login(openApp(), "13900005303", "secret1");
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.myprofile_task));
        TaskCenterActivity center = next(main, TaskCenterActivity.class);
        View daily = center.taskEveryFragment.getView();
        waitUntil("the tasks", () -> rows(daily).size() == 4);
        assertTrue(rows(daily).get(0), rows(daily).get(0).contains("每日点赞 给喜欢的动态点赞 +5经验 还差 2 次 去点赞"));

        answered();
        // posts[1] liked again and posts[2] liked bring the count to 3, completing the task.
        for (String post : new String[]{posts[1], posts[2]}) like(session, post, author);
        pullDown(daily.findViewById(R.id.refresh));
        waitUntil("the task done", () -> row(daily, 0).findViewById(R.id.complete).getVisibility() == View.VISIBLE);
        String points = postIn(session, "api/v1/user/integral/getIntegralInfo");
        // The task's reward shows up as frozenScoring 30 on the backend.
        assertTrue(points, points.contains("\"frozenScoring\":30"));
    }

    // ---- helpers

    /** A like as the app sends it; a second like of the same post takes it back. */
    private static void like(String session, String post, long author) {
        // The same request checkEnergySpent sends, with the operator type fixed to a like.
        postIn(session, "api/v1/operation/", "recodIdentifier", post, "expendEnergy", "true",
                "operatorType", "THUMBAUP", "contextType", "DYNAMIC", "targetUserId", "" + author);
    }

    /** Runs the main looper for a while (for an answer that changes nothing on the screen). */
    private static void idleFor(long ms) {
        // Runs by wall clock, idling the main looper every 10 ms, for steps whose answer changes
        // nothing the test could wait for.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes an assertion error, so callers need no throws clause.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The user's earlier doings, as the app sends them: two new-user tasks done and settled (300 points),
     * exchanged for 3 yuan; a third task done since (100 points, frozen); the pay password 123456 set.
     * Returns the user's session.
     */
    private static String earn(long id, String mobile) {
        // Profile and signature before settling give 300 exchangeable points; the avatar after it
        // adds 100 frozen.
        post("api/v1/user/updateAccount", "id", "" + id, "schoolName", "复旦大学", "companyName", "某公司", "autograph", "你好");
        server.settlePoints();
        post("api/v1/user/updateAccount", "id", "" + id, "headPortraitUuid", "f00d");
        String session = sessionFor(mobile, "secret1");
        // Exchanges all 300 settled points for 3 yuan.
        postIn(session, "api/v1/user/integral/trade", "integral", "300");
        // Requests a type-5 code, then reads that code from the backend's database to set the pay
        // password.
        post("api/v1/user/sendCode", "mobile", mobile, "senType", "5");
        postIn(session, "api/v1/updateAccount", "sendCode", server.db.lastCode(mobile, 5), "userName", "", "payPassword", "123456");
        return session;
    }

    /** A post published as the app publishes one; returns its id. */
    private static String publish(String session, String text) {
        // Sends the same fields the app sends when publishing a plain post.
        String answer = postIn(session, "api/v1/ugc/add", "circleIds", "", "ugcType", "1", "definiteUGCType", "1",
                "content", text, "title", "", "forward", "true", "commentate", "true", "fabulous", "true", "circumType", "0");
        // Takes the first id in the answer, quoted or not; if the pattern does not match,
        // replaceFirst returns the whole answer unchanged.
        return answer.replaceFirst(".*\"id\":\"?(\\w+).*", "$1");
    }

    /** The personal certification as the app sends it (pending until the operator approves it). */
    private static void certify(long id, String mobile) {
        // Sent without a session; the certification stays pending until approveCertification.
        String answer = post("api/v1/user/personalAuthentication", "userId", "" + id, "realName", "张三", "idCardNo",
                "110101199001011234", "idCardFacePhoto", "face", "mobilePhone", mobile, "authenTypeEnum", "0",
                "idCardOppositePhoto", "back");
        assertTrue(answer, answer.contains("\"statusCode\":200"));
    }

    /** Taps withdraw and confirms the pay password dialog with the password. */
    private static void payWith(WithDrawCashActivity cash, String password) {
        // Taps withdraw, then fills the latest alert dialog's first EditText and presses its
        // positive button.
        click(cash.findViewById(R.id.btn_cash_now));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(password);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Returns the first save-drafts dialog fragment whose view exists, or null while none is
     * shown, so callers can poll it.
     */
    private static DialogSaveDraftsFragment dialog(MyWalletActivity wallet) {
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogSaveDraftsFragment && f.getView() != null) return (DialogSaveDraftsFragment) f;
        }
        return null;
    }

    /** Row i of the first list under a view. */
    private static View row(View root, int i) {
        // rows() is called for its measure and layout, so the list's child views exist; getChildAt
        // returns null past the last laid-out row.
        rows(root);
        return find(root, RecyclerView.class).getChildAt(i);
    }

    /** Pulls a refresh layout down (to refresh) and lets go. */
    private static void pullDown(View layout) {
        // Positive dy drags downwards, which refreshes.
        pull(layout, 50);
    }

    /** Drags a refresh layout by 16 steps of dy pixels and lets go (up, dy < 0, to load more). */
    private static void pull(View layout, int dy) {
        // All events share one timestamp. Dragging down starts at y 100, up at 300; with dy 50 the
        // 16 moves end at 100 + 16 × 50 = 900, with -50 at 300 - 800 = -500.
        long t = SystemClock.uptimeMillis();
        int y = dy > 0 ? 100 : 300;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 0; i < 16; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y += dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y, 0));
        // The main looper is idled so the release's handling runs before the caller checks
        // anything.
        idle();
    }

    /** The rows of the first list under a view, each as its texts joined by spaces. */
    private static List<String> rows(View root) {
        // Without a window the list creates no rows, so it is measured 1080 px wide and at most
        // 4000 px high and laid out; rows that fall beyond that height are not listed.
        RecyclerView list = find(root, RecyclerView.class);
        List<String> out = new ArrayList<>();
        // A root with no list gives an empty list, so waits on a count just keep polling.
        if (list == null) return out;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Each row's visible texts are joined by single spaces, as in 每日点赞 给喜欢的动态点赞 +5经验 还差 3 次
        // 去点赞.
        for (int i = 0; i < list.getChildCount(); i++) out.add(String.join(" ", textsOf(list.getChildAt(i))));
        return out;
    }

    /**
     * Collects non-empty texts depth-first, in child order, skipping any view that is not visible
     * together with its subtree; edit fields count as texts.
     */
    private static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Depth-first search that returns the view itself if it matches, else the first match among
     * its descendants in child order, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Logs in over HTTP as the app does; returns the session cookie the backend hands back. */
    private static String sessionFor(String mobile, String password) {
        // The password is MD5-hashed before sending and macIp is left empty; the answer's status
        // is not checked here.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "api/v1/user/loginByPwd")
                .post(new FormBody.Builder().add("macIp", "").add("account", mobile)
                        .add("passWord", net.eldazo.common.util.MD5.encrypt(password)).build()).build()).execute()) {
            // Only the first cookie's name=value is kept: a header like name=value; Path=/ gives
            // name=value.
            return r.header("Set-Cookie").replaceFirst(";.*", "");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A POST as the logged-in app sends it (with its session cookie); returns the answer. */
    private static String postIn(String session, String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        // Fields are name, value pairs; an odd count throws on the last name.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.url() + path)
                .header("Cookie", session).post(form.build()).build()).execute()) {
            String body = r.body().string();
            // Any answer without statusCode 200 fails the test with the path and body, so a
            // refused seeding step stops it there.
            if (!body.contains("\"statusCode\":200")) fail(path + ": " + body);
            return body;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
