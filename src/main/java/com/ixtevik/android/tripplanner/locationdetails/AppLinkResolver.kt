package com.ixtevik.android.tripplanner.locationdetails

import com.ixtevik.android.tripplanner.util.PackageChecker

open class AppLinkResolver(
    private val packageUtils: PackageChecker
) {

    fun resolveAppLinkState(podViewModel: PodAppLinkItem): AppLinkState {
        return when {
            // deepLink and appUrl must both be set, otherwise the link is hidden. Whether the app
            // is installed then decides between open and download.
            podViewModel.deepLink != null && podViewModel.appUrl != null && packageUtils.isInstalledFromUrl(podViewModel.appUrl!!) -> AppLinkState.OPEN_APP
            podViewModel.deepLink != null && podViewModel.appUrl != null && !packageUtils.isInstalledFromUrl(podViewModel.appUrl!!) -> AppLinkState.DOWNLOAD_APP
            else -> AppLinkState.HIDE
        }
    }

    enum class AppLinkState {
        OPEN_APP, DOWNLOAD_APP, HIDE
    }

}
