package com.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Stand-in for the obfuscated ShowcaseView: an overlay that draws a scrim with the drawer's hole
 * around the target, the title and text beside it, and the end button.
 */
public class u extends RelativeLayout {
    private static final i noListener = new i() {
        @Override public void a() { }
        @Override public void b() { }
        @Override public void c() { }
        @Override public void d() { }
    };

    /** End button. */
    public Button a;
    public ab b = new ab();
    public w c = new w();
    /** Has a custom click listener. */
    public boolean d;
    /** Text changed. */
    public boolean e;
    /** Showing. */
    public boolean f;
    /** Hides the showcase. */
    public View.OnClickListener g = view -> a();

    com.a.a.a.a.a target = com.a.a.a.a.a.c;
    private t drawer;
    private i listener = noListener;
    private boolean blockTouches;
    private CharSequence title = "";
    private CharSequence text = "";
    private Layout.Alignment titleAlignment = Layout.Alignment.ALIGN_NORMAL;
    private Layout.Alignment textAlignment = Layout.Alignment.ALIGN_NORMAL;
    private final TextPaint titlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Bitmap buffer;

    public u(Context context) {
        super(context);
        setWillNotDraw(false);
        float scale = getResources().getDisplayMetrics().scaledDensity;
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextSize(24 * scale);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(16 * scale);
        a = new Button(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(a, params);
        a.setOnClickListener(g);
    }

    /** Blocks all touches outside the button. */
    public static void i(u view) {
        view.blockTouches = true;
    }

    /** Replaces the end button. */
    public static void a(u view, Button button) {
        ViewGroup.LayoutParams params = view.a.getLayoutParams();
        view.removeView(view.a);
        view.a = button;
        button.setOnClickListener(view.g);
        view.addView(button, params);
    }

    /** Sets the showcase drawer. */
    public static void a(u view, t drawer) {
        view.drawer = drawer;
        view.invalidate();
    }

    /** Inserts the showcase into its parent (-1: on top) and shows it. */
    public static void a(u view, ViewGroup parent, int index) {
        parent.addView(view, index, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.b();
    }

    public void setStyle(int styleResId) {
    }

    public void setContentTitle(CharSequence title) {
        this.title = title;
        invalidate();
    }

    public void setContentText(CharSequence text) {
        this.text = text;
        invalidate();
    }

    public void setTitleTextAlignment(Layout.Alignment alignment) {
        titleAlignment = alignment;
    }

    public void setDetailTextAlignment(Layout.Alignment alignment) {
        textAlignment = alignment;
    }

    public void setButtonPosition(RelativeLayout.LayoutParams params) {
        a.setLayoutParams(params);
    }

    public void setOnShowcaseEventListener(i listener) {
        this.listener = listener == null ? noListener : listener;
    }

    /** Hides the showcase and takes it out of its parent. */
    public void a() {
        listener.a();
        setVisibility(GONE);
        f = false;
        listener.b();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Shows the showcase. */
    public void b() {
        f = true;
        setVisibility(VISIBLE);
        listener.c();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (blockTouches) {
            listener.d();
        }
        return blockTouches;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0) {
            Rect hole = new Rect();
            if (drawer == null) {
                canvas.drawColor(0xCC000000);
            } else {
                if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
                    buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                }
                drawer.a(buffer);
                if (target != com.a.a.a.a.a.c) {
                    int[] origin = new int[2];
                    getLocationOnScreen(origin);
                    Point point = target.a();
                    int x = point.x - origin[0];
                    int y = point.y - origin[1];
                    drawer.a(buffer, x, y);
                    hole.set(x - drawer.a() / 2, y - drawer.b() / 2, x + drawer.a() / 2, y + drawer.b() / 2);
                }
                drawer.a(canvas, buffer);
            }
            drawText(canvas, textArea(hole, width, height));
        }
        super.dispatchDraw(canvas);
    }

    /** The area beside the hole where the text goes, at the position b.n or else the largest. */
    private Rect textArea(Rect hole, int width, int height) {
        if (hole.isEmpty()) {
            return new Rect(0, 0, width, height);
        }
        Rect[] areas = {new Rect(0, 0, hole.left, height), new Rect(0, 0, width, hole.top),
                new Rect(hole.right, 0, width, height), new Rect(0, hole.bottom, width, height)};
        int pick = b.n;
        if (pick < 0) {
            pick = 0;
            for (int side = 1; side < areas.length; side++) {
                if (area(areas[side]) > area(areas[pick])) {
                    pick = side;
                }
            }
        }
        return areas[pick];
    }

    private static int area(Rect rect) {
        return Math.max(0, rect.width()) * Math.max(0, rect.height());
    }

    private void drawText(Canvas canvas, Rect area) {
        int margin = (int) (16 * getResources().getDisplayMetrics().density);
        int textWidth = area.width() - 2 * margin;
        if (textWidth <= 0) {
            return;
        }
        StaticLayout titleLayout = new StaticLayout(title, titlePaint, textWidth, titleAlignment, 1f, 0f, true);
        StaticLayout textLayout = new StaticLayout(text, textPaint, textWidth, textAlignment, 1f, 0f, true);
        canvas.save();
        canvas.translate(area.left + margin, area.top + margin);
        titleLayout.draw(canvas);
        canvas.translate(0, titleLayout.getHeight());
        textLayout.draw(canvas);
        canvas.restore();
        e = false;
    }
}
