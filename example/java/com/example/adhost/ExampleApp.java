package com.example.adhost;

import android.app.Application;

import app.ads.mediation.AnalyticsManager;
import app.ads.mediation.AppInit;

/** The host's Application: starts the library and its analytics. */
public class ExampleApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		AppInit.app = this;
		AppInit.init();
		AnalyticsManager.init(this);
	}
}
