/*
 * Adds loading to list screens: a fragment view that tracks a load flag and its finish, and a
 * presenter with onLoadMore.
 */
package net.eldazo.lib.mvp;

public interface ILoadContract {

    interface ILoadFgView extends IAdapterContract.IAdapterFgView {
        void setLoad(boolean b);
        boolean isLoad();
        void loadFinish();
    }

    interface ILoadFgPresenter extends IAdapterContract.IAdapterPresenter{
        void onLoadMore();
    }
}
