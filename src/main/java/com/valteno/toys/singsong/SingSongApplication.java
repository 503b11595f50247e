/*
 * Application class whose onCreate only defers to the FrontiaApplication base.
 */
package com.valteno.toys.singsong;

import com.baidu.frontia.FrontiaApplication;

public class SingSongApplication extends FrontiaApplication {

	private int initCount = 1;

	@Override
	public void onCreate() {

		super.onCreate();

	}

}
