/*
 * Screen for publishing a notice to one circle. onCreate takes the circle id from the intent
 * extras and leaves at once when the id is not positive. The publish button hands over to
 * PublishNoticePresenter, which reads the trimmed title, the trimmed content and the id through
 * this view's getters. publishSuccess is the presenter's callback for a finished request.
 */
package com.zaldenia.uzan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IPublishNoticeContract;
import com.zaldenia.uzan.activity.presenter.PublishNoticePresenter;
import com.zaldenia.uzan.base.NBBaseActivity;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.net.IUZService;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布公告: title and content of a new notice for the circle given as "circleId". On success the
 * notice list (FlipperListActivity) is told to reload and the screen closes.
 */
@Layout(id = R.layout.activity_publish_notice)
public class PublishNoticeActivity extends NBBaseActivity<IPublishNoticeContract.IPublishNoticePresenter, IUZService>
        implements IPublishNoticeContract.IPublishNoticeView {

    @BindView(R.id.noticeTitleEdit)
    EditText noticeTitleEdit;
    @BindView(R.id.noticeContentEdit)
    EditText noticeContentEdit;
    @BindView(R.id.noticePublishBtn)
    Button noticePublishBtn;

    private long circleId;

    @Override
    protected IPublishNoticeContract.IPublishNoticePresenter getPresenter(IRetrofitService service) {
        return new PublishNoticePresenter(this, service);
    }

    @Override
    protected void onCreate() {
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or key yields 0, which the check below rejects just like a negative id.
        circleId = bundle == null ? 0 : bundle.getLong("circleId", 0);
        if (circleId <= 0) {
            ToastUtil.showToast(curContext(), "圈子信息异常，请稍后重试！");
            // finish() does not leave onCreate, so code added after this block would still run
            // with an invalid id.
            finish();
        }
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void initNavigationBar() {
        setNavigationTitle(R.string.publish_notice_title, R.drawable.back_black);
    }

    @OnClick(R.id.noticePublishBtn)
    void onPublishClick(View view) {
        // The presenter reads title, content and circle id back through the getters below.
        getPresenter().publishNotice();
    }

    @Override
    public String getContent() {
        // Trimmed, so text made only of spaces comes out empty; the view makes no emptiness check
        // of its own.
        return noticeContentEdit.getText().toString().trim();
    }

    @Override
    public String getNoticeTitle() {
        return noticeTitleEdit.getText().toString().trim();
    }

    @Override
    public long getCircleId() {
        return circleId;
    }

    @Override
    public void publishSuccess() {
        ToastUtil.showToast(curContext(), "发布成功");
        // FlipperListActivity reloads its list on this message.
        MessageEvent event = new MessageEvent();
        // This text is the event's only content and the only way a subscriber can tell it apart.
        event.setMessage("crateNoticeInfo");
        // post reaches only subscribers registered on the default bus at this moment; it is not
        // sticky, so a list that registers later misses it.
        EventBus.getDefault().post(event);
        finish();
    }
}
