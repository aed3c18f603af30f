/*
 * Looks up thread tolerance and deflection values in hard-coded tables of thousandths and returns
 * them as floats scaled by 0.001. The simple lookups pick a row by matching a pitch value exactly
 * in getRow and a column by grade number or letter in getColumn. The two middle-tolerance methods
 * instead pick a starting row from a diameter range, then scan forward for the row whose last cell
 * equals the pitch times 100. No state is shared between calls, because every method builds its
 * table anew each time, and no call order is required.
 */
package com.miroto.thread001;

import android.util.Log;

/**
 * 常用公差表
 */
public class Tables
{

    /**
     * 公差 （外径）
     * Rows: 0.2  0.25 0.3  0.35 0.4  0.45 0.5  0.6  0.7  0.75 0.8  1 1.25 1.5  1.75 2 2.5 3 3.5 4 4.5 5 5.5 6 8
     * Cols: 3  4  5  6  7  8  9  10
     */
    public float getToleranceOD(float para_row, int para_col)
    {
        // This array is rebuilt on every call. Columns 0, 2 and 4 hold -1 in every row, so grades
        // 3, 5 and 7 come back as -0.001 rather than a tolerance.
        short[][] table = new short[][] {
            {-1, 36, -1, 56, -1, 56},    //0.2
            {-1, 42, -1, 67, -1, 67},    //0.25
            {-1, 48, -1, 75, -1, 75},    //0.3
            {-1, 53, -1, 85, -1, 85},    //0.35
            {-1, 60, -1, 95, -1, 95},    //0.4
            {-1, 63, -1, 100, -1, 100},  //0.45
            {-1, 67, -1, 106, -1, 106},  //0.5
            {-1, 80, -1, 125, -1, 125},  //0.6
            {-1, 90, -1, 140, -1, 140},  //0.7
            {-1, 90, -1, 140, -1, 140},  //0.75
            {-1, 95, -1, 150, -1, 236},  //0.8
            {-1, 112, -1, 180, -1, 280}, //1
            {-1, 132, -1, 212, -1, 335},//1.25
            {-1, 150, -1, 236, -1, 375},//1.5
            {-1, 170, -1, 265, -1, 425},//1.75
            {-1, 180, -1, 280, -1, 450},//2
            {-1, 212, -1, 335, -1, 530},//2.5
            {-1, 236, -1, 375, -1, 600},//3
            {-1, 265, -1, 425, -1, 670},//3.5
            {-1, 300, -1, 475, -1, 750},//4
            {-1, 315, -1, 500, -1, 800},//4.5
            {-1, 335, -1, 530, -1, 850},//5
            {-1, 355, -1, 560, -1, 900},//5.5
            {-1, 375, -1, 600, -1, 950},//6
            {-1, 450, -1, 710, -1, 1180}//8
        };

        // getRow and getColumn return -1 for a pitch or grade they don't list, and indexing with
        // -1 throws ArrayIndexOutOfBoundsException. The int grade is autoboxed to Integer so that
        // getColumn's integer tests can match it.
        short s = table[getRow(para_row)][getColumn(para_col)];
        // Cells are stored in thousandths, so pitch 0.2 with grade 4 reads 36 and returns 0.036.
        return s * 0.001f;
    }

    /**
     * 公差 （内径）
     * Rows: 0.2  0.25 0.3  0.35 0.4  0.45 0.5  0.6  0.7  0.75 0.8  1 1.25 1.5  1.75 2 2.5 3 3.5 4 4.5 5 5.5 6 8
     * Cols: 3  4  5  6  7  8  9  10
     */
    public float getToleranceID(float para_row, int para_col)
    {
        // Column 0 is -1 in every row, so grade 3 always returns -0.001. For example, pitch 1 with
        // grade 4 reads row 11, column 1, giving 150 and a result of 0.15.
        short[][] table = new short[][] {
            {-1, 38, 48, 60, 60, 60},       //0.2
            {-1, 45, 56, 71, 71, 71},       //0.25
            {-1, 53, 67, 85, 85, 85},       //0.3
            {-1, 63, 80, 100, 100, 100},    //0.35
            {-1, 71, 90, 112, 112, 112},    //0.4
            {-1, 80, 100, 125, 125, 125},   //0.45
            {-1, 90, 112, 140, 180, 180},   //0.5
            {-1, 100, 125, 160, 200, 200},  //0.6
            {-1, 112, 140, 180, 224, 224},  //0.7
            {-1, 118, 150, 190, 236, 236},  //0.75
            {-1, 125, 160, 200, 250, 315},  //0.8
            {-1, 150, 190, 236, 300, 375},  //1
            {-1, 170, 212, 265, 335, 425},  //1.25
            {-1, 190, 236, 300, 375, 475},  //1.5
            {-1, 212, 265, 335, 425, 530},  //1.75
            {-1, 236, 300, 375, 475, 600},  //2
            {-1, 280, 355, 450, 560, 710},  //2.5
            {-1, 315, 400, 500, 630, 800},  //3
            {-1, 355, 450, 560, 710, 900},  //3.5
            {-1, 375, 475, 600, 750, 950},  //4
            {-1, 425, 530, 670, 850, 1060}, //4.5
            {-1, 450, 560, 710, 900, 1120}, //5
            {-1, 475, 600, 750, 950, 1180}, //5.5
            {-1, 500, 630, 800, 1000, 1250},//6
            {-1, 630, 800, 1000, 1250, 1600}//8
        };

        short s = table[getRow(para_row)][getColumn(para_col)];
        return s * 0.001f;
    }

    /**
     * 中径公差 （外螺纹）
     * 按直径范围确定起始行，再按螺距（最后一列，单位 0.01）查找所在行
     */
    public float getMiddleToleranceOD(float para_row_min, float para_row, int para_col)
    {
        // The index holds the first table row of the block that belongs to the diameter's range;
        // the pitch scan below starts from it.
        int index; //确定范围数组的入口

        // This test must stay first: its else branch sets index to 0 for diameters up to 1.4 or
        // over 600, and the later tests only override it when their range matches. Ranges run
        // over the lower bound up to and including the upper one, as the standard's tables do, so
        // 2.8 lands in (1.4, 2.8] and starts at row 3.
        if (para_row_min > 1.4f && para_row_min <= 2.8f) { index = 3; } else { index = 0; }
        // The ranges don't overlap, so at most one of these later tests fires. For example, a
        // diameter of 10 matches only the (5.6, 11.2] test and starts the scan at row 15.
        if (para_row_min > 2.8f && para_row_min <= 5.6f) { index = 8; }
        if (para_row_min > 5.6f && para_row_min <= 11.2f) { index = 15; }
        if (para_row_min > 11.2f && para_row_min <= 22.4f) { index = 22; }
        if (para_row_min > 22.4f && para_row_min <= 45.0f) { index = 31; }
        if (para_row_min > 45.0f && para_row_min <= 90.0f) { index = 40; }
        if (para_row_min > 90.0f && para_row_min <= 180.0f) { index = 50; }
        if (para_row_min > 180.0f && para_row_min <= 355.0f) { index = 58; }
        if (para_row_min > 355.0f && para_row_min <= 600.0f) { index = 64; }

        // The table has 68 rows grouped by diameter range, in blocks starting at rows 0, 3, 8, 15,
        // 22, 31, 40, 50, 58 and 64. Within a row, cells 0 to 7 answer grades 3 to 10 through
        // getColumn. Cell 8 is the pitch times 100 and serves only as the search key.
        short[][] table = new short[][] {
            {24, 30, 38, 48, 60, 75, -1, -1, 20}, {26, 34, 42, 53, 67, 85, -1, -1, 25},
            {28, 36, 45, 56, 71, 90, -1, -1, 30}, {25, 32, 40, 50, 63, 80, -1, -1, 20},
            {28, 36, 45, 56, 71, 90, -1, -1, 25}, {32, 40, 50, 63, 80, 100, -1, -1, 35},
            {34, 42, 53, 67, 85, 106, -1, -1, 40}, {36, 45, 56, 71, 90, 112, -1, -1, 45},
            {28, 36, 45, 56, 71, -1, -1, -1, 25}, {34, 42, 53, 67, 85, 106, -1, -1, 35},
            {38, 48, 60, 75, 95, 118, -1, -1, 50}, {42, 53, 67, 85, 106, 132, -1, -1, 60},
            {45, 56, 71, 90, 112, 140, -1, -1, 70}, {45, 56, 71, 90, 112, 140, -1, -1, 75},
            {48, 60, 75, 95, 118, 150, 190, 236, 80}, {32, 40, 50, 63, 80, -1, -1, -1, 25},
            {36, 45, 56, 71, 90, -1, -1, -1, 35}, {42, 53, 67, 85, 106, 132, -1, -1, 50},
            {50, 63, 80, 100, 125, 160, -1, -1, 75}, {56, 71, 90, 112, 140, 180, 224, 280, 100},
            {60, 75, 95, 118, 150, 190, 236, 300, 125}, {67, 85, 106, 132, 170, 212, 265, 335, 150},
            {38, 48, 60, 75, 95, -1, -1, -1, 35}, {45, 56, 71, 90, 112, 140, -1, -1, 50},
            {53, 67, 85, 106, 132, 170, -1, -1, 75}, {60, 75, 95, 118, 150, 190, 236, 300, 100},
            {67, 85, 106, 132, 170, 212, 265, 335, 125}, {71, 90, 112, 140, 180, 224, 280, 355, 150},
            {75, 95, 118, 150, 190, 236, 300, 375, 175}, {80, 100, 125, 160, 200, 250, 315, 400, 200},
            {85, 106, 132, 170, 212, 265, 335, 425, 250}, {48, 60, 75, 95, 118, -1, -1, -1, 50},
            {56, 71, 90, 112, 140, 180, -1, -1, 75}, {63, 80, 100, 125, 160, 200, 250, 315, 100},
            {75, 95, 118, 150, 190, 236, 300, 375, 150}, {85, 106, 132, 170, 212, 265, 335, 425, 200},
            {100, 125, 160, 200, 250, 315, 400, 500, 300}, {106, 132, 170, 212, 265, 335, 425, 530, 350},
            {112, 140, 180, 224, 280, 355, 450, 560, 400}, {118, 150, 190, 236, 300, 375, 475, 600, 450},
            {50, 63, 80, 100, 125, -1, -1, -1, 50}, {60, 75, 95, 118, 150, -1, -1, -1, 75},
            {71, 90, 112, 140, 180, 224, 280, 355, 100}, {80, 100, 125, 160, 200, 250, 315, 400, 150},
            {90, 112, 140, 180, 224, 280, 355, 450, 200}, {106, 132, 170, 212, 265, 335, 425, 530, 300},
            {118, 150, 190, 236, 300, 375, 475, 600, 400}, {125, 160, 200, 250, 315, 400, 500, 630, 500},
            {132, 170, 212, 265, 335, 425, 530, 670, 550}, {140, 180, 224, 280, 355, 450, 560, 710, 600},
            {63, 80, 100, 125, 160, -1, -1, -1, 75}, {75, 95, 118, 150, 190, -1, -1, -1, 100},
            {85, 106, 132, 170, 212, 265, 335, 425, 150}, {95, 118, 150, 190, 236, 300, 375, 475, 200},
            {112, 140, 180, 224, 280, 355, 450, 560, 300}, {125, 160, 200, 250, 315, 400, 500, 630, 400},
            {150, 190, 236, 300, 375, 475, 600, 750, 600}, {170, 212, 265, 335, 425, 530, 670, 850, 800},
            {90, 112, 140, 180, 224, 280, 355, -1, 150}, {106, 132, 170, 212, 265, 335, 425, 530, 200},
            {125, 160, 200, 250, 315, 400, 500, 630, 300}, {140, 180, 224, 280, 355, 450, 560, 710, 400},
            {160, 200, 250, 315, 400, 500, 630, 800, 600}, {180, 224, 280, 355, 450, 560, 710, 900, 800},
            {112, 140, 180, 224, 280, 355, 450, -1, 200}, {150, 190, 236, 300, 375, 475, 600, 750, 400},
            {170, 212, 265, 335, 425, 530, 670, 850, 600}, {190, 236, 300, 375, 475, 600, 750, 950, 800}
        };
        // The cast truncates toward zero, so pitch 1.5 gives 150. The product must land on or just
        // above the whole number for the key to match.
        int k = (int) (100.0f * para_row);  //方便比较
        boolean end = false;
        // The scan walks forward from the range's first row until a row's last cell equals k. It
        // doesn't stop at the end of the range block, so a pitch missing from that block takes the
        // first matching row of a later block. A pitch found nowhere runs past row 67 and throws
        // ArrayIndexOutOfBoundsException.
        while (!end)
        {
            short[] row = table[index];
            if (k == row[row.length - 1])
                end = true;
            else
                index++;
        }
        // For example, with diameter 10, pitch 1.5 and grade 6, the scan starts at row 15 and
        // moves through keys 25, 35, 50, 75, 100 and 125 before stopping at row 21, whose key is
        // 150. Column 3 of that row holds 132, so the method returns 0.132.
        return table[index][getColumn(para_col)] * 0.001f;
    }

    /**
     * 中径公差 （内螺纹）
     * 按直径范围确定起始行，再按螺距（最后一列，单位 0.01）查找所在行
     */
    public float getMiddleToleranceID(float para_row_min, float para_row, int para_col)
    {
        int index; //确定范围数组的入口

        // These are the same ranges and starting rows as in getMiddleToleranceOD. The first test
        // has to stay first for the same reason: its else branch sets the index that the later
        // tests may override.
        if (para_row_min > 1.4f && para_row_min <= 2.8f) { index = 3; } else { index = 0; }
        if (para_row_min > 2.8f && para_row_min <= 5.6f) { index = 8; }
        if (para_row_min > 5.6f && para_row_min <= 11.2f) { index = 15; }
        if (para_row_min > 11.2f && para_row_min <= 22.4f) { index = 22; }
        if (para_row_min > 22.4f && para_row_min <= 45.0f) { index = 31; }
        if (para_row_min > 45.0f && para_row_min <= 90.0f) { index = 40; }
        if (para_row_min > 90.0f && para_row_min <= 180.0f) { index = 50; }
        if (para_row_min > 180.0f && para_row_min <= 355.0f) { index = 58; }
        if (para_row_min > 355.0f && para_row_min <= 600.0f) { index = 64; }

        // This table has the same 68-row layout as the external one. Cells 0 and 7 are -1 in every
        // row, so grades 3 and 10 always return -0.001.
        short[][] table = new short[][] {
            {-1, 40, 50, 63, -1, -1, -1, -1, 20}, {-1, 45, 56, 71, -1, -1, -1, -1, 25},
            {-1, 48, 60, 75, -1, -1, -1, -1, 30}, {-1, 42, 53, 67, -1, -1, -1, -1, 20},
            {-1, 48, 60, 75, -1, -1, -1, -1, 25}, {-1, 53, 67, 85, -1, -1, -1, -1, 35},
            {-1, 56, 71, 90, -1, -1, -1, -1, 40}, {-1, 60, 75, 95, -1, -1, -1, -1, 45},
            {-1, 48, 60, 75, -1, -1, -1, -1, 25}, {-1, 56, 71, 90, -1, -1, -1, -1, 35},
            {-1, 63, 80, 100, 125, -1, -1, -1, 50}, {-1, 71, 90, 112, 140, -1, -1, -1, 60},
            {-1, 75, 90, 118, 150, -1, -1, -1, 70}, {-1, 75, 90, 118, 150, -1, -1, -1, 75},
            {-1, 80, 100, 125, 160, 200, 250, -1, 80}, {-1, 53, 67, 85, -1, -1, -1, -1, 25},
            {-1, 60, 75, 95, -1, -1, -1, -1, 35}, {-1, 71, 90, 112, 140, -1, -1, -1, 50},
            {-1, 85, 106, 132, 170, -1, -1, -1, 75}, {-1, 95, 118, 150, 190, -1, -1, -1, 100},
            {-1, 100, 125, 160, 200, 250, 315, -1, 125}, {-1, 112, 140, 180, 224, 280, 355, -1, 150},
            {-1, 63, 80, 100, -1, -1, -1, -1, 35}, {-1, 75, 90, 118, 150, -1, -1, -1, 50},
            {-1, 90, 112, 140, 180, -1, -1, -1, 75}, {-1, 100, 125, 160, 200, 250, 315, -1, 100},
            {-1, 112, 140, 180, 224, 280, 355, -1, 125}, {-1, 118, 150, 190, 236, 300, 375, -1, 150},
            {-1, 125, 160, 200, 250, 315, 400, -1, 175}, {-1, 132, 170, 212, 265, 335, 425, -1, 200},
            {-1, 140, 180, 224, 280, 355, 450, -1, 250}, {-1, 80, 100, 125, -1, -1, -1, -1, 50},
            {-1, 95, 118, 150, 190, -1, -1, -1, 75}, {-1, 106, 132, 170, 212, 265, 335, -1, 100},
            {-1, 125, 160, 200, 250, 315, 400, -1, 150}, {-1, 140, 180, 224, 280, 355, 450, -1, 200},
            {-1, 170, 212, 265, 335, 425, 530, -1, 300}, {-1, 180, 224, 280, 355, 450, 560, -1, 350},
            {-1, 190, 236, 300, 375, 475, 600, -1, 400}, {-1, 200, 250, 315, 400, 500, 630, -1, 450},
            {-1, 85, 106, 132, -1, -1, -1, -1, 50}, {-1, 100, 125, 160, -1, -1, -1, -1, 75},
            {-1, 118, 150, 190, 236, 300, 375, -1, 100}, {-1, 132, 170, 212, 265, 335, 425, -1, 150},
            {-1, 150, 190, 236, 300, 375, 475, -1, 200}, {-1, 180, 224, 280, 355, 450, 560, -1, 300},
            {-1, 200, 250, 315, 400, 500, 630, -1, 400}, {-1, 212, 265, 335, 425, 530, 670, -1, 500},
            {-1, 224, 280, 355, 450, 560, 710, -1, 550}, {-1, 236, 300, 375, 475, 600, 750, -1, 600},
            {-1, 106, 132, 170, -1, -1, -1, -1, 75}, {-1, 125, 160, 200, 250, -1, -1, -1, 100},
            {-1, 140, 180, 224, 280, 355, 450, -1, 150}, {-1, 160, 200, 250, 315, 400, 500, -1, 200},
            {-1, 190, 236, 300, 375, 475, 600, -1, 300}, {-1, 212, 265, 335, 425, 530, 670, -1, 400},
            {-1, 250, 315, 400, 500, 630, 800, -1, 600}, {-1, 280, 355, 450, 560, 710, 900, -1, 800},
            {-1, 150, 190, 236, 300, 375, -1, -1, 150}, {-1, 180, 224, 280, 355, 450, 560, -1, 200},
            {-1, 212, 265, 335, 425, 530, 670, -1, 300}, {-1, 236, 300, 375, 475, 600, 750, -1, 400},
            {-1, 265, 335, 425, 530, 670, 850, -1, 600}, {-1, 300, 375, 475, 600, 750, 950, -1, 800},
            {-1, 190, 236, 300, 375, 475, -1, -1, 200}, {-1, 250, 315, 400, 500, 630, 800, -1, 400},
            {-1, 280, 355, 450, 560, 710, 900, -1, 600}, {-1, 315, 400, 500, 630, 800, 1000, -1, 800}
        };

        // As in the external method, the pitch times 100 is truncated to an int and matched
        // against each row's last cell.
        int k = (int) (100.0f * para_row);  //方便比较
        boolean end = false;
        // A pitch that isn't in the range's block continues into later blocks, and one absent from
        // the whole table throws ArrayIndexOutOfBoundsException past row 67.
        while (!end)
        {
            short[] row = table[index];
            if (k == row[row.length - 1])
                end = true;
            else
                index++;
        }
        // Logs the matched row index under the tag TABLES at debug level.
        Log.d("TABLES", "--ID--> " + index);
        // For example, diameter 10, pitch 1.5 and grade 6 stop the scan at row 21, whose column 3
        // holds 180, so the method returns 0.18.
        return table[index][getColumn(para_col)] * 0.001f;
    }

    /**
     * 挠度
     * Rows: 0.2  0.25 0.3  0.35 0.4  0.45 0.5  0.6  0.7  0.75 0.8  1 1.25 1.5  1.75 2 2.5 3 3.5 4 4.5 5 5.5 6 8
     * Cols: d  e  f  g  h
     */
    public float getDeflection(float para_row, char para_col)
    {
        // Rows follow getRow's pitch order and columns follow the letters d to h. Column h is 0 in
        // every row, so h always returns 0.0. Pitch 8 with d reads -1 and returns -0.001.
        short[][] table = new short[][] {
            {32, 32, 32, 17, 0}, {33, 33, 33, 18, 0}, {33, 33, 33, 18, 0}, {34, 34, 34, 19, 0},
            {34, 34, 34, 19, 0}, {35, 35, 35, 20, 0}, {50, 50, 36, 20, 0}, {53, 53, 36, 21, 0},
            {56, 56, 38, 22, 0}, {56, 56, 38, 22, 0}, {60, 60, 38, 24, 0}, {90, 60, 40, 26, 0},
            {95, 63, 42, 28, 0}, {95, 67, 45, 32, 0}, {100, 71, 48, 34, 0}, {100, 71, 52, 38, 0},
            {106, 80, 58, 42, 0}, {112, 85, 63, 48, 0}, {118, 90, 70, 53, 0}, {125, 95, 75, 60, 0},
            {132, 100, 80, 63, 0}, {132, 106, 85, 71, 0}, {140, 112, 90, 75, 0}, {150, 118, 95, 80, 0},
            {-1, 140, 118, 100, 0}
        };
        // The char is autoboxed to Character, which never equals getColumn's Integer tests, so
        // only the letter tests can match. For example, pitch 1.5 with 'g' reads row 13, column 3,
        // giving 32 and a result of 0.032.
        short s = table[getRow(para_row)][getColumn(para_col)];
        return s * 0.001f;
    }

    /**
     * 获取列
     */
    private short getColumn(Object col) {
        // Taking an Object lets both int and char arguments arrive boxed. Integer.equals matches
        // only another Integer of the same value, so a boxed 3 gives column 0, but a Short or Long
        // 3 does not.
        if (col.equals(3))
            return 0;
        if (col.equals(4))
            return 1;
        if (col.equals(5))
            return 2;
        if (col.equals(6))
            return 3;
        if (col.equals(7))
            return 4;
        if (col.equals(8))
            return 5;
        if (col.equals(9))
            return 6;
        if (col.equals(10))
            return 7;
        // Letters match in either case through Character.equals, so 'd' and 'D' both give column
        // 0.
        if (col.equals('d') || col.equals('D'))
            return 0;
        if (col.equals('e') || col.equals('E'))
            return 1;
        if (col.equals('f') || col.equals('F'))
            return 2;
        if (col.equals('g') || col.equals('G'))
            return 3;
        // Anything unmatched returns -1, and the callers use that result directly as an array
        // index.
        if (col.equals('h') || col.equals('H'))
            return 4;
        else
            return -1;  //未在范围内，只支持 3 ~ 10 或者 d e f g h
    }

    /**
     * 获取行
     */
    private short getRow(float row) {
        // These tests use exact float equality against the listed literals. A pitch that differs
        // from a literal by any rounding returns -1 instead of the nearest row.
        if (row == 0.2f)
            return 0;
        if (row == 0.25f)
            return 1;
        if (row == 0.3f)
            return 2;
        if (row == 0.35f)
            return 3;
        if (row == 0.4f)
            return 4;
        if (row == 0.45f)
            return 5;
        if (row == 0.5f)
            return 6;
        if (row == 0.6f)
            return 7;
        if (row == 0.7f)
            return 8;
        if (row == 0.75f)
            return 9;
        if (row == 0.8f)
            return 10;
        if (row == 1.0f)
            return 11;
        if (row == 1.25f)
            return 12;
        if (row == 1.5f)
            return 13;
        if (row == 1.75f)
            return 14;
        if (row == 2.0f)
            return 15;
        if (row == 2.5f)
            return 16;
        if (row == 3.0f)
            return 17;
        if (row == 3.5f)
            return 18;
        if (row == 4.0f)
            return 19;
        if (row == 4.5f)
            return 20;
        if (row == 5.0f)
            return 21;
        if (row == 5.5f)
            return 22;
        if (row == 6.0f)
            return 23;
        if (row == 8.0f)
            return 24;
        else
            return -1;
    }

}
