package com.zaldenia.uzan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zaldenia.uzan.activity.ArticleDetailActivity;
import com.zaldenia.uzan.activity.DoingContentActivity;
import com.zaldenia.uzan.activity.MediaDetailActivity;
import com.zaldenia.uzan.activity.PostDetailActivity;
import com.zaldenia.uzan.activity.SelectVoteActivity;
import com.zaldenia.uzan.bean.CircleInfo;

import net.eldazo.common.util.ActivityUtil;

/**
 * Opens the detail screen of a dynamic by its UGC type.
 */
public class DynamicHelper {

    /** ugcType values. */
    private static final int UGC_POST = 1;
    private static final int UGC_ARTICLE = 2;
    private static final int UGC_EVENT = 3;
    private static final int UGC_PERIPHERY = 4;
    /** definiteUGCType of a vote post. */
    private static final int DEFINITE_VOTE = 5;
    /** circumType values of periphery items: 1 video, 2 picture, 4 clip. */
    private static final int CIRCUM_VIDEO = 1;
    private static final int CIRCUM_PICTURE = 2;
    private static final int CIRCUM_CLIP = 4;

    private DynamicHelper() {
    }

    /**
     * Post (1) opens PostDetailActivity, or SelectVoteActivity for a vote (definiteUGCType 5);
     * article (2) ArticleDetailActivity; event (3) DoingContentActivity; periphery (4) by the
     * item's circumType: picture PostDetailActivity, video or clip MediaDetailActivity. Other
     * types open nothing. The caller's bundle ("id", "data", "showcomment") goes along; a missing
     * "id" is taken from info, and MediaDetailActivity also gets "ugcId" and "periphertype".
     *
     * @param info the dynamic; may be null when the bundle carries the id
     */
    public static void toDetailActivity(Context context, CircleInfo info, int ugcType, Bundle bundle) {
        if (context == null) {
            return;
        }
        Bundle extras = bundle != null ? bundle : new Bundle();
        if (!extras.containsKey("id")) {
            if (info != null && info.getId() != null) {
                extras.putString("id", info.getId());
            } else if (extras.containsKey("ugcId")) {
                extras.putString("id", extras.getString("ugcId"));
            }
        }
        Class<?> target = null;
        switch (ugcType) {
            case UGC_POST:
                target = info != null && info.getDefiniteUGCType() == DEFINITE_VOTE
                        ? SelectVoteActivity.class : PostDetailActivity.class;
                break;
            case UGC_ARTICLE:
                target = ArticleDetailActivity.class;
                break;
            case UGC_EVENT:
                target = DoingContentActivity.class;
                break;
            case UGC_PERIPHERY:
                int circumType = info != null ? info.getCircumType() : extras.getInt("periphertype", 0);
                if (circumType == CIRCUM_PICTURE) {
                    target = PostDetailActivity.class;
                } else if (circumType == CIRCUM_VIDEO || circumType == CIRCUM_CLIP) {
                    if (!extras.containsKey("ugcId")) {
                        extras.putString("ugcId", extras.getString("id"));
                    }
                    if (!extras.containsKey("periphertype")) {
                        extras.putInt("periphertype", circumType);
                    }
                    target = MediaDetailActivity.class;
                }
                break;
            default:
                break;
        }
        if (target == null) {
            return;
        }
        if (context instanceof Activity) {
            ActivityUtil.next((Activity) context, target, extras);
        } else {
            Intent intent = new Intent(context, target);
            intent.putExtras(extras);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
