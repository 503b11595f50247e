package com.baidu.mobstat;

import android.app.Activity;

/**
 * Stand-in for the Baidu mobile statistics SDK's StatActivity: a plain Activity.
 * Page statistics are not rebuilt.
 */
public class StatActivity extends Activity {
}
