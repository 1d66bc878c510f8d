/*
 * Model for the default search screen that adds no requests of its own. Its constructor only hands
 * the activity, the Retrofit service wrapper and the presenter to the Model base constructor.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IDefaultSearchContract;
import com.zaldenia.uzan.net.IUZService;

import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.mvp.impl.Model;

public class DefaultSearchModel<T> extends Model<IUZService,IDefaultSearchContract.IDefaultSearchPresenter> implements IDefaultSearchContract.IDefaultSearchModel {

    public DefaultSearchModel(Activity activity, IRetrofitService<IUZService> serviceIRetrofitService, IDefaultSearchContract.IDefaultSearchPresenter presenter) {
        super(activity, serviceIRetrofitService, presenter);
    }

}
