/*
 * Stand-in written for this project. Replaces OnBannerListener of Banner 1.4
 * (com.youth.banner.listener), which no registry serves here. Holds only the member the app calls.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
