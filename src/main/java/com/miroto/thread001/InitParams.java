/*
 * Holds the string arrays that fill the main screen's spinners and rebuilds them on request. The
 * diameter list is fixed. The pitch list is picked from a static table by the diameter's range.
 * The two tolerance lists are built from sets of digits and letters for the bolt or the nut thread
 * type. The constructor fills all of them from the first diameter and MainActivity's static
 * threadType, where anything but OD, null included, gives the nut lists. Later diameter or type
 * changes call the setters again.
 */
package com.miroto.thread001;

/**
 * The lists behind MainActivity's spinners: diameters, the pitches valid for one diameter and the
 * tolerance classes of the current thread type.
 */
public class InitParams {

    public String[] dataForMSpinner = {
            "M1", "M1.1", "M1.2", "M1.4", "M1.6", "M1.8", "M2", "M2.2", "M2.5", "M3", "M3.5", "M4",
            "M4.5", "M5", "M6", "M7", "M8", "M9", "M10", "M11", "M12", "M14", "M16", "M18", "M20",
            "M22", "M24", "M27", "M30", "M33", "M36", "M39", "M42", "M45", "M48", "M52", "M56",
            "M60", "M64", "M68", "M72", "M76", "M80", "M85", "M90", "M95", "M100", "M105", "M110",
            "M115", "M120", "M125", "M130", "M140", "M150", "M160", "M170", "M180", "M190", "M200",
            "M220", "M250", "M280", "M300", "M320", "M360", "M400", "M450", "M500", "M550", "M600"};
    public String[] dataForStepsSpinner;
    public String[] dataForTolSpinner1;
    public String[] dataForTolSpinner2;

    // The diameter ranges of Tables.getMiddleToleranceOD/ID, over the previous bound up to and
    // including this one, and the pitches that their rows list for each range.
    private static final float[] RANGE_TOPS = {1.4f, 2.8f, 5.6f, 11.2f, 22.4f, 45f, 90f, 180f, 355f, 600f};
    /**
     * Row i here belongs to RANGE_TOPS[i], so both arrays must keep the same length and order.
     */
    private static final String[][] RANGE_STEPS = {
            {"0.2", "0.25", "0.3"},
            {"0.2", "0.25", "0.35", "0.4", "0.45"},
            {"0.25", "0.35", "0.5", "0.6", "0.7", "0.75", "0.8"},
            {"0.25", "0.35", "0.5", "0.75", "1", "1.25", "1.5"},
            {"0.35", "0.5", "0.75", "1", "1.25", "1.5", "1.75", "2", "2.5"},
            {"0.5", "0.75", "1", "1.5", "2", "3", "3.5", "4", "4.5"},
            {"0.5", "0.75", "1", "1.5", "2", "3", "4", "5", "5.5", "6"},
            {"0.75", "1", "1.5", "2", "3", "4", "6", "8"},
            {"1.5", "2", "3", "4", "6", "8"},
            {"2", "4", "6", "8"}};

    public InitParams() {
        setValidStepsForDiam(dataForMSpinner[0]);
        initToleranceList1(MainActivity.threadType);
        initToleranceList2(MainActivity.threadType);
    }

    // Diameters are written "M" and a number, as MainActivity parses them.
    public void setValidStepsForDiam(String diam) {
        // substring(1) drops the leading M, so "M4.5" gives 4.5; a string with no number after its
        // first character throws NumberFormatException.
        float d = Float.parseFloat(diam.substring(1));
        int range = 0;
        while (range < RANGE_TOPS.length - 1 && d > RANGE_TOPS[range]) range++;
        // The spinner list is the table's own array, not a copy.
        dataForStepsSpinner = RANGE_STEPS[range];
    }

    // Spinner 4, the crest diameter: the grades of Tables.getToleranceOD or getToleranceID.
    public void initToleranceList1(ThreadType threadType) {
        dataForTolSpinner1 = threadType == ThreadType.OD ? classes("468", "efgh") : classes("45678", "EFGH");
    }

    // Spinner 3, the pitch diameter: the grades of Tables.getMiddleToleranceOD or ID, which hold
    // every class of list 1.
    public void initToleranceList2(ThreadType threadType) {
        dataForTolSpinner2 = threadType == ThreadType.OD ? classes("3456789", "efgh") : classes("456789", "EFGH");
    }

    // One digit and one letter each, as ShowDeflections.parseThread reads them.
    private String[] classes(String grades, String letters) {
        String[] list = new String[grades.length() * letters.length()];
        for (int i = 0; i < list.length; i++) {
            // The order is grade first. With four letters, i / 4 picks the grade and i % 4 the
            // letter, so i = 5 of classes("468", "efgh") is "6f" and the list starts 4e, 4f, 4g,
            // 4h.
            list[i] = "" + grades.charAt(i / letters.length()) + letters.charAt(i % letters.length());
        }
        return list;
    }
}
