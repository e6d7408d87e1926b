package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

/**
 * Sends finger gestures to a view, in its own coordinates, as the system would.
 */
public final class Touch {
    private Touch() {
    }

    /**
     * One finger down at the first point, through every further point, and up at the last.
     */
    public static void drag(View view, float... xy) {
        long down = SystemClock.uptimeMillis();
        send(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            send(view, MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        send(view, MotionEvent.obtain(down, down + 10 * xy.length, MotionEvent.ACTION_UP,
                xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    public static void tap(View view) {
        drag(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /**
     * Two fingers, from the first pair of points to the second: {x0, y0, x1, y1} each.
     */
    public static void pinch(View view, float[] from, float[] to) {
        long down = SystemClock.uptimeMillis();
        send(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        send(view, twoFingers(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), from));
        send(view, twoFingers(down, MotionEvent.ACTION_MOVE, to));
        send(view, twoFingers(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), to));
        send(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, to[0], to[1], 0));
    }

    private static MotionEvent twoFingers(long down, int action, float[] xy) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(down, down, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void send(View view, MotionEvent event) {
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main thread lay out and draw what changed.
     */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
