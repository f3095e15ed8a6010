/*
 * Muted, looping tile player whose drawing is clipped to a rectangle with rounded corners. A
 * RoundViewDelegate built from the XML attributes gets its corner radius or background selector
 * set again on each layout pass. Each dispatchDraw builds a path with fixed 25-pixel corner arcs
 * from the current size and clips the canvas to it before the children draw.
 */
package com.renrivo.manliao.mychat.vidospage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.renrivo.manliao.mychat.view.RoundViewDelegate;

public class JZVideoPlayerVideoPageRound extends JZVideoPlayerVideoitem {
    private RoundViewDelegate delegate;

    public JZVideoPlayerVideoPageRound(Context context) {
        this(context, null);
    }

    public JZVideoPlayerVideoPageRound(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // With half-height radius the corners form a pill. A 120 px tall view gets radius 60, and
        // the value is recomputed on each layout because the height can change.
        if (delegate.isRadiusHalfHeight()) {
            delegate.setCornerRadius(getHeight() / 2);
        } else {
            delegate.setBgSelector();
        }
    }



    @Override
    protected void dispatchDraw(Canvas canvas) {

        int mwidth = getWidth();
        int mheight = getHeight();


        Path path = new Path();
        // The path starts at (0,25), and each arc sits in a 50x50 box, which gives radius 25 at
        // every corner. On a 300x200 view the straight edges run from 25 to 275 across and from 25
        // to 175 down.
        path.moveTo(0, 25);
        path.arcTo(new RectF(0, 0, 50, 50), -180, 90);
        path.lineTo(mwidth-25, 0);
        path.arcTo(new RectF(mwidth-50, 0, mwidth, 50), -90, 90);
        path.lineTo( mwidth,mheight-25);
        path.arcTo(new RectF(mwidth-50, mheight-50, mwidth, mheight), 0, 90);
        path.lineTo( 25,mheight);
        path.arcTo(new RectF(0, mheight-50, 50, mheight), 90, 90);
        path.close();
        // The clip must come before super.dispatchDraw so the children are drawn inside the
        // rounded path.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }



}
