/*
 * Draws a dimensioned sketch of a thread profile with rounded corners as a custom view, in one of
 * two layouts picked by the static MainActivity.threadType (ID or OD). Each onDraw recomputes
 * every coordinate from the current view width, height and radius, then draws, in order, the
 * hatched profile, the thin dimension lines with filled arrowheads, the boxed labels, and the
 * title. Label strings, the radius and the title are only stored by the setters, and they show up
 * on the next redraw. The static warning flags are read and cleared during drawing, so a red label
 * lasts for a single frame.
 */
package com.miroto.thread001;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class Drawing extends View {
    /**
     * Static, so shared by every instance. When true at draw time in ID mode, dimLabel4 is drawn
     * with the red warning paint, and then the flag is cleared.
     */
    public static boolean warning0 = false;
    /**
     * When true at draw time in OD mode, dimLabel3 is drawn red, and then the flag is cleared, so
     * it must be set again before each redraw that should show the warning.
     */
    public static boolean warning1 = false;
    /**
     * Base layout unit, width / 24. Every other length and text size is a multiple of it.
     */
    private float step;
    private int pad;
    private float pitch;
    private float triangleHeight;
    private float paintRadius;
    private float innerOffset1;
    private float innerOffset2;
    private float innerOffset3;
    private float outerOffset1;
    private float outerOffset2;
    private float outerOffset3;
    private float bottomLineY;

    /**
     * Dash pattern in pixels (60 on, 15 off, 5 on, 15 off), giving the dash-dot look of the red
     * centre lines.
     */
    private float[] dashCentralLine = {60.0f, 15.0f, 5.0f, 15.0f};
    private Paint pCentralLine;
    private DashPathEffect dashPathEffect;
    private Paint pMainLine, pThickLine, pThinLine;
    private Paint pMainText, pNormalText, pWarningText;
    private Paint pBackground;
    private Paint mPaint;

    private Path pathCentralLines, pathMainLine, pathPointer;
    private Matrix matrixPointer;

    /**
     * Raw integer radius. It is turned into pixels in initDrawParams as pitch * radius * 0.004.
     */
    private int radius = 0;
    private String pLabel = "";
    private String radiusLabel = "";
    private String dimLabel0 = "";
    private String dimLabel1 = "";
    private String dimLabel2 = "";
    private String dimLabel3 = "";
    private String dimLabel4 = "";
    private String heightLabel1 = "";
    private String heightLabel2 = "";
    
    private String title = "Радіус: ";


    /**
     * Each shorter constructor delegates to the four-argument one, and every constructor calls
     * init, so the paint and path objects exist before the first draw.
     */
    public Drawing(Context context) {
        this(context, null);
        init(null);
    }

    public Drawing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(attrs);
    }

    public Drawing(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        init(attrs);
    }

    public Drawing(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Only allocates the paints, paths and matrix. Their styles are set while drawing, because
     * text sizes and offsets depend on the view size.
     */
    public void init(AttributeSet attrs) {
        mPaint = new Paint();
        pNormalText = new Paint();
        pWarningText = new Paint();
        pMainText = new Paint(Paint.ANTI_ALIAS_FLAG);
        pMainLine = new Paint();
        pThickLine = new Paint();
        pThinLine = new Paint();
        pBackground = new Paint();
        dashPathEffect = new DashPathEffect(dashCentralLine, 0.0f);
        pCentralLine = new Paint();
        pathMainLine = new Path();
        pathCentralLines = new Path();
        pathPointer = new Path();
        matrixPointer = new Matrix();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Recomputed on every frame so the drawing follows size changes and the latest setRadius
        // value without any extra layout hook.
        initDrawParams();

        // Order matters: profile and hatching first, then dimension lines, then labels, so each
        // label box covers the lines below it.
        drawProfile(canvas, MainActivity.threadType);
        drawDimenLines(canvas, MainActivity.threadType);
        drawDimensionsText(canvas, MainActivity.threadType);
        // The title is centred horizontally because pMainText uses Align.CENTER. Its baseline sits
        // at 2 * step.
        canvas.drawText(title, getWidth()/2, step*2, pMainText);
    }


    public void initDrawParams() {
        // Example with width 480: step = 20, pitch = 160, and triangleHeight = 0.866 * 160 ≈ 138.6
        // (the height of an equilateral triangle with side pitch). Three pitches span exactly the
        // 24-step width.
        step = getWidth() / 24f;
        pitch = 8 * step;
        triangleHeight = 0.866f * pitch;
        // Example: radius 100 gives 160 * 0.4 = 64 px. Radius 200 gives 128 px, which the clamp
        // below reduces to 65 px. Radius 0 gives no rounding.
        paintRadius = pitch * (radius * 0.004f);
        if (paintRadius > 65f) paintRadius = 65f;
        pad = 4;

        // Baseline of the centre axis, one third of a step above the bottom edge.
        bottomLineY = getHeight() - step / 3;

        // For step 20 and pitch 160: innerOffset1 = 80 + 103.9 (three quarters of the triangle
        // height), innerOffset2 = 80 + 69.3 (half of it), and innerOffset3 = 80 + paintRadius. All
        // are measured down from the top margin pad * step.
        innerOffset1 = (pad * step) + 0.6495f * pitch;
        innerOffset2 = (pad * step) + pitch * 0.433f;
        innerOffset3 = (pad * step) + paintRadius;

        // The OD offsets mirror the ID ones, measured up from the bottom edge minus the same
        // margin pad * step.
        outerOffset1 = getHeight() - (pad * step) - pitch * 0.7578f;
        outerOffset2 = getHeight() - (pad * step) - triangleHeight / 2f;
        outerOffset3 = getHeight() - (pad * step) - paintRadius;

        // pBackground fills the rectangle drawn behind each label. Its text size and typeface are
        // not used for measuring.
        pBackground.setColor(getResources().getColor(R.color.GRAY3));
        pBackground.setStyle(Paint.Style.FILL);
        pBackground.setAntiAlias(true);
        pBackground.setTextSize(step * 1.2f);
        pBackground.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        pMainText.setColor(getResources().getColor(R.color.GRAY1));
        pMainText.setStyle(Paint.Style.FILL);
        pMainText.setTextAlign(Paint.Align.CENTER);
        pMainText.setTextSize(step * 2);
        pMainText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        pMainText.setShadowLayer(10.0f, 0.0f, 0.0f, getResources().getColor(R.color.GRAY3));

        pMainLine.setDither(false);

        mPaint.reset();
    }

    public void drawProfile(Canvas canvas, ThreadType threadType) {
        switch (threadType) {
            case ID:
                // The saved state is restored after hatching, which removes the clip so later
                // dimension lines and labels are not cut to the profile.
                canvas.save();

                //Draw central lines
                pCentralLine.reset();
                pathCentralLines.reset();
                pCentralLine.setColor(getResources().getColor(R.color.RED));
                pCentralLine.setStrokeWidth(3);
                pCentralLine.setStyle(Paint.Style.STROKE);
                pCentralLine.setPathEffect(dashPathEffect);
                // Two dashed lines: one at innerOffset2 (half the triangle height) and one at
                // bottomLineY (the centre axis).
                pathCentralLines.moveTo(0, innerOffset2);
                pathCentralLines.rLineTo(getWidth(), 0);
                pathCentralLines.moveTo(0, bottomLineY);
                pathCentralLines.rLineTo(getWidth(), 0);
                canvas.drawPath(pathCentralLines, pCentralLine);

                //Draw inner thread's profile
                pMainLine.reset();
                pMainLine.setStyle(Paint.Style.STROKE);
                pMainLine.setColor(getResources().getColor(R.color.BLUE));
                pMainLine.setAntiAlias(true);
                pMainLine.setStrokeWidth(5f);
                pathMainLine.reset();

                // Starts 3 px left of the view at the top edge, so the 5 px stroke of the
                // outline's left side stays off screen.
                pathMainLine.moveTo(-3, 0);
                pathMainLine.lineTo(-3, pad * step);
                // First rounded corner. Its oval's top touches innerOffset3, and the arc runs from
                // -90 (the top point) through 60 degrees toward the first flank.
                pathMainLine.arcTo(-paintRadius - 5, innerOffset3, paintRadius, innerOffset3 + 2 * paintRadius, -90, 60, false);

                // Flat of width pitch / 4 centred at pitch / 2 on the innerOffset1 level. The same
                // flat repeats at 1.5 and 2.5 pitch.
                pathMainLine.lineTo((pitch / 2f) - (pitch * 0.125f), innerOffset1);
                pathMainLine.rLineTo((pitch * 0.25f), 0f);
                pathMainLine.lineTo(pitch - paintRadius * 0.8666f, (pad * step) + paintRadius * 1.5f);

                // Rounded corner centred on x = pitch. The 120-degree arc from -150 passes through
                // -90, so its top point sits at pad * step + paintRadius, which equals
                // innerOffset3.
                pathMainLine.arcTo(pitch - paintRadius, (pad * step) + paintRadius, pitch + paintRadius,
                        (pad * step) + paintRadius * 3, -150, 120, false);

                pathMainLine.lineTo((pitch * 1.5f) - (pitch * 0.125f), innerOffset1); //down to thread
                pathMainLine.rLineTo((pitch * 0.25f), 0f);
                pathMainLine.lineTo((pitch * 2f) - (paintRadius * 0.8666f), (pad * step) + paintRadius * 1.5f);

                pathMainLine.arcTo((pitch * 2f) - (paintRadius), (pad * step) + paintRadius, pitch * 2f + paintRadius,
                        (pad * step) + paintRadius * 3, -150, 120, false);

                pathMainLine.lineTo((pitch * 2.5f) - (pitch * 0.125f), innerOffset1); //down to thread
                pathMainLine.lineTo((pitch * 2.5f) + (pitch * 0.125f), innerOffset1);

                // Last half corner, shifted 3 px right. The path then climbs back to y = 0, so the
                // outline spans the full width plus a margin on each side.
                pathMainLine.arcTo((pitch * 3) + 3 - paintRadius, (pad * step) + paintRadius, 3 + (pitch * 3) + paintRadius,
                        (pad * step) + paintRadius * 3, -150, 60, false);
                pathMainLine.lineTo(3 + (pitch * 3), 0);

                canvas.drawPath(pathMainLine, pMainLine);
                pMainLine.reset();
                // Closing the path after stroking it turns the outline into a region for the clip,
                // without drawing a closing edge.
                pathMainLine.close();

                canvas.clipPath(pathMainLine);
                pathMainLine.reset();
                // Runs inside the clip, so the diagonal hatching appears only inside the closed
                // profile.
                drawAngleLines(canvas);
                canvas.restore();
                break;

            case OD:
                canvas.save();

                //Draw central lines
                pCentralLine.reset();
                pathCentralLines.reset();
                pCentralLine.setColor(getResources().getColor(R.color.RED));
                pCentralLine.setStrokeWidth(3);
                pCentralLine.setStyle(Paint.Style.STROKE);
                pCentralLine.setPathEffect(dashPathEffect);
                // The OD layout puts the dashed line at outerOffset2, measured from the bottom,
                // and keeps the axis line at bottomLineY.
                pathCentralLines.moveTo(0, outerOffset2);
                pathCentralLines.rLineTo(getWidth(), 0);
                pathCentralLines.moveTo(0, bottomLineY);
                pathCentralLines.rLineTo(getWidth(), 0);
                canvas.drawPath(pathCentralLines, pCentralLine);

                //Draw outer thread's profile
                pMainLine.reset();
                pMainLine.setStyle(Paint.Style.STROKE);
                pMainLine.setColor(getResources().getColor(R.color.BLUE));
                pMainLine.setStrokeWidth(5f);
                pathMainLine.reset();

                // Starts below the left edge at full height and rises to the first flat on the
                // outerOffset1 level.
                pathMainLine.moveTo(-3, getHeight());
                pathMainLine.lineTo(-3, outerOffset1);
                // Flats here are pitch / 8 wide, centred on whole multiples of pitch. This first
                // one is half a flat, from x = 0 to pitch / 16.
                pathMainLine.lineTo(pitch / 16f, outerOffset1);

                pathMainLine.lineTo(pitch / 2f - paintRadius * 0.8666f, outerOffset3 - paintRadius * 0.5f); //outer
                // Arc from 150 to 30 degrees through 90 (the bottom point). The oval's bottom edge
                // is outerOffset3, so the rounded corner touches that level at odd multiples of
                // pitch / 2.
                pathMainLine.arcTo(pitch / 2f - paintRadius, outerOffset3 - paintRadius * 2, pitch / 2f + paintRadius,
                        outerOffset3, 150, -120, false); // end outer and start inner


                pathMainLine.lineTo(pitch - pitch / 16f, outerOffset1);
                pathMainLine.lineTo(pitch + pitch / 16f, outerOffset1);

                pathMainLine.lineTo(pitch * 1.5f - paintRadius * 0.8666f, outerOffset3 - paintRadius * 0.5f); //outer
                pathMainLine.arcTo((pitch * 1.5f) - paintRadius, outerOffset3 - paintRadius * 2, 1.5f * pitch + paintRadius,
                        outerOffset3, 150, -120, false); // end outer and start inner

                pathMainLine.lineTo(pitch * 2f - pitch / 16f, outerOffset1);
                pathMainLine.lineTo(pitch * 2f + pitch / 16f, outerOffset1);


                pathMainLine.lineTo(pitch * 2.5f - paintRadius * 0.8666f, outerOffset3 - paintRadius * 0.5f); //outer
                pathMainLine.arcTo((pitch * 2.5f) - paintRadius, outerOffset3 - 2 * paintRadius, 2.5f * pitch + paintRadius,
                        outerOffset3, 150, -120, false); // end outer and start inner
                pathMainLine.lineTo(pitch * 3f - pitch / 16f, outerOffset1);
                // Ends 3 px right of 3 * pitch and drops to the bottom edge, so the clip region is
                // the area under the profile.
                pathMainLine.lineTo(pitch * 3f + 3f, outerOffset1);
                pathMainLine.lineTo(pitch * 3f + 3f, getHeight());

                // Stroked before clipping, so the outline keeps its full stroke width.
                canvas.drawPath(pathMainLine, pMainLine);
                //Clip lines inside thread field
                canvas.clipPath(pathMainLine);

                drawAngleLines(canvas);
                pMainLine.reset();
                pathMainLine.close();
                pathMainLine.reset();
                // Restoring removes the clip before dimension lines are drawn.
                canvas.restore();
                break;
        }
    }

    public void drawDimenLines(Canvas canvas, ThreadType threadType) {
        // pThinLine is shared with drawAngleLines, which restyles it, so it is reset and set to
        // the 3 px grey stroke on every call.
        pThinLine.reset();
        pThinLine.setColor(getResources().getColor(R.color.GRAY0));
        pThinLine.setStrokeWidth(3);
        pThinLine.setStyle(Paint.Style.STROKE);

        switch (threadType) {
            case ID:
                //Top dimension
                canvas.drawLine(pitch / 4f, innerOffset2, pitch / 4f, innerOffset2 + 4 * step, pThinLine);
                // Second extension line, one pitch to the right of the first. The horizontal line
                // between them at 3.5 steps carries the pitch label.
                canvas.drawLine(pitch / 4f + pitch, innerOffset2, pitch / 4f + pitch, innerOffset2 + step * 4, pThinLine);
                canvas.drawLine(pitch / 4f, innerOffset2 + 3.5f * step, pitch / 4f + pitch, innerOffset2 + 3.5f * step, pThinLine);
                // mPointer angle 0 leaves the arrowhead body to the right of its tip, and 180
                // leaves it to the left, so both heads sit inside the span.
                mPointer(pitch / 4f, innerOffset2 + step * 3.5f, 0f, canvas);
                mPointer(pitch / 4f + pitch, innerOffset2 + step * 3.5f, 180f, canvas);

                //Inner diam
                canvas.drawLine(pitch, innerOffset3, pitch, innerOffset1, pThinLine);
                // Short horizontal reference at the flat level, from pitch / 2 to pitch + step /
                // 2, marking where the height dimension ends.
                canvas.drawLine(pitch + step / 2f, innerOffset1, (pitch) / 2f, innerOffset1, pThinLine);
                mPointer(pitch, innerOffset3, 90f, canvas);
                mPointer(pitch, innerOffset1, -90f, canvas);

                // The vertical lines at 1.5, 1.75 and 2 pitch run from the flat, half-height and
                // corner levels down to the bottom edge, each with an arrowhead at its top.
                canvas.drawLine(pitch * 1.5f, innerOffset1, pitch * 1.5f, getHeight(), pThinLine);
                mPointer(1.5f * pitch, innerOffset1, 90f, canvas);

                canvas.drawLine(pitch * 1.75f, innerOffset2, pitch * 1.75f, getHeight(), pThinLine);
                mPointer(1.75f * pitch, innerOffset2, 90f, canvas);

                canvas.drawLine(pitch * 2, innerOffset3, pitch * 2, getHeight(), pThinLine);
                mPointer(2 * pitch, innerOffset3, 90f, canvas);

                // Leader from the corner arc's tangent point at 30 degrees (offset 0.8666 r, 1.5
                // r) one step up and left, then a horizontal shelf 3.5 steps long for the radius
                // label.
                canvas.drawLine(pitch - paintRadius * 0.8666f, (pad * step) + paintRadius * 1.5f,
                        pitch - paintRadius * 0.8666f - step, (pad * step) + paintRadius * 1.5f - step, pThinLine);

                canvas.drawLine(pitch - paintRadius * 0.8666f - step * 4.5f, (pad * step) + paintRadius * 1.5f - step, pitch - paintRadius * 0.8666f - step,
                        (pad * step) + paintRadius * 1.5f - step, pThinLine);

                mPointer(pitch - 0.8666f * paintRadius, (pad * step) + paintRadius * 1.5f, 225f, canvas);

                // Leader and shelf from the centre axis for the axis label. At -45 degrees the
                // arrow body runs along the leader.
                mPointer(pitch / 4f, bottomLineY, -45f, canvas);
                canvas.drawLine(pitch / 4f, bottomLineY, pitch / 4f + step * 1.5f, bottomLineY - step * 1.5f, pThinLine);
                canvas.drawLine(pitch / 4f + step * 1.5f, bottomLineY - step * 1.5f, pitch / 4f + step * 7f, bottomLineY - step * 1.5f, pThinLine);
                break;

            case OD:
                // Mirror of the ID pitch dimension. The extension lines run upward from
                // outerOffset2 instead of downward.
                canvas.drawLine(pitch / 4f, outerOffset2, pitch / 4f, outerOffset2 - 4 * step, pThinLine);
                canvas.drawLine(pitch / 4f + pitch, outerOffset2, pitch / 4f + pitch, outerOffset2 - step * 4, pThinLine);
                canvas.drawLine(pitch / 4f, outerOffset2 - 3.5f * step, pitch / 4f + pitch, outerOffset2 - 3.5f * step, pThinLine);
                mPointer(pitch / 4f, outerOffset2 - step * 3.5f, 0f, canvas);
                mPointer(pitch / 4f + pitch, outerOffset2 - step * 3.5f, 180f, canvas);

                //Outer diam
                canvas.drawLine(pitch / 2f - step * 0.5f, outerOffset1, pitch, outerOffset1, pThinLine);
                // Height dimension at x = pitch / 2, between the flat level and the corner level.
                canvas.drawLine((pitch) / 2f, outerOffset3, (pitch) / 2f, outerOffset1, pThinLine);
                mPointer(pitch / 2f, outerOffset1, 90f, canvas);
                mPointer(pitch / 2f, outerOffset3, -90f, canvas);

                // OD diameter lines sit at 2 pitch, and then 2 and 4 steps to its left, for the
                // flat, half-height and corner levels.
                canvas.drawLine(pitch * 2f, outerOffset1, pitch * 2f, getHeight(), pThinLine);
                mPointer(2f * pitch, outerOffset1, 90f, canvas);

                canvas.drawLine(pitch * 2f - step * 2f, outerOffset2, pitch * 2f - step * 2f, getHeight(), pThinLine);
                mPointer(2f * pitch - step * 2f, outerOffset2, 90f, canvas);

                canvas.drawLine(pitch * 2f - step * 4f, outerOffset3, pitch * 2f - step * 4f, getHeight(), pThinLine);
                mPointer(2f * pitch - step * 4f, outerOffset3, 90f, canvas);

                // Leader goes down and right from the corner's 30-degree tangent point, the mirror
                // of the ID leader, ending in a 3-step shelf.
                canvas.drawLine(pitch * 0.5f + paintRadius * 0.8666f, outerOffset3 - paintRadius * 0.5f,
                        pitch * 0.5f + paintRadius * 0.8666f + step, outerOffset3 - paintRadius * 0.5f + step, pThinLine);

                canvas.drawLine(pitch * 0.5f + paintRadius * 0.8666f + step, outerOffset3 - paintRadius * 0.5f + step,
                        pitch * 0.5f + paintRadius * 0.8666f + step * 4f, outerOffset3 - paintRadius * 0.5f + step, pThinLine);

                mPointer(pitch * 0.5f + 0.8666f * paintRadius, outerOffset3 - paintRadius * 0.5f, 45f, canvas);

                mPointer(pitch / 4f, bottomLineY, -45f, canvas);
                canvas.drawLine(pitch / 4f, bottomLineY, pitch / 4f + step * 1.5f, bottomLineY - step * 1.5f, pThinLine);
                canvas.drawLine(pitch / 4f + step * 1.5f, bottomLineY - step * 1.5f, pitch / 4f + step * 7f, bottomLineY - step * 1.5f, pThinLine);
                break;
        }
    }

    public void drawDimensionsText(Canvas canvas, ThreadType threadType) {
        // Both label paints are rebuilt with the same size, typeface and CENTER alignment. setText
        // measures with pNormalText, so the background box also fits warning labels.
        pNormalText.reset();
        pNormalText.setColor(getResources().getColor(R.color.GRAY0));
        pNormalText.setStyle(Paint.Style.FILL_AND_STROKE);
        pNormalText.setAntiAlias(true);
        pNormalText.setTextSize(step * 1);
        pNormalText.setTextAlign(Paint.Align.CENTER);
        pNormalText.setShadowLayer(5.0f, 0f, 0f, getResources().getColor(R.color.GRAY4));
        pNormalText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));

        pWarningText.reset();
        pWarningText.setColor(getResources().getColor(R.color.RED2));
        pWarningText.setStyle(Paint.Style.FILL_AND_STROKE);
        pWarningText.setAntiAlias(true);
        pWarningText.setTextSize(step * 1);
        pWarningText.setTextAlign(Paint.Align.CENTER);
        pWarningText.setShadowLayer(5.0f, 0f, 0f, getResources().getColor(R.color.GRAY4));
        pWarningText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));

        switch (threadType) {
            case ID:
                // Radius label placed above the ID leader shelf, shifted left by one step.
                setText("R" + radiusLabel, pitch * 0.75f - 0.8666f * paintRadius - step, (pad * step) + paintRadius * 1.5f - 1.2f * step, 0, canvas, pNormalText);

                //Top dimension
                setText(pLabel, pitch * 0.75f, innerOffset2 + 3.5f * step - 10f, 0, canvas, pNormalText);
                // The -90 rotation makes these labels read bottom to top, beside their vertical
                // dimension lines.
                setText(heightLabel2, pitch - 10f, (innerOffset1 + innerOffset3) / 2f, -90f, canvas, pNormalText);

                //Inner diam
                if (warning0) {
                    // Clearing the flag right after use means the next draw shows dimLabel4 in
                    // normal colour unless warning0 is set again.
                    setText(dimLabel4, pitch * 2f - 10f, (innerOffset3 + getHeight()) / 2f, -90f, canvas, pWarningText);
                    warning0 = false;
                } else
                    setText(dimLabel4, pitch * 2f - 10f, (innerOffset3 + getHeight()) / 2f, -90f, canvas, pNormalText);

                setText(dimLabel2, pitch * 1.75f - 10f, (innerOffset2 + getHeight()) / 2f, -90f, canvas, pNormalText);
                setText(dimLabel1, pitch * 1.5f - 10f, (innerOffset1 + getHeight()) / 2f, -90f, canvas, pNormalText);

                // Uses "start" alignment, so the axis label begins at the shelf's left end rather
                // than being centred on it.
                setText(R.string.centerAxis, pitch / 4f + 1.5f * step, bottomLineY - 1.7f * step, 0, "start", canvas, pNormalText);
                break;

            case OD:
                // Radius label placed below the OD leader shelf, shifted right by the corner's
                // tangent offset.
                setText("R" + radiusLabel, pitch * 0.95f + 0.8666f * paintRadius - step, outerOffset3 - paintRadius * 0.5f + 0.8f * step, 0, canvas, pNormalText);

                setText(pLabel, pitch * 0.75f, outerOffset2 - 3.5f * step - 10f, 0, canvas, pNormalText);
                // heightLabel1 is shown only in OD mode and heightLabel2 only in ID mode, and both
                // sit beside their height lines.
                setText(heightLabel1, 0.5f * pitch - 10f, (outerOffset1 + outerOffset3) / 2f, -90f, canvas, pNormalText);

                //Outer diam
                setText(dimLabel0, 2f * pitch - 10f, (outerOffset1 + getHeight()) / 2f, -90f, canvas, pNormalText);
                setText(dimLabel2, pitch * 1.75f - 10f, (outerOffset2 + getHeight()) / 2f, -90f, canvas, pNormalText);
                // Same one-frame warning rule as warning0, applied to dimLabel3.
                if (warning1) {
                    setText(dimLabel3, 1.5f * pitch - 10f, (outerOffset3 + getHeight()) / 2f, -90f, canvas, pWarningText);
                    warning1 = false;
                } else
                    setText(dimLabel3, 1.5f * pitch - 10f, (outerOffset3 + getHeight()) / 2f, -90f, canvas, pNormalText);

                setText(R.string.centerAxis, pitch / 4f + 1.5f * step, bottomLineY - 1.7f * step, 0, "start", canvas, pNormalText);
                break;
        }
    }

    /**
     * Draws a string resource rotated by angle around (x, y), on a pBackground box the size of its
     * bounds. align picks "center", "start" or "end". Any other value draws nothing, but the
     * transforms are still undone.
     */
    public void setText(int resource, float x, float y, float angle, String align, Canvas canvas, Paint p) {
        // Get the bounding box for the text
        Rect bounds = new Rect();
        String s = getContext().getString(resource);
        // Bounds are relative to the text origin (left near 0, top negative), so drawing them at
        // the origin covers the text box.
        pNormalText.getTextBounds(s, 0, s.length(), bounds);

        // Move first, then rotate about the new origin, so the label rotates around its own anchor
        // point.
        canvas.translate(x, y);
        canvas.rotate(angle, 0, 0);

        switch (align) {
            case "center":
                canvas.translate(-bounds.centerX(), 0);
                canvas.drawRect(bounds, pBackground);
                canvas.translate(bounds.centerX(), 0);

                canvas.drawText(s, 0, 0, p);
                break;
            // With "start", the box begins at the anchor. The text is drawn at centerX because p
            // is centre-aligned, which puts its left edge at the anchor too.
            case "start":
                canvas.drawRect(bounds, pBackground);
                canvas.translate(bounds.centerX(), 0);

                canvas.drawText(s, 0, 0, p);
                canvas.translate(-bounds.centerX(), 0);
                break;
            // Shift left by the full width so the box and text end at the anchor. The last
            // translate cancels both shifts, leaving the origin at the rotated anchor.
            case "end":
                canvas.translate(-bounds.width(), 0);
                canvas.drawRect(bounds, pBackground);
                canvas.translate(bounds.centerX(), 0);

                canvas.drawText(s, 0, 0, p);
                canvas.translate(bounds.width() - bounds.centerX(), 0);
                break;
        }

        // Undoes the transforms in reverse order instead of using save and restore, so any later
        // drawing on the canvas gets its original matrix back.
        canvas.rotate(-angle, 0, 0);
        canvas.translate(-x, -y);
    }

    /**
     * Always centres the box and text on (x, y) after rotating. p must be centre-aligned for the
     * text to line up with the box.
     */
    public void setText(String s, float x, float y, float angle, Canvas canvas, Paint p) {
        Rect bounds = new Rect();
        pNormalText.getTextBounds(s, 0, s.length(), bounds);
        canvas.translate(x, y);
        canvas.rotate(angle, 0, 0);
        // Shift by -centerX, draw the box, then shift back: the box is centred on the anchor while
        // the centre-aligned text is drawn at the anchor itself.
        canvas.translate(-bounds.centerX(), 0);
        canvas.drawRect(bounds, pBackground);
        canvas.translate(bounds.centerX(), 0);

        canvas.drawText(s, 0, 0, p);

        canvas.rotate(-angle, 0, 0);
        canvas.translate(-x, -y);
    }


    // angle is in degrees
    public void mPointer(float x, float y, float angle, Canvas canvas) {
        // Paint and path are reset each call, since mPointer is called many times per frame with
        // different positions and angles.
        pThickLine.reset();
        pathPointer.reset();

        pThickLine.setColor(getResources().getColor(R.color.GRAY0));
        pThickLine.setStrokeWidth(3f);
        pThickLine.setStyle(Paint.Style.FILL);
        pThickLine.setAntiAlias(true);

        pathPointer.moveTo(x, y);
        // Builds a filled arrowhead with its tip at (x, y): a flank to (x + step, y - step / 4),
        // then a half circle of radius step / 4 around (x + step, y), then a flank back to the
        // tip. With angle 0, the tip points left.
        pathPointer.rLineTo(step, -step * 0.25f);
        pathPointer.arcTo(x - 0.25f * step + step, y - 0.25f * step, x + 0.25f * step + step, y + 0.25f * step, 270, -180f, false);
        pathPointer.rLineTo(-step, -step * 0.25f);
        matrixPointer.reset();
        // Rotates the finished shape about the tip. With y pointing down, 90 turns the tip upward
        // and -90 turns it downward.
        matrixPointer.setRotate(angle, x, y);
        pathPointer.transform(matrixPointer);
        // FILL style draws the arrowhead solid. The stroke width set above does not widen a fill.
        canvas.drawPath(pathPointer, pThickLine);
        pathPointer.close();
        pathPointer.reset();
    }

    /**
     * Draws parallel 45-degree lines in thin grey. The caller clips them to the profile, which
     * produces the hatching.
     */
    public void drawAngleLines(Canvas canvas) {
        pThinLine.reset();
        pThinLine.setColor(getResources().getColor(R.color.GRAY1));
        pThinLine.setStrokeWidth(1f);
        pThinLine.setStyle(Paint.Style.STROKE);

        // Each line runs from (i - height, 0) to (i, height). Letting i reach width + height makes
        // the lines cover the whole view. Example: height 600 and width 480 give 23 lines, 47 px
        // apart.
        for (int i = 0; i < getWidth() + getHeight(); i += 47) {
            canvas.drawLine(i - getHeight(), 0, i, getHeight(), pThinLine);
        }
    }




    /**
     * None of the setters call invalidate, so a new value appears only when the view is next
     * redrawn.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The value is scaled to paintRadius on the next draw, and clamped to 65 px there.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * The stored text is drawn after a literal "R" prefix.
     */
    public void setR0(String radiusLabel) {
        this.radiusLabel = radiusLabel;
    }

    public void setP(String pLabel) {
        this.pLabel = pLabel;
    }

    public void setD0(String dimLabel0) {
        this.dimLabel0 = dimLabel0;
    }

    public void setD1(String dimLabel1) {
        this.dimLabel1 = dimLabel1;
    }

    public void setD2(String dimLabel2) {
        this.dimLabel2 = dimLabel2;
    }

    public void setD3(String dimLabel3) {
        this.dimLabel3 = dimLabel3;
    }

    public void setD4(String dimLabel4) {
        this.dimLabel4 = dimLabel4;
    }

    public void setH1(String heightLabel1) {
        this.heightLabel1 = heightLabel1;
    }

    public void setH2(String heightLabel2) {
        this.heightLabel2 = heightLabel2;
    }
}
