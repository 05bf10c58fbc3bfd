/*
 * Draws a line chart of up to five feedback entries: a blue line of the user's scores and an
 * orange line of each entry's maximum possible score, above an x-axis with date labels.
 * setInputData turns a FeedBack list into three parallel arrays plus a rounded-up scale top,
 * stores them and calls invalidate. onDraw reads that shared state and draws nothing until it is
 * set. Points sit on evenly spaced columns, with y scaled so a score of zero lands on the axis
 * line and the scale top lands on mTopY.
 */
package com.quadador.fearfighter.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.home.model.FeedBack;
import com.quadador.fearfighter.modules.reports.model.CirclePoints;
import com.quadador.fearfighter.utils.DateAndTimePickerUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ReportsLineGraph extends View{

    /**
     * The white fill of radius 4 drawn later covers the inside of each stroked radius-5 circle, so
     * points show as coloured rings.
     */
    private static final float OUTER_CIRCLE_RADIUS = 5;
    private static final float INNER_CIRCLE_RADIUS = 4;

    private int mBottomLineTextSpacing;
    private int mXAxisMargin;
    private int[] mUserAnsweredScore;
    private String[] mBottomDatesTextArray;
    private int mTopY;
    private Paint mXAxisLinePaint;
    private static final int X_AXIS_LINE_COLOR = Color.parseColor("#6a7088");
    private int mBlueColor, mOrangeColor;
    private Paint mOrangeColorPaint, mBlueColorPaint;
    /**
     * Maximum possible score per entry, parallel to mUserAnsweredScore and mBottomDatesTextArray.
     */
    private int[] mMaxInputScores;
    /**
     * Score plotted at mTopY; setInputData makes it a multiple of five, and onDraw divides by it.
     */
    private int mMaxInputOnY;
    private Context mContext;
    private Paint mTextPaint;
    private int mTextSize;
    /**
     * True when the first entry has no trigger name; in that case only the first orange score
     * label is drawn.
     */
    private boolean isFromQuestionnarie;

    public ReportsLineGraph(Context context) {
        super(context);
        init(context);
    }

    public ReportsLineGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Pixel offsets are divided by density to get back to the dimension's dp number, which is
        // then used as a pixel count: 80 px at density 2.0 gives 40.
        mBottomLineTextSpacing = (int) (getResources().getDimensionPixelOffset(R.dimen.margin_30) / getResources().getDisplayMetrics().density);
        mXAxisMargin = (int) (getResources().getDimensionPixelOffset(R.dimen.margin_40) / getResources().getDisplayMetrics().density);
        mTextSize = (int) (getResources().getDimensionPixelOffset(R.dimen.text_size_23) / getResources().getDisplayMetrics().density);
        // mTopY is the highest y a point reaches, for a score equal to mMaxInputOnY.
        mTopY = mXAxisMargin * 2;
        mOrangeColor = ContextCompat.getColor(context, R.color.valencia);
        mBlueColor = ContextCompat.getColor(context, R.color.lochmara);

        mXAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mXAxisLinePaint.setColor(X_AXIS_LINE_COLOR);
        mXAxisLinePaint.setStrokeWidth(1.0f);
        mXAxisLinePaint.setStyle(Paint.Style.STROKE);
        // Alpha 70 of 255 makes the axis and grid lines faint.
        mXAxisLinePaint.setAlpha(70);

        mOrangeColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mOrangeColorPaint.setColor(mOrangeColor);
        mOrangeColorPaint.setStrokeWidth(3.0f);
        mOrangeColorPaint.setStyle(Paint.Style.STROKE);

        mBlueColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mBlueColorPaint.setColor(mBlueColor);
        mBlueColorPaint.setStrokeWidth(3.0f);
        mBlueColorPaint.setStyle(Paint.Style.STROKE);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(Color.parseColor("#6a7088"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setInputData sets both arrays together, so a null in either means no data yet.
        if(mUserAnsweredScore != null && mBottomDatesTextArray != null) {
            int width = getWidth();
            int height = getHeight();

            int startX = mXAxisMargin;
            int stopX = width - mXAxisMargin - 6;
            int numberOfPoints = mUserAnsweredScore.length;

            int distanceForEachPeriodOnYAxis;
            // The margin_86 number, converted as in init, is read as a percentage of the view
            // height: if it comes out as 86 on a 500 px tall view, the axis sits at y 430.
            int yAxis = (int) (getResources().getDimensionPixelOffset(R.dimen.margin_86) / getResources().getDisplayMetrics().density);
            distanceForEachPeriodOnYAxis = (int) (height * (yAxis / 100.0));
            canvas.drawLine(startX, distanceForEachPeriodOnYAxis, stopX, distanceForEachPeriodOnYAxis, mXAxisLinePaint);

            int distanceForEachPeriodOnXAxis;
            // Five gaps split the axis into columns; column 0 at startX only carries a grid line.
            distanceForEachPeriodOnXAxis = (stopX - startX) / 5;
            int index = 0;
            for (int i = startX; i <= stopX; i = i + distanceForEachPeriodOnXAxis) {
                // Label k goes under column k, starting with the first date at column 1; columns
                // past the last date get no label.
                if (index <= mBottomDatesTextArray.length && index >= 1) {
                    canvas.drawText(mBottomDatesTextArray[index - 1], i - mBottomLineTextSpacing, distanceForEachPeriodOnYAxis + mBottomLineTextSpacing, mTextPaint);
                }
                index++;
            }

            List<CirclePoints> circlePointList = new ArrayList<>();
            List<CirclePoints> scoreCircles = new ArrayList<>();
            int yAxisStartPoint = 0;
            int startPointX = startX;
            int arrayIndex = 0;
            // Columns 1 to 5 take entries 0 to 4, so entries past the fifth are not plotted. Every
            // pass, including column 0, draws a vertical grid line and advances x by one gap.
            for (int i = yAxisStartPoint; i <= 5; i++) {
                if (i > 0 && arrayIndex < mUserAnsweredScore.length && i <= 5) {
                    // Integer maths maps a score linearly from the axis (score 0) to mTopY (score
                    // mMaxInputOnY): with the axis at 430, mTopY 80, score 6 and a top of 15, y =
                    // 430 - 350*6/15 = 290.
                    int circlePosY = (int) (distanceForEachPeriodOnYAxis - (distanceForEachPeriodOnYAxis - mTopY) * mUserAnsweredScore[i - 1] / mMaxInputOnY);
                    int maxScorePosY = (int) (distanceForEachPeriodOnYAxis - (distanceForEachPeriodOnYAxis - mTopY) * mMaxInputScores[i - 1] / mMaxInputOnY);
                    scoreCircles.add(new CirclePoints(i, startPointX, maxScorePosY));
                    circlePointList.add(new CirclePoints(i, startPointX, circlePosY));

                    // Score text is shifted left of the point by the margin_15 number and raised
                    // above it by the margin_10 number, both converted as in init.
                    int maxScoreTextXPos = startPointX - (int)(getResources().getDimensionPixelOffset(R.dimen.margin_15) / getResources().getDisplayMetrics().density);
                    int userScoreTextXPos = startPointX - (int)(getResources().getDimensionPixelOffset(R.dimen.margin_15) / getResources().getDisplayMetrics().density);
                    canvas.drawCircle(startPointX, circlePosY, OUTER_CIRCLE_RADIUS, mBlueColorPaint);
                    canvas.drawCircle(startPointX, maxScorePosY, OUTER_CIRCLE_RADIUS, mOrangeColorPaint);
                    drawRespectiveText(canvas, mBlueColor, userScoreTextXPos, circlePosY - (int) (getResources().getDimensionPixelOffset(R.dimen.margin_10) / getResources().getDisplayMetrics().density), mUserAnsweredScore[i - 1]);
                    // For questionnaire data only the first maximum is labelled; otherwise every
                    // plotted maximum is labelled.
                    if(isFromQuestionnarie) {
                        if(i == 1) {
                            drawRespectiveText(canvas, mOrangeColor, maxScoreTextXPos, maxScorePosY - (int) (getResources().getDimensionPixelOffset(R.dimen.margin_10) / getResources().getDisplayMetrics().density), mMaxInputScores[i - 1]);
                        }
                    } else {
                        drawRespectiveText(canvas, mOrangeColor, maxScoreTextXPos, maxScorePosY - (int) (getResources().getDimensionPixelOffset(R.dimen.margin_10) / getResources().getDisplayMetrics().density), mMaxInputScores[i - 1]);
                    }
                    arrayIndex++;
                }
                // Grid line runs from the axis up to the y given by the margin_10 number.
                canvas.drawLine(startPointX, distanceForEachPeriodOnYAxis, startPointX, (int) (getResources().getDimensionPixelOffset(R.dimen.margin_10) / getResources().getDisplayMetrics().density), mXAxisLinePaint);
                startPointX = startPointX + distanceForEachPeriodOnXAxis;
            }

            int listSize = circlePointList.size();
            // The lines are drawn after all the circles, then a white centre is painted over each
            // point. With a single point, only its white centre is drawn here.
            for(int i=0; i< (listSize-1); i++) {
                // Segments join neighbouring points, and each point's white centre is drawn after
                // the segment leaving it, so the centre covers that line's end.
                int j=i+1;
                CirclePoints pointI = circlePointList.get(i);
                CirclePoints pointJ = circlePointList.get(j);
                canvas.drawLine(pointI.getPosX(), pointI.getPosY(), pointJ.getPosX(), pointJ.getPosY(), mBlueColorPaint);
                drawWhiteInnerCircle(canvas, pointI.getPosX(), pointI.getPosY());

                CirclePoints scorePointI = scoreCircles.get(i);
                CirclePoints scorePointJ = scoreCircles.get(j);
                canvas.drawLine(scorePointI.getPosX(), scorePointI.getPosY(), scorePointJ.getPosX(), scorePointJ.getPosY(), mOrangeColorPaint);
                drawWhiteInnerCircle(canvas, scorePointI.getPosX(), scorePointI.getPosY());
            }
            // The loop above covers every point except the last, because no segment starts there.
            if(listSize > 0) {
                CirclePoints lastPoint = circlePointList.get(listSize - 1);
                drawWhiteInnerCircle(canvas, lastPoint.getPosX(), lastPoint.getPosY());
                CirclePoints lastScorePoint = scoreCircles.get(listSize - 1);
                drawWhiteInnerCircle(canvas, lastScorePoint.getPosX(), lastScorePoint.getPosY());
            }
        }
    }

    /**
     * Draw inner white circle
     * @param canvas Canvas view to draw the circle on
     * @param posX X position of the inner circle
     * @param posY Y position of the inner circle
     */
    private void drawWhiteInnerCircle(Canvas canvas, int posX, int posY) {
        // A fresh near-white fill paint is built on each call.
        Paint pointCirclePaint = new Paint();
        pointCirclePaint.setStyle(Paint.Style.FILL);
        pointCirclePaint.setColor(Color.parseColor("#f2fbff"));
        canvas.drawCircle(posX, posY, INNER_CIRCLE_RADIUS, pointCirclePaint);
    }

    /**
     * Draw score text
     * @param canvas Canvas view to draw the text on
     * @param textColor Specific color on the respective text
     * @param xPos X position of text
     * @param yPos Y position of text
     * @param score Score
     */
    private void drawRespectiveText(Canvas canvas, int textColor, int xPos, int yPos, int score) {
        // The typeface comes from MagellanTypefaceProvider with code 102; the size matches the
        // date labels.
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setTextSize(mTextSize);
        textPaint.setColor(textColor);
        textPaint.setTypeface(MagellanTypefaceProvider.getInstance().getTypeface(mContext, 102));
        canvas.drawText(String.valueOf(score), xPos, yPos, textPaint);
    }

    public void setInputData(ArrayList<FeedBack> graphInputData) {
        // Three parallel arrays, one slot per entry, in list order.
        int[] maxScoreArray = new int[graphInputData.size()];
        int[] userAnsweredScoreArray = new int[graphInputData.size()];
        String[] dateTextArray = new String[graphInputData.size()];

        for(int i=0; i< graphInputData.size(); i++) {
            FeedBack feedModel = graphInputData.get(i);
            maxScoreArray[i] = feedModel.getQuestionOptionsMaxScore();
            userAnsweredScoreArray[i] = feedModel.getScore();
            dateTextArray[i] = convertEntryDate(feedModel.getEntryDate());
            if(i == 0) {
                // Only the first entry decides the flag; isEmpty treats null and "" alike.
                isFromQuestionnarie = (TextUtils.isEmpty(feedModel.getTriggerName()));
            }
        }

        // getMaxInput reads the last slot of its sorted copy, so the list must hold at least one
        // entry.
        int maxY = getMaxInput(maxScoreArray);
        // Rounds up to the next multiple of five, and a value already a multiple of five still
        // gains five: 12 becomes 15, and 10 also becomes 15.
        maxY += (5 - (maxY % 5));
        UiUtils.logMessage("MaxPossibleValue= " + maxY);
        mMaxInputOnY = maxY;

        mBottomDatesTextArray = dateTextArray;
        mUserAnsweredScore = userAnsweredScoreArray;
        mMaxInputScores = maxScoreArray;
        // invalidate schedules onDraw, which then reads the new arrays.
        invalidate();
    }

    /**
     * Get specific 'MM/dd' format from specific entry date
     * @param entryDate Entry date string
     * @return the 'MM/dd' format string
     */
    private String convertEntryDate(String entryDate) {
        Calendar cal = Calendar.getInstance();
        // The helper parses entry dates with the yyyy-MM-dd'T'HH:mm:ss pattern.
        cal.setTimeInMillis(DateAndTimePickerUtils.convertToMilliseconds("yyyy-MM-dd'T'HH:mm:ss", entryDate));
        // Calendar.MONTH is zero-based, so one is added before the month goes into the label.
        return (DateAndTimePickerUtils.convertSingleDigitToTwoDigits(cal.get(Calendar.MONTH) + 1) + "/" +
                DateAndTimePickerUtils.convertSingleDigitToTwoDigits(cal.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Get the maximum score from the max possible array
     * @param maxScoreArray the maximum score array
     * @return the maximum score
     */
    private int getMaxInput(int[] maxScoreArray) {
        int size = maxScoreArray.length;
        // Sorting a copy keeps the caller's array in its original order; that array is later
        // stored as mMaxInputScores and read per point.
        int[] tempArray = new int[size];
        for(int i=0; i< size; i++) {
            tempArray[i] = maxScoreArray[i];
        }

        Arrays.sort(tempArray);
        // The ascending sort puts the largest value in the last slot.
        return tempArray[(tempArray.length - 1)];
    }
}
