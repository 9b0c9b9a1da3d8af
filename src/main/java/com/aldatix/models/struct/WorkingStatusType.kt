/*
 * Working status states and their integer codes: 0, 1 and 2.
 */
package com.aldatix.models.struct

enum class WorkingStatusType(val value: Int) {
    NotStarted(0), Started(1), OnBreak(2);
}
