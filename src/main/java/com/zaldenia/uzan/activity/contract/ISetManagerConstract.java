/*
 * Pages through a circle's users and changes one user's role. The model returns a paged
 * CommonListBean of UserdetailInfo, and setManager emits a raw String. The view takes the
 * unwrapped list or a row position.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.UserdetailInfo;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface ISetManagerConstract {
    interface ISetManagerView extends IContract.IView {
       void updateDate(List<UserdetailInfo> infoList);
       void updateItem(int position);
    }

    interface ISetManagerModel extends IContract.IModel {
       Observable<Result<CommonListBean<UserdetailInfo>>> getCircleUsers(int page, int pageSize, String keyword,long circleId);
       Observable<String> setManager(long circleId, long userId, int userRole);
    }

    interface ISetManagerPresenter extends IContract.IPresenter {
       void getCircleUsers(int page, int pageSize, String keyword,long circleId);
       /**
        * position has no counterpart in the model's setManager. Its type matches the view's
        * updateItem(int).
        */
       void setManager(long circleId, long userId, int userRole,int position);
    }

}
