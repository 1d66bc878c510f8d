package com.zaldenia.uzan.bean;

/**
 * Page of the dynamics the user has shielded.
 */
public class ShieldingDynamicData extends CommonListBean<ShieldingDynamicData.ListBean> {

    public ShieldingDynamicData() {
    }

    /**
     * One shielded dynamic; id is the target id sent back to cancel the shield.
     */
    public static class ListBean {
        private String id;
        private String ugcTitle;
        private String username;
        private String headPortraitUuid;

        public ListBean() {
        }

        public String getId() {
            return id;
        }

        public String getUgcTitle() {
            return ugcTitle;
        }

        public String getUsername() {
            return username;
        }

        public String getHeadPortraitUuid() {
            return headPortraitUuid;
        }
    }
}
