// Part of the stand-in backend (see BackendServer): points and the wallet — the points a user earns by
// finishing tasks (frozen until the operator's daily settlement makes them exchangeable), their exchange for
// wallet balance (100 points to 1 yuan, in whole hundreds), the bound pay accounts, and cash withdrawals.
package standin;

import java.util.ArrayList;
import java.util.List;

import standin.BackendServer.Fail;

final class Wallet {

    /** Points a yuan of balance costs. */
    static final int POINTS_PER_YUAN = 100;

    private final BackendServer server;
    private final Db db;
    /** Points earned: {userId, title, integralValue, pushDate, settlementDate (null until settled)}. */
    private final List<Rec> awards = new ArrayList<>();
    /** Points exchanged for balance: {userId, money, integralValue, tradeDateTime}. */
    private final List<Rec> trades = new ArrayList<>();
    /** Withdrawal requests: {userId, accountName, addDate, amount, type (1 Alipay), state (1 applied, 3 arrived)}. */
    private final List<Rec> withdrawals = new ArrayList<>();
    /** Bound pay accounts, one per user and channel, as PayAccountData reads them, with userId. */
    private final List<Rec> payAccounts = new ArrayList<>();

    Wallet(BackendServer s) {
        server = s;
        db = s.db;
        s.route("api/v1/user/integral/getIntegralInfo", c -> {
            Rec user = points(c);
            return new Rec().with("scoring", user.lng("scoring")).with("frozenScoring", user.lng("frozenScoring"))
                    .with("predictorIntegral", user.lng("scoring") + user.lng("frozenScoring"));
        });
        s.route("api/v1/user/integral/list", c -> {
            Rec user = points(c);
            boolean settled = c.str("state").equals("AlreadySettled");
            List<Rec> out = new ArrayList<>();
            for (Rec a : newestFirst(awards, user)) {
                if ((a.get("settlementDate") != null) == settled) out.add(a);
            }
            return Content.page(out, c.page("currPage"), c.integer("pageSize"));
        });
        s.route("api/v1/user/integral/rouletext", c -> Seed.list("integralRules").get(0).str("text"));
        s.route("api/v1/user/integral/tradelist", c ->
                Content.page(newestFirst(trades, points(c)), c.page("currPage"), c.integer("pageSize")));
        s.route("api/v1/user/integral/trade", c -> {
            Rec user = points(c);
            if (!c.str("integral").matches("\\d{1,9}")) throw new Fail(41001, "请填入兑换积分");
            long yuan = c.lng("integral") / POINTS_PER_YUAN;
            if (yuan == 0) throw new Fail(41002, "至少兑换" + POINTS_PER_YUAN + "积分");
            if (yuan * POINTS_PER_YUAN > user.lng("scoring")) throw new Fail(41003, "可兑换积分不足");
            user.add("scoring", -yuan * POINTS_PER_YUAN);
            user.put("accountBalance", user.dbl("accountBalance") + yuan);
            Rec trade = new Rec().with("userId", user.lng("id")).with("money", (double) yuan)
                    .with("integralValue", yuan * POINTS_PER_YUAN).with("tradeDateTime", Db.now());
            trades.add(trade);
            return trade;
        });
        s.route("api/v1/user/mywallet", c -> {
            Rec user = points(c);
            double frozen = 0;
            for (Rec w : withdrawals) if (w.lng("userId") == user.lng("id") && w.lng("state") == 1) frozen += w.dbl("amount");
            long pointsYuan = (user.lng("scoring") + user.lng("frozenScoring")) / POINTS_PER_YUAN;
            return new Rec().with("forwardBalance", user.dbl("accountBalance"))
                    .with("estimateForwardBalance", user.dbl("accountBalance") + pointsYuan)
                    .with("tempFreezingBalance", frozen);
        });
        s.route("api/v1/user/withdrawMoneyList", c ->
                Content.page(newestFirst(withdrawals, c.caller("userId")), c.page("currentPage"), c.integer("pageSize")));
        s.route("api/v1/user/getBindChannelPayAccount", c -> payAccount(c.caller("userId"), c.str("payChannel")));
        s.route("api/v1/user/bindChannelPayAccount", c -> {
            Rec user = c.caller("userId");
            if (!c.has("payChannel") || !c.has("userChannelAccount")) throw new Fail(41004, "请输入有效的支付宝账号");
            Rec account = payAccount(user, c.str("payChannel"));
            if (account == null) {
                account = new Rec().with("userId", user.lng("id"));
                payAccounts.add(account);
            }
            account.put("payChannel", c.str("payChannel"));
            account.put("userChannelAccount", c.str("userChannelAccount"));
            account.put("channelAccountType", c.str("channelAccountType"));
            account.put("extraInfo", c.str("extraInfo"));
            account.put("realName", user.str("realName"));
            return account;
        });
        s.route("api/v1/user/withdrawMoneyApply", c -> {
            Rec user = c.caller("userId");
            long certified = user.lng("realNameAuth");
            // The app's isRealName readers: -1 none, 0 pending, 2 failed; any other value is verified.
            if (certified == -1 || certified == 0 || certified == 2) throw new Fail(41005, "请先完成实名认证");
            Rec account = payAccount(user, c.integer("type") == 1 ? "ALIPAY" : "");
            if (account == null) throw new Fail(41006, "请绑定支付宝账号");
            if (user.str("payPassword").isEmpty()) throw new Fail(41007, "请先设置支付密码");
            if (!c.str("payPassword").equals(user.str("payPassword"))) throw new Fail(41008, "支付密码错误");
            double amount = c.has("amount") ? Double.parseDouble(c.str("amount")) : 0;
            if (!(amount > 0) || amount > user.dbl("accountBalance")) throw new Fail(41009, "无法提现，可提现金额不足");
            user.put("accountBalance", user.dbl("accountBalance") - amount);
            withdrawals.add(new Rec().with("userId", user.lng("id")).with("accountName", account.str("userChannelAccount"))
                    .with("addDate", Db.now()).with("amount", amount).with("type", c.integer("type")).with("state", 1));
            return true;
        });
    }

    /** The caller, with the rewards of the tasks they have done given first. */
    private Rec points(Call c) throws Fail {
        Rec user = c.caller("userId");
        server.tasks.reward(user);
        return user;
    }

    /** Points a user earned: frozen until the next settlement. */
    void award(Rec user, String title, long points) {
        if (points <= 0) return;
        awards.add(new Rec().with("userId", user.lng("id")).with("title", title).with("integralValue", points)
                .with("pushDate", Db.now()).with("settlementDate", null));
        user.add("frozenScoring", points);
    }

    /** The operator's daily settlement: every frozen award becomes exchangeable points. */
    void settle() {
        for (Rec user : db.users) server.tasks.reward(user);
        for (Rec a : awards) {
            if (a.get("settlementDate") != null) continue;
            a.put("settlementDate", Db.now());
            Rec user = db.userById(a.lng("userId"));
            user.add("frozenScoring", -a.lng("integralValue"));
            user.add("scoring", a.lng("integralValue"));
        }
    }

    /** The operator pays out the applied withdrawals: the money has arrived (state 3). */
    void payOut() {
        for (Rec w : withdrawals) if (w.lng("state") == 1) w.put("state", 3);
    }

    private Rec payAccount(Rec user, String channel) {
        for (Rec a : payAccounts) {
            if (a.lng("userId") == user.lng("id") && a.str("payChannel").equals(channel)) return a;
        }
        return null;
    }

    private static List<Rec> newestFirst(List<Rec> records, Rec user) {
        List<Rec> out = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).lng("userId") == user.lng("id")) out.add(records.get(i));
        }
        return out;
    }
}
