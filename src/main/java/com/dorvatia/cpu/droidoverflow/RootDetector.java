package com.dorvatia.cpu.droidoverflow;

import java.io.File;

/**
 * Looks for an su binary (or the Superuser app) in the usual places.
 */
class RootDetector {

	private static final String[] PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su",
			"/system/app/Superuser.apk" };

	static boolean isNotRooted() {
		for (String path : PATHS) {
			if (new File(path).exists()) {
				return false;
			}
		}
		return true;
	}
}
