package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.FAQListData;
import com.zaldenia.uzan.fragment.contract.ICircleFeedBackContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

/**
 * Forwards the FAQ lookup and the feedback submission to IUZService with RxSchedulers.ioMain()
 * applied.
 */
public class CircleFeedbackModel extends Model<IUZService, ICircleFeedBackContract.ICircleFeedBackPresenter> implements ICircleFeedBackContract.ICircleFeedBackModel {

	public CircleFeedbackModel(Activity activity, IRetrofitService<IUZService> eldazoService, ICircleFeedBackContract.ICircleFeedBackPresenter presenter) {
		super(activity, eldazoService, presenter);
	}

	/**
	 * circleId is a String here, unlike the long circle ids used by the other models.
	 */
	@Override
	public Observable<Result<List<FAQListData>>> getCircleFeedBackQuestion(String circleId) {
		return onBodeServer().buildService().getCircleFeedBackQuestion(circleId)
				                .compose(RxSchedulers.ioMain());
	}

	/**
	 * Four adjacent String arguments go to the service in this exact order, so swapped values
	 * still compile.
	 */
	@Override
	public Observable<Result> submitCircleFeedBack(long userId, String enterpriseName, String feedback, String contactphone, String contactname) {
		return onBodeServer().buildService().submitCircleFeedBack(userId, enterpriseName, feedback, contactphone, contactname)
				       .compose(RxSchedulers.ioMain());
	}
}
