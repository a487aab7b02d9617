package com.ixtevik.android.tripplanner.shortcut

/**
 * Injection entry points for the shortcut creator and the dispatch activity.
 */
interface QuickShortcutInjector {

    fun inject(creator: QuickShortcutCreator)

    fun inject(activity: QuickShortcutDispatchActivity)
}
