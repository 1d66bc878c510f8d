package com.zaldenia.uzan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.tencentIm.presentation.presenter.ConversationPresenter;
import com.zaldenia.uzan.tencentIm.presentation.presenter.FriendshipManagerPresenter;
import com.zaldenia.uzan.tencentIm.presentation.presenter.GroupManagerPresenter;
import com.zaldenia.uzan.tencentIm.presentation.viewfeatures.ConversationView;
import com.zaldenia.uzan.tencentIm.presentation.viewfeatures.FriendshipMessageView;
import com.zaldenia.uzan.tencentIm.presentation.viewfeatures.GroupManageMessageView;
import com.zaldenia.uzan.tencentIm.timchat.adapters.ConversationAdapter;
import com.zaldenia.uzan.tencentIm.timchat.model.Conversation;
import com.zaldenia.uzan.tencentIm.timchat.model.CustomMessage;
import com.zaldenia.uzan.tencentIm.timchat.model.FriendshipConversation;
import com.zaldenia.uzan.tencentIm.timchat.model.GroupManageConversation;
import com.zaldenia.uzan.tencentIm.timchat.model.MessageFactory;
import com.zaldenia.uzan.tencentIm.timchat.model.NomalConversation;
import com.zaldenia.uzan.tencentIm.timchat.utils.PushUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.eldazo.common.util.ScreenUtils;

public class MSGFragment extends Fragment implements ConversationView, FriendshipMessageView, GroupManageMessageView {
    private final String TAG = "ConversationFragment";
    RelativeLayout bar;
    ImageView zwtImage;
    private View view;
    private SwipeMenuListView listView;
    private ConversationAdapter adapter;
    private List<Conversation> conversationList = new LinkedList<>();
    public ConversationPresenter presenter = null;
    private FriendshipConversation friendshipConversation;
    private GroupManageConversation groupManageConversation;
    private FriendshipManagerPresenter friendshipManagerPresenter;
    private GroupManagerPresenter groupManagerPresenter;
    private List<String> groupList;

    @SuppressLint("WrongViewCast")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_msg, container, false);
            bar = (RelativeLayout) view.findViewById(R.id.bar);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
            layoutParams.setMargins(0, ScreenUtils.getStatusHeight(getContext()), 0, 0);
            bar.setLayoutParams(layoutParams);
            zwtImage = (ImageView) view.findViewById(R.id.zwt_image);
            listView = (SwipeMenuListView) view.findViewById(R.id.list);
            adapter = new ConversationAdapter(getActivity(), R.layout.item_conversatio, conversationList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, view1, position, id) -> {
                Conversation conversation = conversationList.get(position);
                String name = conversation.getName();
                switch (name) {
                    case "snsPingLun":
                    case "snsDianZan":
                    case "snsDianCai":
                    case "snsGuanZhu":
                    case "snsHuiFu":
                    case "snsFenXiang":
                    case "snsForwardXiang":
                    case "snsSystemPushAccount":
                        conversation.readAllMessage();
                        Intent intent = new Intent("android.intent.action.ResponseMSGActivity");
                        Bundle bundle = new Bundle();
                        bundle.putString("type", name);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    default:
                        conversation.navToDetail(getActivity());
                        break;
                }
                if (conversation instanceof GroupManageConversation) {
                    groupManagerPresenter.getGroupManageLastMessage();
                }
                conversation.getName();
            });
            SwipeMenuCreator creator = menu -> {

                // create "置顶" item
                SwipeMenuItem topItem = new SwipeMenuItem(
                        getContext());
                topItem.setWidth(DensityUtil.dp2px(90));
                topItem.setTitle("置顶");
                topItem.setTitleSize(18);
                topItem.setTitleColor(Color.WHITE);
                topItem.setBackground(R.color.redOrange);
                // add to menu
                menu.addMenuItem(topItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getContext());
                deleteItem.setBackground(R.color.btn_red);
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);

                deleteItem.setWidth(DensityUtil.dp2px(90));
                // add to menu
                menu.addMenuItem(deleteItem);
            };
            // set creator
            listView.setMenuCreator(creator);
            listView.setOnMenuItemClickListener((position, menu, index) -> {
                switch (index) {
                    case 0:
                        Conversation pinned = conversationList.get(position);
                        conversationList.remove(position);
                        conversationList.add(0, pinned);
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        // delete
                        conversationList.remove(position);
                        refresh();
                        adapter.notifyDataSetChanged();
                        break;

                }
                return false;
            });

            friendshipManagerPresenter = new FriendshipManagerPresenter(this);
            groupManagerPresenter = new GroupManagerPresenter(this);


            registerForContextMenu(listView);
        }
        adapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initMsg();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter stops listening, so the events no longer hold this screen.
        if (presenter != null) presenter.stop();
        presenter = null;
    }

    public void initMsg() {
        if (presenter == null) {
            presenter = new ConversationPresenter(this);
        }
        if (friendshipManagerPresenter == null) {
            friendshipManagerPresenter = new FriendshipManagerPresenter(this);
        }
        if (groupManagerPresenter == null) {
            groupManagerPresenter = new GroupManagerPresenter(this);
        }
        presenter.getConversation();//此处获取会话列表
        refresh();
        PushUtil.getInstance().reset();

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(List<TIMConversation> conversationList) {
        this.conversationList.clear();
        // The request rows went with the list; the presenters' answers below list them again.
        friendshipConversation = null;
        groupManageConversation = null;
        groupList = new ArrayList<>();
        for (TIMConversation item : conversationList) {
            switch (item.getType()) {
                case Group:
                case C2C:
                    NomalConversation conversation = new NomalConversation(item);
                    this.conversationList.add(conversation);
                    groupList.add(item.getPeer());
                default:
                    break;
            }
        }
        if (getContext() instanceof MainActivity) {
            if (getTotalUnreadNum() >= 1) {
                ((MainActivity) getContext()).count.setVisibility(View.VISIBLE);
                ((MainActivity) getContext()).count.setText(getTotalUnreadNum() > 99 ? "99+" : getTotalUnreadNum() + "");
            } else {
                ((MainActivity) getContext()).count.setVisibility(View.GONE);
                ((MainActivity) getContext()).count.setText("");
            }
        }
        friendshipManagerPresenter.getFriendshipLastMessage();
        groupManagerPresenter.getGroupManageLastMessage();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (zwtImage != null) {
            if (conversationList.size() == 0) {
                zwtImage.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                zwtImage.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void updateMessage(TIMMessage message) {

        if (message == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        if (message.getConversation().getType() == TIMConversationType.System) {
            groupManagerPresenter.getGroupManageLastMessage();
            return;
        }
        if (MessageFactory.getMessage(message) instanceof CustomMessage
                && ((CustomMessage) MessageFactory.getMessage(message)).getType() != CustomMessage.Type.SHARE) {
            return;
        }
        //收到新消息时，需要更新相应的会话
        NomalConversation conversation = new NomalConversation(message.getConversation());
        Iterator<Conversation> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            Conversation c = iterator.next();
            if (conversation.equals(c)) {
                conversation = (NomalConversation) c;
                iterator.remove();
                break;
            }
        }
        conversation.setLastMessage(MessageFactory.getMessage(message));
        conversationList.add(conversation);
        //刷新界面
        Collections.sort(conversationList);
        refresh();
    }

    @Override
    public void updateFriendshipMessage() {
        friendshipManagerPresenter.getFriendshipLastMessage();
    }

    @Override
    public void removeConversation(String identify) {
        Iterator<Conversation> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            Conversation conversation = iterator.next();
            if (conversation.getIdentify() == null) continue;
            if (conversation.getIdentify().equals(identify)) {
                iterator.remove();
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void updateGroupInfo(TIMGroupCacheInfo info) {
        for (Conversation conversation : conversationList) {
            if (conversation.getIdentify() == null) continue;
            if (conversation.getIdentify().equals(info.getGroupInfo().getGroupId())) {
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refresh() {
        if (adapter == null) {
            return;
        }
        Collections.sort(conversationList);
        adapter.notifyDataSetChanged();
        if (getActivity() instanceof MainActivity)
            if (getTotalUnreadNum() >= 1) {
                if (getContext() != null) {
                    ((MainActivity) getContext()).count.setVisibility(View.VISIBLE);
                    if (getTotalUnreadNum() > 99) {
                        ((MainActivity) getContext()).count.setText("99+");
                    } else
                        ((MainActivity) getContext()).count.setText(getTotalUnreadNum() + "");
                }
            } else {
                if (getContext() != null) {
                    ((MainActivity) getContext()).count.setVisibility(View.GONE);
                    ((MainActivity) getContext()).count.setText("");
                }
            }
        if (zwtImage != null) {
            if (conversationList.size() == 0) {

                zwtImage.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                zwtImage.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onGetFriendshipMessage(List<TIMFriendFutureItem> msgs) {
        friendshipManagerPresenter.getFriendshipLastMessage();
    }

    @Override
    public void onGetFriendshipLastMessage(TIMFriendFutureItem message, long unRead) {
        if (friendshipConversation == null) {
            friendshipConversation = new FriendshipConversation(message);
            conversationList.add(friendshipConversation);
        } else {
            friendshipConversation.setLastMessage(message);
        }
        friendshipConversation.setUnreadCount(unRead);
        //刷新界面
        Collections.sort(conversationList);
        refresh();
    }

    @Override
    public void onGetGroupManageLastMessage(TIMGroupPendencyItem message, long unread) {
        if (groupManageConversation == null) {
            groupManageConversation = new GroupManageConversation(message);
            conversationList.add(groupManageConversation);
        } else {
            groupManageConversation.setLastMessage(message);
        }
        groupManageConversation.setUnreadCount(unread);
        //刷新界面
        Collections.sort(conversationList);
        refresh();
    }

    @Override
    public void onGetGroupManageMessage(List<TIMGroupPendencyItem> msgs) {

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        Conversation conversation = conversationList.get(info.position);
        if (conversation instanceof NomalConversation) {
            menu.add(0, 1, 0, getString(R.string.conversation_del));
        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        NomalConversation conversation = (NomalConversation) conversationList.get(info.position);
        switch (item.getItemId()) {
            case 1:
                //删除会话，并刷新
                if (conversation != null && presenter.delConversation(conversation.getType(), conversation.getIdentify())) {
                    conversationList.remove(conversation);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;

        }
        return super.onContextItemSelected(item);
    }

    private long getTotalUnreadNum() {
        long unreadNum = 0;
        for (Conversation conversation : conversationList) {
            unreadNum += conversation.getUnreadNum();
        }

        return unreadNum;
    }
}
