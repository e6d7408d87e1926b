package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Sends finger gestures to the window, as the system would, at points given from a view's
 * top-left corner on screen where the gesture starts.
 */
public final class Touch {
    private Touch() {
    }

    /**
     * One finger down at the first point, through every further point, and up at the last.
     */
    public static void drag(View view, float... xy) {
        float[] at = onScreen(view, xy);
        long down = SystemClock.uptimeMillis();
        send(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        for (int i = 2; i < at.length; i += 2) {
            send(view, MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, at[i], at[i + 1], 0));
        }
        send(view, MotionEvent.obtain(down, down + 10 * at.length, MotionEvent.ACTION_UP,
                at[at.length - 2], at[at.length - 1], 0));
    }

    public static void tap(View view) {
        drag(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /**
     * Two fingers, from the first pair of points to the second: {x0, y0, x1, y1} each.
     */
    public static void pinch(View view, float[] from, float[] to) {
        from = onScreen(view, from);
        to = onScreen(view, to);
        long down = SystemClock.uptimeMillis();
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        send(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        send(view, twoFingers(down, MotionEvent.ACTION_POINTER_DOWN | second, from));
        send(view, twoFingers(down, MotionEvent.ACTION_MOVE, to));
        send(view, twoFingers(down, MotionEvent.ACTION_POINTER_UP | second, to));
        send(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, to[0], to[1], 0));
    }

    private static float[] onScreen(View view, float[] xy) {
        int[] origin = new int[2];
        view.getLocationInWindow(origin);
        float[] at = new float[xy.length];
        for (int i = 0; i < xy.length; i++) {
            at[i] = xy[i] + origin[i % 2];
        }
        return at;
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
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
        settle();
    }

    /**
     * Lets the main thread lay out and draw what changed.
     */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
