/*
 * Callback interface with a single method that receives a chosen Date.
 */
package com.elrilin.android.weekpicker;

import java.util.Date;

public interface OnDateSelectedListener {

    void onDateSelected(Date date);

}
