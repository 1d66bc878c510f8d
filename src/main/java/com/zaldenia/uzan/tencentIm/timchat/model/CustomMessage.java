/*
 * Wraps a Tencent IM custom element whose bytes hold a JSON object, for sending and for drawing in
 * the chat list. The type-only constructor sends a typing signal, and parse reads one back into a
 * Type. showMessage reads a different shape of JSON (keyed by "type") and builds a half-screen
 * card in the bubble. It stores recordId, ugcType, definiteUGCType and circumType in fields, and
 * the click listener reads those fields later to pick which activity to start.
 */
package com.zaldenia.uzan.tencentIm.timchat.model;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenia.uzan.tencentIm.R;
import com.zaldenia.uzan.tencentIm.timchat.adapters.ChatAdapter;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.io.IOException;

import net.eldazo.common.util.GlideUtils;
import net.eldazo.common.util.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomMessage extends Message{

    /**
     * The first four codes are matched against articeltype, which comes from "ugcType". Of the
     * second group, only VOTE_TYPE is compared, against smalltype from "definiteUGCType".
     */
    public final int SHORT_TYPE = 1;
    public final int LONG_TYPE = 2;
    public final int ACTIVITY_TYPE_BIG = 3;
    public final int PERIPHERY_TYPE_BIG = 4;//周边归属
    public final int PICTURE_TYPE = 1;
    public final int VIDEO_TYPE = 2;
    public final int TEXT_TYPE = 3;
    public final int ARCTICLE_TYPE = 4;
    public final int VOTE_TYPE = 5;
    public final int ACTIVITY_TYPE = 6;
    /**
     * 周边归属
     */
    public final int PERIPHERY_TYPE =7;

    /**
     *1=热辣视频，2=热辣美图，3=周边安拍，4=周边篇话，5=周边出发，6=周边行程
     */
    public final String VIDEO_TYPE_ = "1";
    /**
     * These strings are matched against circumType. They must stay compile-time constants, because
     * they serve as case labels in a switch on a String.
     */
    public final String PICTURE_TYPE_ = "2";
    public final String ANPAI_TYPE = "3";
    public final String PIANHUA_TYPE = "4";
    public final String START_TYPE = "5";
    public final String XINGCHENG_TYPE= "6";

    private String TAG = getClass().getSimpleName();

    /**
     * The same userAction code is written by the sending constructor and matched by parse.
     */
    private final int TYPE_TYPING = 14;


    /**
     * Compared with the "type" key in showMessage, not with userAction. For example, 0 gives a
     * friend card and 1 gives a circle card.
     */
    private final int TYPE_SHARE = 0;
    private final int TYPE_CIRCLE = 1;


    /**
     * parse yields TYPING only for an ongoing typing signal. Everything else, including any parse
     * failure, ends as INVALID.
     */
    public enum Type {
        TYPING,
        INVALID,
        SHARE
    }

    private Type type;
    private String data;
    private String desc;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Written by showMessage and read only when a tap happens. A key missing from a later payload
     * leaves the earlier value (or the initial "" or 0) in place.
     */
    String circleid = "";//圈子记录ID
    String circumType = "";//周边 分拣
    int articeltype = 0;//帖子分类
    int smalltype = 0;//小分类
    /**
     * 用于发送消息
     */
    public CustomMessage(Type type) {
        // For TYPING the element bytes are
        // {"userAction":14,"actionParam":"EIMAMSG_InputStatus_Ing"}. Any other type leaves data as
        // an empty string, so the element carries zero bytes.
        message = new TIMMessage();
        JSONObject jsonObject = new JSONObject();
        String data = "";
        try {
            switch (type) {
                case TYPING:
                    jsonObject.put("userAction", TYPE_TYPING);
                    jsonObject.put("actionParam", "EIMAMSG_InputStatus_Ing");
                    data = jsonObject.toString();
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // A JSON failure is only logged. The element is still added below with whatever data
            // holds.
            Log.e(TAG, "generate json error");
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        message.addElement(elem);
    }

    /**
     * 用于界面显示消息
     */
    public CustomMessage(TIMMessage message) {
        // Element 0 must be a TIMCustomElem, or the cast throws ClassCastException.
        this.message = message;
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        parse(elem.getData());
    }

    /**
     * 用于界面显示消息
     */
    public CustomMessage(TIMMessage message, Type type) {
        // The given type is stored as is. The payload is not parsed, so data and desc stay unset.
        this.message = message;
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        setType(type);
    }

    /**
     * 解析custom消息
     *
     * @param data 自定义数据
     */
    private void parse(byte[] data) {
        // Set first, so a decoding or JSON error caught below leaves the type INVALID.
        type = Type.INVALID;
        try {
            String customStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(customStr);
            int action = jsonObject.getInt("userAction");
            switch (action) {
                case TYPE_TYPING:
                    type = Type.TYPING;
                    this.data = jsonObject.getString("actionParam");
                    // A typing message whose actionParam marks the end is downgraded, so it counts
                    // as INVALID rather than TYPING.
                    if (this.data.equals("EIMAMSG_InputStatus_End")) {
                        type = Type.INVALID;
                    }
                    break;
                default:
                    break;
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "parse json error");
        }
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // The bubble is cleared before the revoke check, so a revoked message shows no stale card
        // from an earlier bind.
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;

        byte[] data = ((TIMCustomElem) message.getElement(0)).getData();

        try {
            int type;
            String title = "";
            String ugcContent = "";
            String iconUrl = "";
            String customStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(customStr);

            // "type" is the only required key; getInt throws JSONException if it is absent,
            // skipping the rest of the card. title, content and icon fall back to empty strings.
            type = jsonObject.getInt("type");
            if(jsonObject.has("recordId")) {
                circleid = jsonObject.getString("recordId");
            }
            if( jsonObject.has("title") ) {
                title = jsonObject.getString("title");
            }
            if( jsonObject.has("content") ) {
                ugcContent = jsonObject.getString("content");
            }
            if( jsonObject.has("icon") ) {
                iconUrl = jsonObject.getString("icon");
            }
            View view = LayoutInflater.from(context).inflate(R.layout.item_custommsg, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Only the width is fixed, at half the screen width in pixels. The height wraps the
            // content.
            layoutParams.width = ScreenUtils.getScreenWidth(context)/2;
            view.setLayoutParams(layoutParams);
            {
                if(type==TYPE_CIRCLE){
                    TextView customType =  view.findViewById(R.id.customType);
                    customType.setText(R.string.recommand_circle);
                }else if( type==TYPE_SHARE ){
                    TextView customType =  view.findViewById(R.id.customType);
                    customType.setText(R.string.recommand_friend);
                }

            }

            TextView customContent = view.findViewById(R.id.customContent);
            // A value whose text is the literal "null" is shown as empty.
            customContent.setText((ugcContent==null||ugcContent.equals("null"))?"":ugcContent);

            TextView customTitle = view.findViewById(R.id.customTitle);
            customTitle.setText((title==null||title.equals("null"))?"":title);

            ImageView customImg = view.findViewById(R.id.customimg);
            // An empty icon hides the image view so no blank square is left. Otherwise the icon is
            // loaded rounded through GlideUtils.
            if (iconUrl == null || iconUrl.equals("")) {
                customImg.setVisibility(View.GONE);
            } else {
                customImg.setVisibility(View.VISIBLE);
                GlideUtils.onRoundImage(context, iconUrl, customImg);
            }

            RelativeLayout contentLayout = getBubbleView(viewHolder);
            contentLayout.addView(view);

            // For example, {"type":1,"recordId":"42"} makes a tap start the "acommunity" action
            // with extra "uuid" = 42L. recordId must hold a numeric string for Long.valueOf.
            if( type==TYPE_CIRCLE ){
                contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.acommunity");
                        intent.putExtra("uuid",Long.valueOf(circleid));
                        context.startActivity(intent);
                    }
                });
            }else if( type==TYPE_SHARE ){
                // These keys are read only for share cards, before the listener is set.
                if( jsonObject.has("ugcType") ) {
                    articeltype = jsonObject.getInt("ugcType");
                }
                if( jsonObject.has("definiteUGCType") ) {
                    smalltype = jsonObject.getInt("definiteUGCType");
                }
                if( jsonObject.has("circumType") ) {
                    circumType = jsonObject.getString("circumType");
                }
                contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Example: ugcType 1 with definiteUGCType 5 opens SelectVoteActivity.
                        // ugcType 1 with any other value opens PostDetailActivity. An ugcType
                        // matching no case starts nothing.
                        switch (articeltype) {
                            case SHORT_TYPE:
                                if( smalltype!=VOTE_TYPE) {
                                    intent.setAction("android.intent.action.PostDetailActivity");
                                    intent.putExtra("id", circleid);
                                    context.startActivity(intent);
                                } else {
                                    intent.setAction("android.intent.action.SelectVoteActivity");
                                    intent.putExtra("id", circleid);
                                    context.startActivity(intent);
                                }
                                break;
                            case LONG_TYPE:
                                intent.setAction("android.intent.action.ArticleDetailActivity");
                                intent.putExtra("id", circleid);
                                context.startActivity(intent);
                                break;
                            case ACTIVITY_TYPE_BIG:
                                intent.setAction("android.intent.action.DoingContentActivity");
                                intent.putExtra("id", circleid);
                                context.startActivity(intent);
                                break;
                            case PERIPHERY_TYPE_BIG:
                                // For circumType "2" the tap opens PostDetailActivity with "id".
                                // For "1" or "4" it opens MediaDetailActivity with "ugcId". For
                                // "3", "5" or "6" the tap starts nothing.
                                switch (circumType) {
                                    case PICTURE_TYPE_:
                                        intent.setAction("android.intent.action.PostDetailActivity");
                                        intent.putExtra("id", circleid);
                                        context.startActivity(intent);
                                        break;
                                    case PIANHUA_TYPE:
                                        intent.setAction("android.intent.action.MediaDetailActivity");
                                        intent.putExtra("ugcId", circleid);
                                        context.startActivity(intent);
                                        break;
                                    case VIDEO_TYPE_:
                                        intent.setAction("android.intent.action.MediaDetailActivity");
                                        intent.putExtra("ugcId", circleid);
                                        context.startActivity(intent);
                                        break;

                                }
                                break;
                        }

                    }
                });
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "parse json error");
        }

        // This runs even after a JSON error, so the send status still shows beside a bubble with
        // no card in it.
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        return null;
    }

    @Override
    public void save() {

    }
}
