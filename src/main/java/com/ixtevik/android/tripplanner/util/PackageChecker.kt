/*
 * Checks whether an app is installed, either by package name or by the package name held in a
 * URL's id query parameter.
 */
package com.ixtevik.android.tripplanner.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri

open class PackageChecker(private val context: Context) {
    
    open fun isPackageInstalled(packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
    
    open fun isInstalledFromUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val id = uri.getQueryParameter("id")
        
        // A URL with no id parameter counts as not installed.
        return if (id != null) isPackageInstalled(id)
        else false
    }
}
