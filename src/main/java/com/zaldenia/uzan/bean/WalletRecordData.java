package com.zaldenia.uzan.bean;

/**
 * Page of the wallet's withdrawal records.
 */
public class WalletRecordData extends CommonListBean<WalletRecordData.ListBean> {

    public WalletRecordData() {
    }

    /**
     * One withdrawal. type 1 is Alipay; state 3 means the money has arrived. addDate is epoch
     * milliseconds.
     */
    public static class ListBean {
        private String accountName;
        private long addDate;
        private double amount;
        private int type;
        private int state;

        public ListBean() {
        }

        public String getAccountName() {
            return accountName;
        }

        public long getAddDate() {
            return addDate;
        }

        public double getAmount() {
            return amount;
        }

        public int getType() {
            return type;
        }

        public int getState() {
            return state;
        }
    }
}
