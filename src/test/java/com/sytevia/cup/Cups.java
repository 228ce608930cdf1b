package com.sytevia.cup;

import com.sytevia.cup.bean.Cup;
import com.sytevia.cup.sqlite.CupDBer;

import cupdevice.CupDevice;

import org.robolectric.RuntimeEnvironment;

/** The user's cup as the binding keeps it: the cup's name and address. */
public final class Cups {

	private Cups() {
	}

	/**
	 * Only name and address are set; every other field keeps Cup's default.
	 */
	public static Cup bound(String mac) {
		Cup cup = new Cup();
		cup.name = CupDevice.NAME;
		cup.macAdress = mac;
		return cup;
	}

	/** Stores the cup as bound. */
	public static void store(String mac) {
		new CupDBer(RuntimeEnvironment.getApplication()).insertCup(bound(mac));
	}
}
