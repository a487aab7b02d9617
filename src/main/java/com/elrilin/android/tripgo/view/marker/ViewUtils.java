/*
 * Sets a TextView's text or an ImageView's image, and hides the view with GONE when there is
 * nothing to show: empty or null text, or a resource id of 0.
 */
package com.elrilin.android.tripgo.view.marker;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewUtils {
    public static void setTextOrHide(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }

        // The text is set even when it is empty, so a view that is then hidden no longer holds the
        // old text.
        textView.setText(text);
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    public static void setImageOrHide(ImageView imageView, int imageRes) {
        // 0 is never a valid resource id, so here it means there is no image.
        if (imageRes != 0) {
            imageView.setImageResource(imageRes);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
