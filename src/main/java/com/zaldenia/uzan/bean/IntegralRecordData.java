package com.zaldenia.uzan.bean;

/**
 * Page of points-to-balance exchange records.
 */
public class IntegralRecordData extends CommonListBean<IntegralRecordData.ListBean> {

    public IntegralRecordData() {
    }

    /**
     * One exchange: the balance money gained for integralValue points, at tradeDateTime (epoch
     * milliseconds).
     */
    public static class ListBean {
        private double money;
        private int integralValue;
        private long tradeDateTime;

        public ListBean() {
        }

        public double getMoney() {
            return money;
        }

        public int getIntegralValue() {
            return integralValue;
        }

        public long getTradeDateTime() {
            return tradeDateTime;
        }
    }
}
