/*
 * Draws a horizontal BMI scale: a rounded bar shaded yellow to green to red, four arrow markers
 * with the cut-off values 15, 18.5, 25 and 30 under them, five category labels, and a picture plus
 * text that mark the current BMI. setBmi stores the value, clamps it for positioning and
 * invalidates the view, and onDraw then asks getvalue for the marker's x. onMeasure sets mHeight,
 * while the public mWidth and bmiwidth fields, which this class reads but never assigns, set the
 * scale's width and left offset.
 */
package com.zenmemex.increas_height.modle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.zenmemex.increas_height.R;

public class NewBmiView extends View {
    private Paint mPaint, drawablePaint, textPaint, drawableBMIPaint, bmiTextpaint;
    private float valueWidth;
    public int mWidth, mHeight;
    private int widthSum;
    public int bmiwidth;
    private double value, bmi;
    private String bmiText = "0";
    public int test = 0;
    private int x;
    private int y;
    private double i;
    private int z;

    /**
     * With null positions, LinearGradient spreads these three colors evenly, so yellow sits at the
     * start, green at the middle and red at the end.
     */
    private static final int[] SECTION_COLORS = {Color.rgb(0xFF, 0xCC, 0x2F),
            Color.GREEN, Color.RED};

    public NewBmiView(Context context) {
        super(context);
        initviews(context);
    }

    public NewBmiView(Context context,
                      AttributeSet attrs) {
        super(context, attrs);
        initviews(context);
    }

    public NewBmiView(Context context,
                      AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initviews(context);
    }

    private void initviews(Context context) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED width gives a measured width of 0, so the view only has width when its
        // parent passes a size.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            widthSum = widthSize;
        } else {
            widthSum = 0;

        }
        // Only an EXACTLY height is kept; AT_MOST and UNSPECIFIED heights fall back to the result
        // of Const.ConvertPixleToDp with 15.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = Const.ConvertPixleToDp(getContext(), 15);
        } else {
            mHeight = heightSize;
        }
        setMeasuredDimension(widthSum, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The corner radius is a twentieth of the height, e.g. 10 px for mHeight 200.
        int r = mHeight / 20;

        // The bar runs from mHeight/2 down to mHeight*3/5 (100 to 120 for mHeight 200) and is
        // inset 35 px on each side of the span from bmiwidth to bmiwidth + mWidth.
        RectF rf = new RectF(bmiwidth + 35, mHeight - mHeight * 1 / 2, mWidth + bmiwidth - 35, mHeight - mHeight * 2 / 5);
        // The gradient covers the full width without the inset, so the bar's ends begin a little
        // inside the yellow and red stops.
        LinearGradient lg = new LinearGradient(bmiwidth, mHeight - mHeight * 1 / 2,
                mWidth + bmiwidth, mHeight - mHeight * 2 / 5, SECTION_COLORS,
                null, Shader.TileMode.MIRROR);

        mPaint.setShader(lg);
        canvas.drawRoundRect(rf, r, r, mPaint);

        drawablePaint = new Paint();
        drawablePaint.setAntiAlias(true);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_bmi);
        int margin = 20;
        // Arrows sit at 2, 6, 10 and 14 seventeenths of mWidth (x 100, 300, 500 and 700 for mWidth
        // 850), with their top 20 px above the bar's lower edge.
        canvas.drawBitmap(bitmap, (mWidth * 2) / 17 + bmiwidth, mHeight - mHeight * 2 / 5 - margin, drawablePaint);
        canvas.drawBitmap(bitmap, (mWidth * 6) / 17 + bmiwidth, mHeight - mHeight * 2 / 5 - margin, drawablePaint);
        canvas.drawBitmap(bitmap, (mWidth * 10) / 17 + bmiwidth, mHeight - mHeight * 2 / 5 - margin, drawablePaint);
        canvas.drawBitmap(bitmap, (mWidth * 14) / 17 + bmiwidth, mHeight - mHeight * 2 / 5 - margin, drawablePaint);

        Rect rect = new Rect();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(30);

        textPaint.getTextBounds("20", 0, "20".length(), rect);
        int margintext = 15;
        int lockvalue = 17;
        // Each cut-off label sits 50 px below the bar's lower edge and is shifted left of its
        // arrow; "18.5" is wider, so it moves twice as far, 30 px.
        canvas.drawText("15", (mWidth * 2) / lockvalue + bmiwidth - margintext, mHeight - mHeight * 2 / 5 + 50, textPaint);
        canvas.drawText("18.5", (mWidth * 6) / lockvalue + bmiwidth - (margintext + margintext), mHeight - mHeight * 2 / 5 + 50, textPaint);
        canvas.drawText("25", (mWidth * 10) / lockvalue + bmiwidth - margintext, mHeight - mHeight * 2 / 5 + 50, textPaint);
        canvas.drawText("30", (mWidth * 14) / lockvalue + bmiwidth - margintext, mHeight - mHeight * 2 / 5 + 50, textPaint);


        Rect rect2 = new Rect();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(22);
        textPaint.setStyle(Paint.Style.STROKE);
        // All five labels centre themselves with the width of this one sample string, not their
        // own, and each then gets its own fixed pixel nudge.
        textPaint.getTextBounds("thiny", 0, "thiny".length(), rect2);
        float textWidth = rect2.width();
        float textHeight = rect2.height();
        // Labels share the baseline mHeight*7/10 plus half the sample height plus 10; the first is
        // centred on the first 2/17 of the width, the rest on 5/17-wide slots that begin at 1, 5,
        // 9 and 13 seventeenths.
        canvas.drawText("Scrawny", (mWidth * 2) / 17 / 2 - textWidth / 2 + bmiwidth - 30, mHeight * 7 / 10 + textHeight / 2 + 10, textPaint);
        canvas.drawText("Tiny", mWidth * 1 / 17 + ((mWidth * 5) / 17) / 2 - textWidth / 2 + bmiwidth + 40, mHeight * 7 / 10 + textHeight / 2 + 10, textPaint);
        canvas.drawText("Standard", mWidth * 5 / 17 + ((mWidth * 5) / 17) / 2 - textWidth / 2 + bmiwidth + 10, mHeight * 7 / 10 + textHeight / 2 + 10, textPaint);
        canvas.drawText("Weight", mWidth * 9 / 17 + ((mWidth * 5) / 17) / 2 - textWidth / 2 + bmiwidth + 20, mHeight * 7 / 10 + textHeight / 2 + 10, textPaint);
        canvas.drawText("Too Weight", mWidth * 13 / 17 + ((mWidth * 5) / 17) / 2 - textWidth / 2 + bmiwidth - 25, textHeight / 2 + mHeight * 7 / 10 + 10, textPaint);

        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.cat1);
        // The picture's left edge is 60 px left of getvalue(), with its top at mHeight/7 + 30.
        canvas.drawBitmap(bitmap1, getvalue() - 60, mHeight / 7 + 30, drawablePaint);


        Rect rect1 = new Rect();
        bmiTextpaint = new Paint();
        bmiTextpaint.setAntiAlias(true);
        bmiTextpaint.setTextSize(35);
        bmiTextpaint.setColor(Color.BLACK);

        // The width of "40.0" is a fixed reference, so the text is centred as if every reading
        // were that wide.
        bmiTextpaint.getTextBounds("40.0", 0, "40.0".length(), rect1);
        // mHeight / 7 * 2 divides first, so for mHeight 200 the baseline is 28*2 + 35 = 91.
        canvas.drawText(bmiText, getvalue() - rect1.width() / 2 + bmiwidth, mHeight / 7 * 2 + 35, bmiTextpaint);
        super.onDraw(canvas);
    }


    /**
     * For the marker's position, values above 37 are clamped to 37, while negatives pass through.
     * The text is the given value's string form, e.g. 44.4 shows "44.4", and zero shows "0.00".
     */
    public void setBmi(double value) {
        this.value = value;
        if (this.value > 37)
            this.value = 37;
        setBmiText(value + "");
        if (this.value == 0)
            setBmiText("0.00");
        // invalidate schedules onDraw, which reads the clamped value through getvalue.
        invalidate();
    }

    public void setBmiText(String bmiText) {
        this.bmiText = bmiText;
    }

    // Maps the current BMI value to an x position on the scale
    public int getvalue() {
        // Each band casts value to int before it multiplies, so fractions drop: 22.7 gives
        // 22*20+104 = 544 and 15 gives 15*5+45 = 120; 30 takes the <= 30 branch for 30*25+95 =
        // 845, while 31 gives 31*25+73 = 848. A negative value falls into the first band (-3 gives
        // 30), and NaN fails every test and reaches the final else, which returns 60.
        if (value == 0)
            return (int) value + 35;
        else if (value <= 15)
            return (int) value * 5 + 45;
        else if (value <= 18.5)
            return (int) (value) * 15 + 75 + 15;
        else if (value <= 25)
            return (int) (value) * 20 + 64 + 15 + 25;
        else if (value <= 30)
            return (int) (value) * 25 + 95;
        else if (value >= 30 && value < 37)
            return (int) (value) * 25 + 73;
        else if (value >= 37)
            return (int) (value) * 25 + 60;
        else
            return (int) (value) * 25 + 60;
    }
}
