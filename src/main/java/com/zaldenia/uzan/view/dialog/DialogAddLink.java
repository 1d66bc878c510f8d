package com.zaldenia.uzan.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldenia.uzan.R;

import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.common.util.UIUtil;

public class DialogAddLink extends DialogFragment {

	private OnSelectListener listener;
	private static final String TAG = "DialogLandlordLiveRoomInfo";
	private Context mContext;
	private static DialogAddLink dialogSaveDrafts;
	private int index = 0;
	private static DialogAddLink dialogAddLink;
	@BindView(R.id.linkEditText)
	EditText linkEditText;
	@BindView(R.id.linkNameEditText)
	EditText linkNameEditText;

	/**
	 * Returns one instance kept in a static field, so every call after the first gets the same
	 * fragment along with the listener most recently set on it. Nothing in this class resets the
	 * field.
	 */
	public static DialogAddLink getInstance() {
		if (dialogAddLink == null) {
			dialogAddLink = new DialogAddLink();
		}
		return dialogAddLink;
	}

	@Override
	public void onAttach(Activity activity) {
		// Kept for the dp conversion and screen width in onCreateView and for the toasts in
		// onViewClick, all of which run after attach.
		mContext = activity;
		super.onAttach(activity);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		// The title feature has to be requested before the dialog sets its content view, which
		// happens after this method returns.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = this.getDialog().getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Pads the decor view on the left and right by whatever dp2px returns for 20, and leaves
		// the top and bottom at zero.
		window.getDecorView().setPadding((int) UIUtil.dp2px(mContext, 20f), 0, (int) UIUtil.dp2px(mContext, 20f), 0);
		// The width is 80% of the screen width, truncated to int: a 1080 px screen gives 864. The
		// height then follows the content.
		lp.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		lp.windowAnimations = R.style.MyDialogStyleBottom;
		window.setAttributes(lp);
		window.setBackgroundDrawable(new ColorDrawable());
		View v = inflater.inflate(R.layout.dialog_add_link, container, false);
		ButterKnife.bind(this, v);
		// Replaces the earlier background with a color whose channels are all zero, which is fully
		// transparent, so only the inflated layout's own background shows.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0000));
		return v;
	}


	/**
	 * Cancel only dismisses, so the listener hears nothing. Confirm reads both fields trimmed. An
	 * empty link shows a toast and returns with the dialog still open, while an empty name is
	 * passed on as is.
	 */
	@OnClick({R.id.cancleText, R.id.sureText})
	void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.cancleText:
				dismiss();
				break;
			case R.id.sureText:
				String link = linkEditText.getText().toString().trim();
				String name = linkNameEditText.getText().toString().trim();
				if (StringUtil.isEmpty(link)) {
					ToastUtil.showToast(mContext, "插入的链接不能为空，请重新输入");
					return;
				}
				if(link.startsWith("http://")||link.startsWith("https://")){
					// The listener is absent when the system has recreated the fragment.
					if (listener != null) {
						listener.onSelectListener(link, name);
					}
					dismiss();
				}else{
					ToastUtil.showToast(mContext, "请输入有效的连接地址，以http://或者https://开头");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 重写onCreateDialog方法
	 *
	 * @param savedInstanceState 保存实例状态
	 * @return dialog
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 重写onStart方法
	 */
	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Must be called before confirm is tapped for the link to reach anyone. On the shared
	 * instance, each call replaces the previous listener.
	 */
	public void setListener(OnSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 调用DialogFragment中的show()显示对话框
	 *
	 * @param manager fragment管理器
	 */
	public void showDialog(FragmentManager manager) {
		// Adds the fragment through the given manager under the fixed TAG string.
		this.show(manager, TAG);
	}

	public interface OnSelectListener {
		void onSelectListener(String link, String name);
	}
}
