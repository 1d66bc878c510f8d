package com.zaldenia.uzan.bean;

/**
 * Page of points entries (exchangeable or frozen).
 */
public class IntegralExchangeData extends CommonListBean<IntegralExchangeData.ListBean> {

    public IntegralExchangeData() {
    }

    /**
     * One points award. Dates are epoch milliseconds; settlementDate is null until the award is
     * settled.
     */
    public static class ListBean {
        private String title;
        private int integralValue;
        private long pushDate;
        private Long settlementDate;

        public ListBean() {
        }

        public String getTitle() {
            return title;
        }

        public int getIntegralValue() {
            return integralValue;
        }

        public long getPushDate() {
            return pushDate;
        }

        public Long getSettlementDate() {
            return settlementDate;
        }
    }
}
