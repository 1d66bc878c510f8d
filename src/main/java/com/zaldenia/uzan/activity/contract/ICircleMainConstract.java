/*
 * Fragment-level contract for the circle main page. All three interfaces extend the IFg base
 * variants. The model loads a user's circle list page by page and the circle square, and it
 * follows a circle. The view receives one list of adapter beans.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.CircleMainAdapterBean;
import com.zaldenia.uzan.bean.CircleMainBean;
import com.zaldenia.uzan.bean.CircleSquareBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface ICircleMainConstract {
    interface ICircleMainView extends IContract.IFgView {
        /**
         * Neither CircleMainBean nor CircleSquareBean matches this ArrayList of
         * CircleMainAdapterBean. Model data has to be converted before it reaches the view.
         */
        void updateCircleSquare(ArrayList<CircleMainAdapterBean> data);
    }

    interface ICircleMainModel extends IContract.IFgModel {

        /**
         * postCircleMainStr below takes the same arguments but emits a raw String instead of a
         * typed Result.
         */
        Observable<Result<CircleMainBean>> postCircleMain(long userId, int page, int pageSize);

        Observable<String> postCircleMainStr(long userId, int page, int pageSize);

        Observable<Result<ArrayList<CircleSquareBean>>> postCircleSqure();

        /**
         * Both uuid and type are passed as Strings. This call emits a plain Result with no
         * payload.
         */
        Observable<Result> postDofollow(long circleId, String uuid, String type);
    }

    interface ICircleMainPresenter extends IContract.IFgPresenter {
        void getCircleMain(long userId, int page, int pageSize);

        void getcirclesquare();

        void dofollow(long circleId, String uuid, String type);
    }

}
