/*
 * Wraps a subclass's view in a square sticker that the user can move, resize, turn, mirror and
 * delete by touch. init builds the border and the three corner controls, then asks the subclass
 * for its main view and stacks everything in one FrameLayout. The body tells drags from taps by
 * the touch slop. The scale handle has its own listener, which derives scale and rotation from the
 * finger's distance and angle to the sticker's centre.
 */
package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.R;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.listner.OnStickerClickListner;

/**
 * A sticker on the picture: the view that getMainView returns, inside a border, with a delete
 * control (top left), a flip control (top right) and a handle (bottom right) that scales and
 * rotates it. Dragging the sticker moves it; tapping it reports it to the OnStickerClickListner.
 */
public abstract class FestivalStickerView extends FrameLayout {
    /**
     * Sizes in dp, turned into pixels with the display density: at density 2 the sticker is 360 px
     * square and each control is 64 px.
     */
    private static final int SIZE_DP = 180, CONTROL_DP = 32;
    private OnStickerClickListner listener;
    private View border;
    private ImageView delete, flip, scale;
    /**
     * Raw screen coordinates of the previous body event. Raw values are used because the view's
     * own coordinates shift as it is translated under the finger.
     */
    private float lastX, lastY;
    private boolean dragged;

    public FestivalStickerView(Context context, OnStickerClickListner listener) {
        super(context);
        this.listener = listener;
        init();
    }

    public FestivalStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FestivalStickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public abstract View getMainView();

    /**
     * The controls exist before getMainView is called, so a main view may hide the flip control.
     */
    private void init() {
        float density = getResources().getDisplayMetrics().density;
        // The inset of half a control moves the main view and border in from the edges, so each
        // control's centre falls on a corner of the border.
        int control = (int) (CONTROL_DP * density), inset = control / 2;
        setLayoutParams(new FrameLayout.LayoutParams((int) (SIZE_DP * density), (int) (SIZE_DP * density), Gravity.CENTER));
        border = new View(getContext());
        GradientDrawable line = new GradientDrawable();
        line.setStroke((int) (2 * density), Color.WHITE, 6 * density, 4 * density);
        border.setBackground(line);
        delete = control(R.drawable.ic_sticker_delete, control, Gravity.TOP | Gravity.START);
        flip = control(R.drawable.ic_sticker_flip, control, Gravity.TOP | Gravity.END);
        scale = control(R.drawable.ic_sticker_scale, control, Gravity.BOTTOM | Gravity.END);

        // Called from the constructor before any subclass field initializers run, so a subclass
        // must build its view within this call.
        View main = getMainView();
        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mainParams.setMargins(inset, inset, inset, inset);
        addView(main, mainParams);
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        borderParams.setMargins(inset, inset, inset, inset);
        addView(border, borderParams);
        // Controls are added last, so they are drawn on top and receive touches before the content
        // beneath them.
        addView(delete);
        addView(flip);
        addView(scale);

        delete.setOnClickListener(v -> ((ViewGroup) getParent()).removeView(this));
        // Only the main view is mirrored, so the border and controls stay in place; a second tap
        // restores it.
        flip.setOnClickListener(v -> main.setScaleX(-main.getScaleX()));
        scale.setOnTouchListener(new OnTouchListener() {
            private float startDistance, startAngle, startScale, startRotation;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The sticker's centre on screen: its parent's place plus its own centre in it.
                int[] parent = new int[2];
                ((View) getParent()).getLocationOnScreen(parent);
                // getX includes the translation, and the default pivot is the centre, so this
                // centre stays fixed while the sticker scales and turns.
                float dx = event.getRawX() - (parent[0] + getX() + getWidth() / 2f);
                float dy = event.getRawY() - (parent[1] + getY() + getHeight() / 2f);
                float distance = (float) Math.hypot(dx, dy);
                float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
                // Scale and rotation are taken relative to the values at touch down. Dragging the
                // handle from 100 px to 150 px from the centre gives 1.5 times the starting scale,
                // and moving it from 45 to 90 degrees adds 45 degrees.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startDistance = distance;
                    startAngle = angle;
                    startScale = getScaleX();
                    startRotation = getRotation();
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && startDistance > 0) {
                    float newScale = startScale * distance / startDistance;
                    // Compared before setScaleX so that onScaling learns whether this step grew
                    // the sticker.
                    boolean scaleUp = newScale > getScaleX();
                    setScaleX(newScale);
                    setScaleY(newScale);
                    setRotation(startRotation + angle - startAngle);
                    onScaling(scaleUp);
                }
                return true;
            }
        });
    }

    private ImageView control(int drawable, int size, int gravity) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(drawable);
        view.setLayoutParams(new LayoutParams(size, size, gravity));
        return view;
    }

    public ImageView getImageViewFlip() {
        return flip;
    }

    /**
     * Shows or hides the border and the controls; a flip control that the main view removed
     * (GONE) stays removed.
     */
    public void setControlItemsHidden(boolean hidden) {
        // INVISIBLE rather than GONE keeps the controls' space, so hiding them does not shift the
        // layout.
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        border.setVisibility(visibility);
        delete.setVisibility(visibility);
        scale.setVisibility(visibility);
        if (flip.getVisibility() != View.GONE) {
            flip.setVisibility(visibility);
        }
    }

    /**
     * Called while the handle scales the sticker, with whether it grew.
     */
    protected void onScaling(boolean scaleUp) {
    }

    /**
     * A drag moves the sticker; a touch that ends without moving is a tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the last stored point, which stays at the down point until the
                // slop is passed. With a slop of 8 px, a move of 5 px causes no drag, and a later
                // move to 10 px then translates by the full 10 px.
                float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
                if (dragged || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                } else {
                    // Returning here skips the update of lastX and lastY, which lets small moves
                    // add up toward the slop.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    if (listener != null) {
                        listener.onStickerClick(this, getId());
                    }
                    performClick();
                }
                break;
        }
        // Stored on every event, including the down, so the first move is measured from where the
        // finger landed.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
