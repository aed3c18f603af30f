/*
 * Checks Tables' lookups directly. It covers which diameter range and pitch row a pitch-diameter
 * tolerance comes from, what a grade missing from a row returns, and how crest tolerances and
 * fundamental deviations read their columns. Over every diameter, pitch and class that InitParams
 * offers, it also checks that the values are ordered as expected and that no lookup throws.
 */
package com.miroto.thread001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Tables logs through android.util.Log, so it runs under Robolectric too.
@RunWith(RobolectricTestRunner.class)
public class TablesTest {

    /**
     * JUnit builds a new test instance for each method, so each test gets its own Tables.
     */
    private final Tables tables = new Tables();

    @Test
    public void diameterRangesIncludeTheirUpperBound() {
        // M1.4 x 0.3 lies in the range over 0.99 up to 1.4, M45 x 4.5 in the range over 22.4 up to 45.
        assertEquals(0.056f, tables.getMiddleToleranceOD(1.4f, 0.3f, 6), 1e-6);
        assertEquals(0.060f, tables.getMiddleToleranceID(1.4f, 0.3f, 5), 1e-6);
        assertEquals(0.236f, tables.getMiddleToleranceOD(45f, 4.5f, 6), 1e-6);
        assertEquals(0.315f, tables.getMiddleToleranceID(45f, 4.5f, 6), 1e-6);
        // 2.8 belongs to the range up to 2.8, 5.6 and 600 to theirs.
        assertEquals(0.090f, tables.getMiddleToleranceOD(2.8f, 0.45f, 7), 1e-6);
        assertEquals(0.095f, tables.getMiddleToleranceOD(5.6f, 0.8f, 6), 1e-6);
        // 600 is both the largest diameter offered and the top of the last range.
        assertEquals(0.950f, tables.getMiddleToleranceOD(600f, 8f, 10), 1e-6);
    }

    @Test
    public void pitchScanFindsTheRowOfThePitchInTheRange() {
        // These M10 x 1.5 grade-6 values are the Td2 and TD2 used in ShowDeflectionsTest.
        assertEquals(0.132f, tables.getMiddleToleranceOD(10f, 1.5f, 6), 1e-6);
        assertEquals(0.180f, tables.getMiddleToleranceID(10f, 1.5f, 6), 1e-6);
        // 0.25 is the first pitch of the range over 5.6 up to 11.2, so the scan must match at that
        // range's first row.
        assertEquals(0.032f, tables.getMiddleToleranceOD(10f, 0.25f, 3), 1e-6);
        assertEquals(0.300f, tables.getMiddleToleranceOD(100f, 6f, 6), 1e-6);
    }

    @Test
    public void everyPitchRowHoldsGradesThreeToTen() {
        // M100 x 1 bolts and M16 x 0.75 nuts: grade 7 reads its preferred number, and grade 10,
        // which their rows lack, reads -1, not the row's pitch.
        assertEquals(0.190f, tables.getMiddleToleranceOD(100f, 1f, 7), 1e-6);
        // The -1 that a missing grade reads arrives as -0.001.
        assertEquals(-0.001f, tables.getMiddleToleranceOD(100f, 1f, 10), 1e-6);
        assertEquals(0.180f, tables.getMiddleToleranceID(16f, 0.75f, 7), 1e-6);
        assertEquals(-0.001f, tables.getMiddleToleranceID(16f, 0.75f, 10), 1e-6);
    }

    @Test
    public void gradesAndLettersPickTheirColumnsInEitherCase() {
        // At pitch 1 the nut's crest tolerance exceeds the bolt's for both grade 4 and grade 8.
        assertEquals(0.112f, tables.getToleranceOD(1f, 4), 1e-6);
        assertEquals(0.280f, tables.getToleranceOD(1f, 8), 1e-6);
        assertEquals(0.150f, tables.getToleranceID(1f, 4), 1e-6);
        assertEquals(0.375f, tables.getToleranceID(1f, 8), 1e-6);
        assertEquals(0.060f, tables.getDeflection(1f, 'e'), 1e-6);
        assertEquals(0.040f, tables.getDeflection(1f, 'F'), 1e-6);
        // Case alone does not change the column, so g and G read the same value, and H gives 0.
        assertEquals(tables.getDeflection(1f, 'g'), tables.getDeflection(1f, 'G'), 0);
        assertEquals(0f, tables.getDeflection(8f, 'H'), 0);
    }

    @Test
    public void everyOfferedThreadAndClassHasItsLimits() {
        InitParams params = new InitParams();
        for (ThreadType type : ThreadType.values()) {
            // The lists are rebuilt for each type because the constructor used whatever
            // MainActivity.threadType held.
            params.initToleranceList1(type);
            params.initToleranceList2(type);
            for (String diameter : params.dataForMSpinner) {
                float d = Float.parseFloat(diameter.substring(1));
                // Pitches come from the diameter's range, so only pairs the screen offers are
                // tested.
                params.setValidStepsForDiam(diameter);
                for (String pitch : params.dataForStepsSpinner) {
                    float p = Float.parseFloat(pitch);
                    // Fundamental deviations shrink from e to h.
                    assertTrue(pitch, tables.getDeflection(p, 'e') >= tables.getDeflection(p, 'f')
                            && tables.getDeflection(p, 'f') >= tables.getDeflection(p, 'g') && tables.getDeflection(p, 'h') == 0);
                    // The crest tolerance grows with the grade, which the list runs up.
                    float lastCrest = 0;
                    for (String tolerance : params.dataForTolSpinner1) {
                        // The class's first character is its grade digit: '6' − '0' = 6.
                        int grade = tolerance.charAt(0) - '0';
                        float crest = type == ThreadType.OD ? tables.getToleranceOD(p, grade) : tables.getToleranceID(p, grade);
                        // The message names the thread and class that failed, e.g. M10 x 1.5 - 6g.
                        assertTrue(diameter + " x " + pitch + " - " + tolerance, crest >= lastCrest && crest > 0);
                        lastCrest = crest;
                    }
                    for (String tolerance : params.dataForTolSpinner2) {
                        int grade = tolerance.charAt(0) - '0';
                        // These results are not compared; the loop passes as long as every offered
                        // grade is looked up without an exception.
                        if (type == ThreadType.OD) tables.getMiddleToleranceOD(d, p, grade);
                        else tables.getMiddleToleranceID(d, p, grade);
                    }
                }
            }
        }
    }
}
