/*
 * Empty activity that adds nothing to the platform Activity defaults.
 */
package com.sytevia.cup.ui;

import android.app.Activity;

public class ActTest extends Activity {
}
