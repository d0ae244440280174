/*
 * Holds process-wide reader state: where the content lives, whether images exist, and ad pacing.
 * Page flips are counted, and an ad is allowed only after 10 flips and more than 120 seconds since
 * the last allowed one, which resets both.
 */
package com.sylanix.apps.hindi.thenaliraman;

import android.app.Application;

import java.util.Date;

public class ReaderApplication extends Application {

	private String contentPath;
	private boolean imgsExist;

	private int totalNoOfPageFlips = 0;
	/**
	 * Set when the application starts, so no paced ad is allowed during the first two minutes.
	 */
	private Date lastAdOpenedTime = new Date();

	public String getContentPath() {
		return contentPath;
	}

	public void setContentPath(String contentPath) {
		this.contentPath = contentPath;
	}

	public boolean isImgsExist() {
		return imgsExist;
	}

	public void setImgsExist(boolean imgsExist) {
		this.imgsExist = imgsExist;
	}

	public void pageFlipped() {
		this.totalNoOfPageFlips++;
	}

	public void resetFlipCount() {
		this.totalNoOfPageFlips = 0;
	}

	public boolean canIShowAdNow() {
		boolean canShowAd = false;
		Date now = new Date();
		if (totalNoOfPageFlips >= 10 && getDateDiffInSecs(lastAdOpenedTime, now) > 120) {
			canShowAd = true;
			lastAdOpenedTime = now;
			totalNoOfPageFlips = 0;
		}
		return canShowAd;
	}

	private int getDateDiffInSecs(Date date1, Date date2) {
		long diff = Math.abs(date1.getTime() - date2.getTime());
		return (int) (diff / 1000);
	}
}
