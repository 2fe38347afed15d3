// Stand-in for com.youth.banner.listener.OnBannerListener (Banner library).
// Here: Banner calls it with the index of the slide that was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
