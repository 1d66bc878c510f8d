/*
 * MVP contracts shared by the library's screens. IView lists what a presenter may ask of its
 * screen: navigation, tips, a loading dialog, broadcast action registration, and the current
 * session, intent, context and activity; SwipActivity implements most of these. IPresenter
 * receives broadcast results through dealReceive, which SwipActivity calls from onReceive, and it
 * also has error, sign-reset and activity-result callbacks plus dispose. The fragment variants add
 * empty-state display with an optional image and reload button, and reload-click handling that can
 * carry an int tag or order.
 */
package net.eldazo.lib.mvp;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import net.eldazo.common.model.Result;
import net.eldazo.lib.ActivityCache;

public interface IContract {
    interface IView{

        String curSession();

        Intent curIntent();

        ActivityCache actCache();

        void finishAct();

        void startAct(Class ca);

        void startAct(Class ca, boolean finish);

        void startAct(Intent intent, Class ca, boolean finish);

        void startActForResult(int reqCode, Class ca);

        void startActForResult(int reqCode, Intent intent, Class ca);

        Context curContext();

        void Tips(String msg);

        void Tips(int msgId);

        void addAction(String... action);

        void showLoading(String msg);

        void dismissLoading();

        AppCompatActivity curActivity();
    }

    interface IPresenter {
        void dispose();
        void dealReceive(String action, Result result);
        void postBroadcast(String session, String action, Result result);
        void onError(String action,Result result);
        void onResetSign(String action,Result result,int code);
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface IModel{

    }

    interface IFgView extends IView{
        void showContent();
        void hideContent();
        void emptyText(String txt);
        void emptyTextAndImage(String txt,int resId);
        void emptyTextAndImageReload(String txt,int resId);
        void emptyTextAndImageReloadTag(String txt,String reloadText,int resId,int tag);
        void emptyTextAndReload(String txt);
        void emptyTextAndReloadTag(String txt,String reloadText,int tag);
    }

    interface IFgPresenter extends IPresenter{
        void onReloadClick();
        void onReloadClick(int order);
    }

    interface IFgModel extends IModel {

    }
}
