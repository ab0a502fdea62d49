/*
 * Draws the centre text of an ArcProgress in one colour. A large number, followed by a smaller
 * unit, sits on one line just above the centre, and a label with the percent sits below it. The
 * number shown is the progress given to the constructor.
 */
package cn.fenvonix.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class OnTextCenter implements ArcProgress.OnCenterDraw
{
    public int textColor = Color.GRAY;
    public int progress;

    public int percent;

    public String unit = "";
    public String label = "";

    public OnTextCenter(int textColor,int percent,int progress, String unit,String label)
    {
        this.textColor = textColor;
        this.percent = percent;
        this.progress = progress;
        this.unit = unit;
        this.label = label;
    }

    @Override
    public void draw(Canvas canvas, RectF rect, float x, float y, float radius, int progress)
    {
        Paint textPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint1.setStrokeWidth(70);
        textPaint1.setTextSize(100);
        textPaint1.setColor(textColor);
        String text1 = this.progress+"";

        Paint textPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint2.setStrokeWidth(35);
        textPaint2.setTextSize(50);
        textPaint2.setColor(textColor);
        String text2 = unit;

        Paint textPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint3.setStrokeWidth(35);
        textPaint3.setTextSize(50);
        textPaint3.setColor(textColor);
        String text3 = label+percent+"%";

        // The number and unit are centred as one run, and startX2 works out to startX1 plus the
        // number's width. For example, x 300 with widths 120 and 50 gives 215 and 335.
        float startX1 = x-(textPaint1.measureText(text1)+textPaint2.measureText(text2))/2;
        float startY1 = y-10;
        float startX2 = x+(textPaint1.measureText(text1)-textPaint2.measureText(text2))/2;
        float startY2 = startY1;
        float startX3 = x-textPaint3.measureText(text3)/2;
        // ascent is negative, so subtracting descent plus ascent moves the baseline about one text
        // height below y, plus a 10 px gap.
        float startY3 = y-(textPaint3.descent()+textPaint3.ascent())+10;
        canvas.drawText(text1, startX1, startY1, textPaint1);
        canvas.drawText(text2, startX2, startY2, textPaint2);
        canvas.drawText(text3, startX3, startY3, textPaint3);
    }
}
