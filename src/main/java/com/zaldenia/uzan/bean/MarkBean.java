/*
 * Holds one page of results: total, pageNum, pageSize and totalPage counters plus a list of
 * MarkDetalBean entries. All are public fields with no accessors, and nothing checks that the
 * counters agree with the list size.
 */
package com.zaldenia.uzan.bean;

import java.util.List;

public class MarkBean {
    public int total;

    public int pageNum;

    public int pageSize;

    public int totalPage;

    public List<MarkDetalBean> list;

    /**
     * A non-static inner class, so creating one in Java code needs an enclosing MarkBean instance,
     * as in outer.new MarkDetalBean().
     */
    public class MarkDetalBean {
        public String id;
        /**
         * 被备注人头像
         */
        public String targetHeadPortraitUuid;
        /**
         * 被备注人等级
         */
        public String targetUserLevel;
        /**
         * 被备注人名字
         */
        public String targetUserName;
        /**
         * 被备注人id
         */
        public String targetUserId;
        /**
         * 被标记评论描述
         */
        public String targetCommentTitle;
        /**
         * 被标记评论id
         */
        public String targetCommentId;
        /**
         * 被标记贴子描述
         */
        public String targetUgcTitle;
        /**
         * 被标记贴子id
         */
        public String targetUgcId;

        public CircleInfo targetUgcInfo;
        /**
         * 备注内容
         */
        public List<String> labelNameArr;

        public int markObjType;

        public String targetId;

        public String targetUuid;

        public List<Integer> tacticArr;

        public String createTime;

    }
}
