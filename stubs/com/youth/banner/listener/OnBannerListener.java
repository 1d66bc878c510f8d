// Stand-in for Banner 1.4.10 (com.youth, not served by Maven Central): only what this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
