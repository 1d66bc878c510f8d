/*
 * The contract the Application object fulfils for fragments: activity cache, toasts, the request
 * service for presenters, and loading and reload styling.
 */
package net.eldazo.lib;

import net.eldazo.common.request.IRetrofitService;

public interface IBodeLib<IREQUESTSEVICE> {

    ActivityCache actCache();

    void Tips(String content);

    void Tips(int contentRes);

    IRetrofitService<IREQUESTSEVICE> requestAPI();

    int barColor();

    int loadBgDrawable();

    int textColor();

    int progressBgColor();

    String reloadText();

    int reloadBgDrawable();

    int reloadTextColor();
}
