/*
 * Draws a vertical track line behind a RecyclerView's visible rows, at the horizontal centre of
 * the track bar container. onDraw skips lists with fewer than two visible children and builds the
 * paint lazily. drawTrackLine then takes the start and end points from the first and last visible
 * children.
 */
package com.ixtevik.android.tripplanner.trip.details;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.R;

public class TrackLineDecoration extends RecyclerView.ItemDecoration {

    private Paint trackPaint;

    @Override public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() <= 1) return;

        // Built on the first draw that passes the child-count check, using the parent's resources
        // for the colour and stroke width.
        if (trackPaint == null) {
            trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            trackPaint.setStyle(Paint.Style.FILL);
            trackPaint.setColor(parent.getResources().getColor(R.color.trackLine));
            trackPaint.setStrokeWidth(parent.getResources()
                    .getDimensionPixelSize(R.dimen.trackLineWidth));
        }

        drawTrackLine(canvas, parent);
    }

    private void drawTrackLine(Canvas canvas, RecyclerView parent) {
        // half serves both as the line's x position and as the inset at the ends; for example, a
        // 48px container puts the line at x = 24 and starts it 24px below the first row's top.
        int half = (parent.getResources().getDimensionPixelSize(R.dimen.v4_track_bar_container_width))/2;
        View firstChildView = parent.getChildAt(0);
        int firstChildAdapterPosition = parent.getChildAdapterPosition(firstChildView);

        int startY = firstChildView.getTop();
        // The line starts mid-row only when adapter item 0 is visible; when the list is scrolled,
        // it starts at the top of the first visible child and so runs off the edge.
        if (firstChildAdapterPosition == 0) {
            startY = firstChildView.getTop() + half;
        }

        View lastChild = parent.getChildAt(parent.getChildCount() - 1);
        int endY;
        if (lastChild.getId() == R.id.creditSourcesView) {
            //last elm is the 'credit view'; end the line at the child before it
            View lastMinusOneChild = parent.getChildAt(parent.getChildCount() - 2);
            // Index getChildCount() - 2 is valid because onDraw returns early when there are fewer
            // than two children.
            endY = lastMinusOneChild.getTop() + half;
        }else if(parent.getChildAdapterPosition(lastChild)!=parent.getAdapter().getItemCount()-2){
            endY = lastChild.getBottom();
        } else {
            endY = lastChild.getTop() + half;
        }
        // Drawing in onDraw places the line beneath the item views.
        canvas.drawLine(half, startY, half, endY, trackPaint);
    }

}
