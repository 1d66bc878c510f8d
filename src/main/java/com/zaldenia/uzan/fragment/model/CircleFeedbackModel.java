/*
 * Provides the circle feedback model. It fetches the list of feedback questions for a type and
 * submits a feedback form, each as a direct forward to IUZService from onBodeServer() with
 * RxSchedulers.ioMain() applied.
 */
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

public class CircleFeedbackModel extends Model<IUZService, ICircleFeedBackContract.ICircleFeedBackPresenter> implements ICircleFeedBackContract.ICircleFeedBackModel {

	public CircleFeedbackModel(Activity activity, IRetrofitService<IUZService> eldazoService, ICircleFeedBackContract.ICircleFeedBackPresenter presenter) {
		super(activity, eldazoService, presenter);
	}

	/**
	 * The type string is forwarded untouched, and the result is the FAQ list wrapped in Result.
	 */
	@Override
	public Observable<Result<List<FAQListData>>> getCircleFeedBackQuestion(String type) {
		return onBodeServer().buildService().getCircleFeedBackQuestion(type)
				                .compose(RxSchedulers.ioMain());
	}

	/**
	 * The five form values pass through in this order: circleId, circleName, checkQuestions, desc,
	 * img. The caller builds checkQuestions and img as strings.
	 */
	@Override
	public Observable<Result> submitCircleFeedBack(long circleId, String circleName, String checkQuestions, String desc, String img) {
		return onBodeServer().buildService().submitCircleFeedBack(circleId, circleName, checkQuestions, desc, img)
				       .compose(RxSchedulers.ioMain());
	}
}
