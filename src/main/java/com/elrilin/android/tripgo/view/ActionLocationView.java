/*
 * Text view that paints two drawables, a wrapper and then a node on top of it, inside its left
 * padding after the text is drawn. Both are loaded once in every constructor. Each is drawn at its
 * intrinsic size, centred horizontally within the left padding and vertically within the view's
 * height.
 */
package com.elrilin.android.tripgo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixtevik.android.tripplanner.R;

public class ActionLocationView extends AppCompatTextView {

    private Drawable wrapperDrawable;
    private Drawable nodeDrawable;

    public ActionLocationView(Context context) {
        super(context);

        loadDrawables();
    }

    public ActionLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadDrawables();
    }

    public ActionLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadDrawables();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Text is drawn first so the drawables sit over it, and the wrapper comes before the node
        // so the node ends up on top.
        super.onDraw(canvas);

        drawWrapper(canvas);
        drawNode(canvas);
    }

    private void loadDrawables() {

        // With no resources both drawables stay null, and the draw methods then skip them.
        if (getResources() == null) {
            return;
        }

        nodeDrawable = getResources().getDrawable(R.drawable.v4_shape_action_location_node);
        wrapperDrawable = getResources().getDrawable(R.drawable.v4_shape_action_location_node_wrapper);
    }

    private void drawNode(Canvas canvas) {

        if (nodeDrawable == null) {
            return;
        }

        // Example: a left padding of 40 and a 12 px node give left = 14; a drawable wider than the
        // padding gets a negative left.
        int left = (getPaddingLeft() - nodeDrawable.getIntrinsicWidth()) / 2;
        int top = (getHeight() - nodeDrawable.getIntrinsicHeight()) / 2;
        nodeDrawable.setBounds(left, top, left + nodeDrawable.getIntrinsicWidth(), top + nodeDrawable.getIntrinsicHeight());

        nodeDrawable.draw(canvas);
    }

    private void drawWrapper(Canvas canvas) {

        if (wrapperDrawable == null) {
            return;
        }

        // Uses the same centring rule as the node, so both share one centre point even when their
        // sizes differ.
        int left = (getPaddingLeft() - wrapperDrawable.getIntrinsicWidth()) / 2;
        int top = (getHeight() - wrapperDrawable.getIntrinsicHeight()) / 2;
        wrapperDrawable.setBounds(left, top, left + wrapperDrawable.getIntrinsicWidth(), top + wrapperDrawable.getIntrinsicHeight());

        wrapperDrawable.draw(canvas);
    }
}
