package com.dorvatia.cpu.droidoverflow;

import android.os.Binder;

/**
 * The Binder that Netspeed_service.onBind returns; it holds the service.
 */
class LocalBinder extends Binder {
	final Netspeed_service service;

	LocalBinder(Netspeed_service service) {
		this.service = service;
	}
}
