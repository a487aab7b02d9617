package elrilin.tripgo.tutorial

import android.graphics.drawable.Drawable

/**
 * What one tutorial page shows (layout tutorial_item): a title over a picture.
 */
open class TutorialItemViewModel(val title: String, val icon: Drawable?)
