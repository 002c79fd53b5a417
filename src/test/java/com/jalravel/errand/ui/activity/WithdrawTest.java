/*
 * Tests both withdraw screens under Robolectric; each is reached from the user centre and given a
 * bank picked in SelectBankActivity. The tests walk the refusals in the order the screen reports
 * them, from a missing bank through the amount checks or a server refusal, then make a valid
 * withdrawal. After it, both the withdraw screen and the user centre, still open, show the reduced
 * balance. A pause comes before each repeat tap on the submit button because of the tap throttle.
 */
package com.jalravel.errand.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalravel.errand.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Withdraw to a bank card picked in SelectBankActivity, at most the balance; the wallet reloads. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends WalletTestSupport {
    /**
     * These are the ids of the bank list and of each row's name view, shared by rows and clickRow.
     */
    private static final int BANKS = R.id.select_bank_recycler_view, BANK_NAME = R.id.select_bank_card_list_item_tv;
    /**
     * These are the amount field and the submit button, which both withdraw screens use.
     */
    private static final int AMOUNT = R.id.withdraw_balance_et, SUBMIT = R.id.withdraw_withdraw_btn;

    @Test
    public void driverWithdrawsAllOfTheBalance() {
        UserCenterActivity uc = openUserCenter("13800000002");
        // The server gives this driver 150.00, the figure that every amount check below is
        // measured against.
        waitUntil(() -> text(uc, R.id.user_center_withdrawable_amount_value_tv).equals("150.00"));
        click(uc, R.id.user_center_withdraw_button);
        WithdrawActivity w = follow(uc, WithdrawActivity.class);
        assertEquals("当前余额 150.00 元", text(w, R.id.withdraw_cur_balance_tv));

        // The first tap on submit needs no pause, and with no bank picked it is refused first.
        click(w, SUBMIT);
        assertEquals("请选择银行", toast());
        click(w, R.id.withdraw_debit_card_ll);
        SelectBankActivity banks = follow(w, SelectBankActivity.class);
        // Seven banks are listed before a row is picked.
        waitUntil(() -> rows(root(banks), BANKS, BANK_NAME).size() == 7);
        clickRow(root(banks), BANKS, BANK_NAME, "中国建设银行");
        // Picking a row closes the bank list, and its name appears on the withdraw screen.
        assertTrue(banks.isFinishing());
        assertEquals("中国建设银行", text(w, R.id.withdraw_debit_card_tv));

        type(w, R.id.withdraw_bank_number_tv, "6217000010001234567");
        type(w, R.id.withdraw_user_name_et, "李志强");
        // A lone dot is treated as no amount.
        type(w, AMOUNT, ".");
        pauseForThrottle();
        click(w, SUBMIT);
        assertEquals("请输入提现金额", toast());
        // 150.01 is one cent over the 150.00 balance and is refused.
        type(w, AMOUNT, "150.01");
        pauseForThrottle();
        click(w, SUBMIT);
        assertEquals("提现金额不能大于余额", toast());

        click(w, R.id.withdraw_all_withdraw_tv);
        // The withdraw-all label fills in the whole balance, 150.00.
        assertEquals("150.00", text(w, AMOUNT));
        pauseForThrottle();
        click(w, SUBMIT);
        // After success the balance line reloads to 0.00 (150.00 − 150.00), and the amount field
        // is then found cleared.
        waitUntil(() -> text(w, R.id.withdraw_cur_balance_tv).equals("当前余额 0.00 元"));
        assertEquals("提交成功，等待审核", toast());
        assertEquals("", text(w, AMOUNT));
        // The reloaded wallet reaches the user centre too.
        assertEquals("0.00", text(uc, R.id.user_center_withdrawable_amount_value_tv));
    }

    @Test
    public void errandWithdrawShowsServerRefusalThenSucceeds() {
        // This errand-only account has 45.00 to withdraw.
        UserCenterActivity uc = openUserCenter("13800000003");
        waitUntil(() -> text(uc, R.id.user_center_errands_withdrawable_amount_value_tv).equals("45.00"));
        click(uc, R.id.user_center_errands_withdraw_button);
        ErrandWithdrawActivity w = follow(uc, ErrandWithdrawActivity.class);
        click(w, R.id.withdraw_debit_card_ll);
        SelectBankActivity banks = follow(w, SelectBankActivity.class);
        waitUntil(() -> rows(root(banks), BANKS, BANK_NAME).contains("招商银行"));
        clickRow(root(banks), BANKS, BANK_NAME, "招商银行");

        type(w, R.id.withdraw_bank_number_tv, "1234");
        type(w, R.id.withdraw_user_name_et, "张小燕");
        type(w, AMOUNT, ".");
        // No pause is needed, because this is the first tap on this screen's submit button.
        click(w, SUBMIT);
        assertEquals("请输入提现金额", toast());
        type(w, AMOUNT, "20");
        pauseForThrottle();
        click(w, SUBMIT);
        // The four-digit card number passes the local checks but the server refuses it; its
        // message shows and the balance stays 45.00.
        waitUntil(() -> "请输入正确的银行卡号".equals(toast()));
        assertEquals("当前余额 45.00 元", text(w, R.id.withdraw_cur_balance_tv));

        type(w, R.id.withdraw_bank_number_tv, "6225880012345678");
        pauseForThrottle();
        click(w, SUBMIT);
        // With a valid card, 20 is withdrawn: 45.00 − 20 = 25.00, and the user centre shows the
        // same figure.
        waitUntil(() -> text(w, R.id.withdraw_cur_balance_tv).equals("当前余额 25.00 元"));
        assertEquals("25.00", text(uc, R.id.user_center_errands_withdrawable_amount_value_tv));
    }
}
