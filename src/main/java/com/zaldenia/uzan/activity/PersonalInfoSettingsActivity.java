/*
 * Shows and edits the signed-in user's profile: nickname, sex, birthday, signature, education,
 * school, company, avatar and background image. trySetupData reads the cached "login" object and
 * asks the presenter for the account, and doUpdateData fills the views and the sex, education,
 * headurl and backurl fields from the result. Dialogs, the date picker and EditSignActivity change
 * those fields. Picked images are uploaded through the presenter, and the avatar goes through
 * ClipImageActivity first; onUploadIMGback matches each response to the oldest entry in
 * pendingUploads. The save button, the top back button and the hardware back key all send the
 * current values with dopostUpdateAccount, and the two back paths then finish the screen.
 */
package com.zaldenia.uzan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IPersonalSettingsConstract;
import com.zaldenia.uzan.activity.presenter.PersonalSettingsPresenter;
import com.zaldenia.uzan.bean.CircleBaseInfo;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.UserdetailInfo;
import com.zaldenia.uzan.config.AppConfig;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.FileUtil;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.view.dialog.DialogHorizontalFour;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.DateUtils;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@Layout(id = R.layout.activity_personalsettings)
public class PersonalInfoSettingsActivity extends BaseActivity<IUZService, IPersonalSettingsConstract.IPersonalSettingsPresenter>
		implements IPersonalSettingsConstract.IPersonalSettingsView {
	/**
	 * Assigned in trySetupData; onClick and onKeyDown dereference it, so they rely on trySetupData
	 * having run first.
	 */
	public ACache mACache;

	@BindView(R.id.personalSettings_back)
	ImageView back;

	@BindView(R.id.personalsettings_savebtn)
	TextView btnSave;

	/**
	 * Nickname; an empty value blocks every save path before any request is sent.
	 */
	@BindView(R.id.personalsettings_nameText)
	EditText name;

	@BindView(R.id.personalsettings_headLayout)
	RelativeLayout headlayout;

	@BindView(R.id.personalsettings_sexLayout)
	RelativeLayout sexLayout;

	@BindView(R.id.personalsettings_backgroundLayout)
	RelativeLayout backlayout;

	@BindView(R.id.personalsettings_birthdayLayout)
	RelativeLayout birthdayLayout;

	@BindView(R.id.personalsettings_educationlayout)
	RelativeLayout educationLayout;

	@BindView(R.id.personalSettings_Bar)
	RelativeLayout actionBar;

	@BindView(R.id.personalsettings_sexText)
	TextView sexText;

	@BindView(R.id.personalsettings_birthdayText)
	TextView birthday;

	@BindView(R.id.personalsettings_educationText)
	TextView educationText;

	@BindView(R.id.personalsettings_companyText)
	EditText companyText;

	@BindView(R.id.personalsettings_schoolText)
	EditText schoolText;

	@BindView(R.id.personalsettings_headimg)
	ImageView headimg; //头像

	@BindView(R.id.personalsettings_backgorundimg)
	ImageView backimg; //背景图

	@BindView(R.id.personalsettings_signText)
	TextView signText; //签名

	/**
	 * Request code for ClipImageActivity; its cropped image is handled in onActivityResult and
	 * uploaded as the avatar.
	 */
	private static final int REQUEST_CROP_PHOTO = 102;


	//****************************

	String backurl;//背景图URL
	/**
	 * Starts as the server's head portrait value from doUpdateData, so a save without a new upload
	 * resends the existing avatar; replaced by the URL from the upload response.
	 */
	String headurl;//头像URL
	/**
	 * The sex dialog sets 0 only for the female label and 1 for anything else; doUpdateData
	 * overwrites this with the server value.
	 */
	int sex = 1; //默认值是男
	/**
	 * The education dialog maps its fourth label, and any unmatched label, to 3.
	 */
	int education; //0=其他，1=本科,2=研究生,3=博士
	private static final int TYPE_HEAD = 1; //头像
	private static final int TYPE_BACK = 2; //背景图

	/**
	 * Set when a picker is opened; it routes the gallery result in onActivityResult and is the
	 * fallback in onUploadIMGback when pendingUploads is empty.
	 */
	int picMode;// 1 = 头像上传 ，2 = 背景图上传

	// Upload types in the order their requests were sent; each response takes the oldest one.
	private final List<Integer> pendingUploads = new ArrayList<>();

	/**
	 * Request code for EditSignActivity; its result carries the new signature under the "sign"
	 * extra.
	 */
	private static int REQUESCODE = 1;

	//*******************************

	@Override
	protected PersonalSettingsPresenter getPresenter(IRetrofitService<IUZService> service) {
		// The presenter is given this activity as its view and the Retrofit service for its
		// requests.
		return new PersonalSettingsPresenter(this, service);
	}

	@Override
	protected void trySetupData() {

		// The cast requires the bar's parent to be a LinearLayout; the top margin equals the
		// status bar height so the bar sits below it.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
		params.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
		actionBar.setLayoutParams(params);

		//获取ACache存取的Object数据
		mACache = ACache.get(PersonalInfoSettingsActivity.this);

		// A missing "login" object means no account request is made, and the fields keep their
		// defaults (sex 1, education 0, null URLs).
		LoginBean loginBean = (LoginBean) mACache.getAsObject("login");

		if (loginBean != null) {
			getPresenter().getAccountInfo(loginBean.getId());
		}
	}

	/**
	 * Left empty; this screen does nothing with circle info.
	 */
	@Override
	public void updateCircleBaseInfo(CircleBaseInfo circleBaseInfo)
	{

	}

	@Override
	@OnClick({ R.id.personalSettings_back,R.id.personalsettings_headLayout,R.id.personalsettings_sexLayout,R.id.personalsettings_backgroundLayout,R.id.personalsettings_birthdayLayout,
			R.id.personalsettings_educationlayout,R.id.personalsettings_savebtn,R.id.personalsettings_signText})
	public void onClick(View view) {

		// Read again on every click so a login or logout since setup is seen; the format matches
		// the yyyy-MM-dd text written by the picker and by doUpdateData.
		LoginBean loginBean = (LoginBean) mACache.getAsObject("login");
		DateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");

		switch (view.getId()){
			case R.id.personalSettings_back:
				if(loginBean!=null)
				{
					// Unlike the save button, this check does not trim, so a nickname of only
					// spaces passes here.
					if(name.getText().toString().equals(""))
					{
						ToastUtil.showToast(PersonalInfoSettingsActivity.this,"昵称不能为空");
						return;
					}

					// A non-empty birthday is parsed to java.sql.Date and an empty one is sent as
					// null; if parsing throws, the trace is printed, no update is sent, and finish
					// below still runs.
					if (!birthday.getText().toString().trim().equals(""))
					{
						try {
							Date date = dateformat.parse(birthday.getText().toString());
							java.sql.Date sqlBirthday=new java.sql.Date(date.getTime());//实现date日期转化为sql.date
							getPresenter().dopostUpdateAccount(loginBean.getId(),
									name.getText().toString(),sex,sqlBirthday,signText.getText().toString(),headurl,education,
									schoolText.getText().toString(),companyText.getText().toString(),backurl,loginBean.getUuid());
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}else {
						getPresenter().dopostUpdateAccount(loginBean.getId(),
								name.getText().toString(),sex,null,signText.getText().toString(),headurl,education,
								schoolText.getText().toString(),companyText.getText().toString(),backurl,loginBean.getUuid());
					}
				}
				// Runs whether or not a user is logged in or an update was sent, so the screen
				// closes without waiting for the request.
				finish();
				break;
			case R.id.personalsettings_headLayout:
				// The listener receives the chosen label text, so these strings decide between the
				// camera and the gallery.
				final String photo = getResources().getString(R.string.takephoto);
				final String album =  getResources().getString(R.string.fromalbum);
				DialogHorizontalFour df = new DialogHorizontalFour(curContext(),R.string.takephoto,R.string.fromalbum,0,0,2);
				df.setListener(r->{
					// Set only when an option is picked, so dismissing the dialog keeps the
					// previous mode.
					picMode = TYPE_HEAD;
					if(r.equals(photo))
					{
						AppConfig.initCameraSelector(curActivity(),PictureMimeType.ofImage());
					}else if(r.equals(album))
					{
						AppConfig.initGallerySelector(curActivity(),PictureMimeType.ofImage(),1);
					}
				});

				df.show();
				// After show, the window is made a full-width bottom sheet with the bottom
				// animation; the sex and education dialogs repeat the same setup.
				Window w = df.getWindow();

				if (w != null) {
					w.setWindowAnimations(R.style.AnimBottom);
					w.setGravity(Gravity.BOTTOM);
					WindowManager.LayoutParams lp = w.getAttributes();
					lp.width = WindowManager.LayoutParams.MATCH_PARENT;
					lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
					w.setAttributes(lp);

				}
				break;
			case R.id.personalsettings_sexLayout:
				final String strfemale = getResources().getString(R.string.personalSettings_femal);
				DialogHorizontalFour dialogStyle1 = new DialogHorizontalFour(curContext(),R.string.personalSettings_femal,R.string.personalSettings_mal,0,0,2);

				dialogStyle1.setListener(r->{
					// Any label other than the female one, including the male one, gives 1.
					if(r.equals(strfemale)) { sex = 0; }
					else { sex = 1; }
					// Shows the chosen label itself, not a string derived from sex.
					sexText.setText(r);
				});

				dialogStyle1.show();
				Window window1 = dialogStyle1.getWindow();
				if (window1 != null) {
					window1.setWindowAnimations(R.style.AnimBottom);
					window1.setGravity(Gravity.BOTTOM);
					WindowManager.LayoutParams lp = window1.getAttributes();
					lp.width = WindowManager.LayoutParams.MATCH_PARENT;
					lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
					window1.setAttributes(lp);
				}
				break;
			case R.id.personalsettings_backgroundLayout:
				// The background goes straight to the gallery, with no camera option and no
				// cropping.
				picMode = TYPE_BACK;
				AppConfig.initGallerySelector(curActivity(),PictureMimeType.ofImage(),1);
				break;
			case R.id.personalsettings_birthdayLayout:
				onTime(view);
				break;
			case R.id.personalsettings_educationlayout:
				final String education0Label = getResources().getString(R.string.personalsettings_education0);//其他
				final String education1Label = getResources().getString(R.string.personalsettings_education1);//本科
				final String education2Label = getResources().getString(R.string.personalsettings_education2);//研究生
				// Four labels are offered, and the listener below maps them back to the codes 0 to
				// 3 by comparing text.
				DialogHorizontalFour dialogStyle2 = new DialogHorizontalFour(curContext(),R.string.personalsettings_education0,R.string.personalsettings_education1,R.string.personalsettings_education2,R.string.personalsettings_education3,4);

				dialogStyle2.setListener(r->{
					if(r.equals(education0Label))
					{
						education = 0;
					}else if(r.equals(education1Label))
					{
						education = 1;
					}else if(r.equals(education2Label)){
						education = 2;
					}else
					{
						education = 3;
					}

					educationText.setText(r);
				});

				dialogStyle2.show();
				Window window2 = dialogStyle2.getWindow();
				if (window2 != null) {
					window2.setWindowAnimations(R.style.AnimBottom);
					window2.setGravity(Gravity.BOTTOM);
					WindowManager.LayoutParams lp = window2.getAttributes();
					lp.width = WindowManager.LayoutParams.MATCH_PARENT;
					lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
					window2.setAttributes(lp);
				}
				break;
			case R.id.personalsettings_signText://个性签名
				  // The current signature is passed under "edit"; the edited text returns through
				  // onActivityResult with REQUESCODE.
				  Bundle bundle = new Bundle();
				  bundle.putString("edit",signText.getText().toString());
				  ActivityUtil.next(curActivity(), EditSignActivity.class,bundle,REQUESCODE);
				break;
			case R.id.personalsettings_savebtn:
				// The trimmed nickname is checked here, and unlike the back paths this one stays
				// on the screen after sending.
				if(name.getText().toString().trim().equals("")){
					ToastUtil.showToast(curContext(),"昵称不能为空！");
					return;
				}

				if(loginBean!=null){

					if (!birthday.getText().toString().trim().equals(""))
					{
						try {
							Date date = dateformat.parse(birthday.getText().toString());
							java.sql.Date sqlBirthday=new java.sql.Date(date.getTime());//实现date日期转化为sql.date
							getPresenter().dopostUpdateAccount(loginBean.getId(),
									name.getText().toString(),sex,sqlBirthday,signText.getText().toString(),headurl,education,
									schoolText.getText().toString(),companyText.getText().toString(),backurl,loginBean.getUuid());
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}else {
						getPresenter().dopostUpdateAccount(loginBean.getId(),
								name.getText().toString(),sex,null,signText.getText().toString(),headurl,education,
								schoolText.getText().toString(),companyText.getText().toString(),backurl,loginBean.getUuid());
					}
				}else{
					//未登录
					ToastUtil.showToast(this,R.string.personalsettings_nologin);
				}
				break;
			default:
				break;
		}
	}

	//选择生日
	private void onTime(View view) {
		// Hides the keyboard opened by the nickname, company or school fields so it does not cover
		// the wheel picker.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		// The picker opens on today, and its range runs from 1890-01-01 to the moment the picker
		// is opened.
		Calendar selectedDate = Calendar.getInstance();
		// 最早可选 1890-01-01
		Calendar startDate = Calendar.getInstance();
		startDate.set(1890, Calendar.JANUARY, 1);
		// 最晚可选系统当前时间
		Calendar endDate = Calendar.getInstance();

		//时间选择器
		TimePickerView pvTime = new TimePickerBuilder(curContext(), (date, v) -> {//选中事件回调
			// Written as yyyy-MM-dd so that the save paths can parse it back with the same
			// pattern.
			String strDate = DateUtils.dateFormat(date.getTime(),"yyyy-MM-dd");
			birthday.setText(strDate);

		})
				.setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
				.setCancelText("取消")//取消按钮文字
				.setSubmitText("确定")//确认按钮文字
				.setContentTextSize(18)//滚轮文字大小
				.setTitleSize(14)//标题文字大小
				.setTitleText("选择日期")//标题文字
				.setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
				.isCyclic(false)//是否循环滚动
				.setTitleColor(Color.BLACK)//标题文字颜色
				.setSubmitColor(getResources().getColor(R.color.skyBlue))//确定按钮文字颜色
				.setCancelColor(getResources().getColor(R.color.progress_clr))//取消按钮文字颜色
				.setTitleBgColor(Color.WHITE)//标题背景颜色
				.setBgColor(Color.WHITE)//滚轮背景颜色
				.setRangDate(startDate,endDate)//起始终止年月日设定
				.setDate(selectedDate)//后调用
				.setLabel("", "", "", "", "", "")//默认设置为空
				.build();
		pvTime.show();
	}


	@Override
	protected void onActivityResult(final int requestCode, int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// ZXing returns a result only for its own request code; every other code falls through to
		// the image, signature and crop handling below.
		IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
		if (result != null) {
			if (result.getContents() == null) {
				Toast.makeText(this, "内容为空", Toast.LENGTH_LONG).show();
			} else {
				// ScanResult 为 获取到的字符串
				Toast.makeText(this, "扫描成功", Toast.LENGTH_LONG).show();
				String ScanResult = result.getContents();
			}
		} else {

			// A null intent, as when a picker or editor is backed out of, leaves everything
			// unchanged.
			if (intent != null) {

				if (requestCode == PictureConfig.CHOOSE_REQUEST) {//相册

					List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
					Log.e("TAG", "TEST===> selectList.size = " + selectList.size());

					// An empty selection means the user cancelled.
					if (selectList.size() == 0) { return; } //点击取消
					for (int i = 0; i < selectList.size(); i++) {
						LocalMedia localMedia = selectList.get(i);
						// Only entries typed as pictures (value 1) are handled; other media are
						// skipped.
						if (PictureMimeType.isPictureType(localMedia.getPictureType()) == 1) {//图片

							ArrayList<MultipartBody.Part> formDatas = new ArrayList<>();
							File file = new File(localMedia.getPath());

							// For the avatar, the first image is sent to cropping and the method
							// returns, so upload waits for the REQUEST_CROP_PHOTO result.
							if(picMode == TYPE_HEAD)
							{
								Uri uri = Uri.fromFile(file);
								gotoClipActivity(uri);
								return;
							}
							else if(picMode == TYPE_BACK){
								// The preview is shown at once, before the upload answers; backurl
								// changes only when the response arrives.
								GlideUtils.onRoundImage(PersonalInfoSettingsActivity.this,file,backimg,3);
								RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

								MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
								formDatas.add(multipartBody);
								// Queued before the request is sent, so the response, however
								// quickly it arrives, finds its type in pendingUploads.
								pendingUploads.add(TYPE_BACK);
								getPresenter().requestFileUpload(formDatas);
							}
						}
					}

				} else if (requestCode == REQUESCODE){
					if(intent == null){return;}
					Bundle bundle = intent.getExtras();
					// The "sign" extra from EditSignActivity replaces the signature; it is saved
					// only by a later save or back action.
					String sign = bundle.getString("sign");
					signText.setText(sign);

				}else if (requestCode == REQUEST_CROP_PHOTO) { //接收头像裁剪后的结果
					// Only a successful crop with a data URI is uploaded; anything else leaves the
					// avatar unchanged.
					if (resultCode == RESULT_OK) {
						Uri uri = intent.getData();

						if(uri == null){
							return;
						}

						final ArrayList<MultipartBody.Part> formDatas = new ArrayList<>();
						// Turns the returned URI into a file path, used both for the circular
						// preview and for the multipart file.
						String cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(),uri); //裁剪的图片的绝对路径

						GlideUtils.onCircleHeader(curContext(),cropImagePath,headimg);

						File file = new File(cropImagePath);
						RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
						MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("files", file.getName(), requestBody);

						formDatas.add(multipartBody);
						// Queued as TYPE_HEAD before the request, mirroring the background branch.
						pendingUploads.add(TYPE_HEAD);
						getPresenter().requestFileUpload(formDatas);
					}
				}
			}
		}
	}

	/**
	 * 打开截图界面
	 *
	 * @param uri
	 */
	public void gotoClipActivity(Uri uri) {
		// A null URI opens nothing, so no crop result will follow.
		if (uri == null) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, ClipImageActivity.class);
		// The crop screen gets type 1 and the image URI, and replies with REQUEST_CROP_PHOTO.
		intent.putExtra("type", 1);
		intent.setData(uri);
		startActivityForResult(intent, REQUEST_CROP_PHOTO);

	}

	@Override
	public void onUploadIMGback(ArrayList<MediaInfo> postdata) {
		// Example: an avatar upload and then a background upload leave the queue as [1, 2], so the
		// first response sets headurl and the second sets backurl; with an empty queue, picMode
		// decides. Only the first MediaInfo in the response is read.
		int mode = pendingUploads.isEmpty() ? picMode : pendingUploads.remove(0);
		if(mode == TYPE_HEAD){
			headurl = postdata.get(0).getFileUrl();
		}
		if(mode == TYPE_BACK)
		{
			backurl = postdata.get(0).getFileUrl();
		}
	}

	@Override
	public void doUpdateData(UserdetailInfo user) {
		// A null user leaves the defaults in place.
		if(user == null){return;}

		GlideUtils.onCircleHeader(this,user.getHeadPortraitUuid(),headimg);

		name.setText(user.getNickName());

		// Puts the cursor at the end of the loaded nickname, or at 0 when it is empty.
		String nameString = name.getText().toString();
		if (StringUtil.isEmpty(nameString)){
			name.setSelection(0);
		}else {
			name.setSelection(nameString.length());
		}

		//性别
		if(user.getSex() == 0)
		{
			sexText.setText(R.string.personalSettings_femal);
		}else{
		    sexText.setText(R.string.personalSettings_mal);
		}
		sex = user.getSex();

		//生日
		if (user.getBirthday() != null&&!user.getBirthday().equals("null")) {
			Date birthdayDate = new Date(Long.valueOf(user.getBirthday()));//将时间戳转为date类型
			String birthdayText = new SimpleDateFormat("yyyy-MM-dd").format(birthdayDate);
			birthday.setText(birthdayText);
		}


		signText.setText(user.getAutograph());  //个性签名
		GlideUtils.onRoundImage(this,user.getHomeBackground(),backimg,1); //背景图

		//学历
		switch (user.getEducation())
		{
			case 0:
				educationText.setText(R.string.personalsettings_education0);
				break;
			case 1:
				educationText.setText(R.string.personalsettings_education1);
				break;
			case 2:
				educationText.setText(R.string.personalsettings_education2);
				break;
			case 3:
				educationText.setText(R.string.personalsettings_education3);
		}
		education = user.getEducation();

		schoolText.setText(user.getSchoolName());
		companyText.setText(user.getCompanyName());

		// Both URLs start from the server values, so a save without a new upload resends them
		// unchanged.
		headurl = user.getHeadPortraitUuid();//默认头像

		backurl = user.getHomeBackground();//背景图
	}


	/**
	 * 按返回键时保存资料并关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the top back button: it validates the nickname and sends the update when logged
		// in, then finishes.
		if(keyCode == KeyEvent.KEYCODE_BACK)//按了返回键
		{
			LoginBean loginBean = (LoginBean) mACache.getAsObject("login");
			DateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");

			if(loginBean!=null)
			{
				if(name.getText().toString().equals(""))
				{
					ToastUtil.showToast(PersonalInfoSettingsActivity.this,"昵称不能为空");
					// Returning true consumes the key, so the screen stays open while the nickname
					// is empty.
					return true;
				}

				if (!birthday.getText().toString().trim().equals(""))
				{
					try {
						Date date = dateformat.parse(birthday.getText().toString());
						java.sql.Date sqlBirthday=new java.sql.Date(date.getTime());//实现date日期转化为sql.date
						getPresenter().dopostUpdateAccount(loginBean.getId(),
								name.getText().toString(),sex,sqlBirthday,signText.getText().toString(),headurl,education,
								schoolText.getText().toString(),companyText.getText().toString(),backurl,loginBean.getUuid());
					} catch (ParseException e) {

						e.printStackTrace();
					}

				}else {
					getPresenter().dopostUpdateAccount(loginBean.getId(),
							name.getText().toString(),sex,null,signText.getText().toString(),headurl,education,
							schoolText.getText().toString(),companyText.getText().toString(),backurl,loginBean.getUuid());
				}
			}
			finish();
			// The activity has already been finished here, and false leaves the key unconsumed.
			return false;
		}else{
			// Every key other than back gets the default handling.
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	protected boolean tryStatusBarContent() {
		return true;
	}

}
