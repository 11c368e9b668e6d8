package com.turntableview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the wheel library's TurntableView (not served): a wheel of sectors, the first at the top and on clockwise, each with its text. A spin turns
 * the view and stops with a random sector at the top.
 */
public class TurntableView extends View {
    private static final int[] COLORS = {0xFFE57373, 0xFFFFB74D, 0xFF81C784, 0xFF64B5F6};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> texts = new ArrayList<>();

    public TurntableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setTexts(int count, List<String> texts) {
        this.texts = texts.subList(0, count);
        invalidate();
    }

    /** Turns whole turns and on to a random sector, then tells the listener which. */
    public void spin(int turns, SpinListener listener) {
        listener.onStart();
        int position = new Random().nextInt(texts.size());
        float sweep = 360f / texts.size();
        setRotation(getRotation() % 360);
        // A clockwise turn by r brings the point at -r to the top: here the sector's middle.
        animate().rotation(turns * 360 + 360 - (position + 0.5f) * sweep).setDuration(turns * 500L)
                .withEndAction(() -> listener.onEnd(position, texts.get(position)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float sweep = 360f / texts.size();
        for (int i = 0; i < texts.size(); i++) {
            float start = -90 + i * sweep;
            // The last sector, beside the first, never takes the first one's colour.
            paint.setColor(COLORS[i > 0 && i == texts.size() - 1 && i % COLORS.length == 0 ? 1 : i % COLORS.length]);
            canvas.drawArc(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius,
                    getHeight() / 2f + radius, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            paint.setColor(0xFF212121);
            canvas.drawText(texts.get(i), getWidth() / 2f + (float) Math.cos(middle) * radius * 0.6f,
                    getHeight() / 2f + (float) Math.sin(middle) * radius * 0.6f, paint);
        }
    }
}
