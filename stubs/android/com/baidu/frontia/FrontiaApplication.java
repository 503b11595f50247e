package com.baidu.frontia;

import android.app.Application;

/**
 * Stand-in for the Baidu Frontia SDK's FrontiaApplication: a plain Application.
 * The Frontia cloud services are not rebuilt.
 */
public class FrontiaApplication extends Application {
}
