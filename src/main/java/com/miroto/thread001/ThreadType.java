/*
 * Two-value switch that ShowDeflections reads to pick OD or ID formulas.
 */
package com.miroto.thread001;

public enum ThreadType {
    OD,
    ID
}
