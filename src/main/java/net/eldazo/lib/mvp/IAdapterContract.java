/*
 * Extends the base contracts for list screens: views can be told their data changed, and
 * presenters receive row clicks by position, in activity and fragment variants.
 */
package net.eldazo.lib.mvp;

public interface IAdapterContract {
    interface IAdapterView extends IContract.IView{
        void notifyDataChanged();
    }
    interface IAdapterPresenter extends IContract.IPresenter {
        void onRecyclerItemClick(int position);
    }
    interface IAdapterFgView extends IContract.IFgView {
        void notifyDataChanged();
    }
    interface IAdapterFgPresenter extends IContract.IFgPresenter {
        void onRecyclerItemClick(int position);
    }
}
