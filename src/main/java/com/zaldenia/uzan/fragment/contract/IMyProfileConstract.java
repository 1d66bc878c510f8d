/*
 * Declares the roles for a profile screen that loads account details by userId and handles a login
 * round trip. The presenter's getAccountInfo mirrors the model's
 * Observable<Result<UserdetailInfo>>, and the view gets the unwrapped UserdetailInfo through
 * doUpdateData.
 */
package com.zaldenia.uzan.fragment.contract;

import android.content.Intent;

import com.zaldenia.uzan.bean.UserdetailInfo;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

/**
 * <p>Package: com.zaldenia.uzan.fragment.contract</p>
 * <p>Class: IMyProfileConstract.java</p>
 *
 */

public interface IMyProfileConstract {

	interface IMyProfileView extends IContract.IFgView {
		void doUpdateData(UserdetailInfo userInfo);

		void onLoginBack();
	}

	interface IMyProfilePresenter extends IContract.IFgPresenter {
		void getAccountInfo(long userId);

		void doLogin();
		@Override
		void onActivityResult(int  requestCode, int resultCode, Intent data);
	}


	interface IMyProfileModel extends IContract.IModel {
		void getMyProfileData();

		Observable<Result<UserdetailInfo>> getAccountInfo(long userId);
	}

}
