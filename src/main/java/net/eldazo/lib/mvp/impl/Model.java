/*
 * Base model that stores what a presenter's model works with: the Activity, an ACache obtained for
 * it, the request service, the application context cast to IBodeLib, and the owning presenter. The
 * static onFormat joins a service path onto HTTP_URL, and the JVM system property "uzan.server"
 * can replace that base.
 */
package net.eldazo.lib.mvp.impl;

import android.app.Activity;

import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.lib.IBodeLib;
import net.eldazo.lib.mvp.IContract;

public abstract class Model<IREQUESTSERVICE, IPRESENTER extends IContract.IPresenter>
{
    /**
     * Read once when the class loads, so changing the "uzan.server" property later has no effect.
     */
    public static final String HTTP_URL = System.getProperty("uzan.server", "https://svc.app.example/");
    public static final String SHARE_URL = "https://www.app.example/share/";
    private Activity activity;
    private ACache bodeACAche;
    private IRetrofitService<IREQUESTSERVICE> bodeServer;
    private IBodeLib<IREQUESTSERVICE> mBode;
    private IPRESENTER mPresenter;

    public static String onFormat(String service)
    {
        return String.format(HTTP_URL.endsWith("/") ? "%s%s" : "%s/%s", HTTP_URL, service);
    }
    public Model(Activity activity, IRetrofitService<IREQUESTSERVICE> bodeServer, IPRESENTER presenter)
    {
        this.bodeServer = bodeServer;
        this.activity = activity;
        this.bodeACAche = ACache.get(activity);
        // Throws ClassCastException at construction unless the Application object implements
        // IBodeLib.
        this.mBode = (IBodeLib<IREQUESTSERVICE>) activity.getApplicationContext();
        this.mPresenter = presenter;
    }

    public Activity getActivity()
    {
        return activity;
    }

    public ACache onBodeACAche()
    {
        return bodeACAche;
    }

    public IRetrofitService<IREQUESTSERVICE> onBodeServer()
    {
        return bodeServer;
    }

    public IBodeLib<IREQUESTSERVICE> onBode()
    {
        return mBode;
    }

    public IPRESENTER onPresenter()
    {
        return mPresenter;
    }
}
