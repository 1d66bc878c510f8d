package com.zaldenia.uzan.activity.contract;

/**
 * The values 0 to 9 are consecutive and distinct, so a new type should take the next unused
 * number.
 */
public interface DynamicType {
    int SHORT_TYPE = 0;//短文
    int ARTICLE_TYPE = 1; //长文
    int PICTURE_TYPE = 2; //图文
    int VOTE_TYPE = 3;  //投票
    int VIDEO_TYPE = 4; //视频
    int FREQUENCY_TYPE = 5; //圈子动态
    int CIRCLE_NOTICE_TYPE = 6; //圈子公告
    int CIRCLE_IMPORTANT_INFO_TYPE = 7; //圈子重要信息
    int ACTIVITY_TYPE = 8; //活动
    int PERIPHERY_TYPE = 9;//周边
}
