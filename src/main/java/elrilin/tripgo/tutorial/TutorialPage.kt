package elrilin.tripgo.tutorial

import android.graphics.drawable.Drawable

/**
 * A page of the tutorial pager; the pager binds each one to tutorial_item.
 */
class TutorialPage(title: String, icon: Drawable?) : TutorialItemViewModel(title, icon)
