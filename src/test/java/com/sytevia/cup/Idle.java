package com.sytevia.cup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper while worker threads of the code under test finish their work. */
public final class Idle {

	private Idle() {
	}

	/** Idles the main looper until the condition holds; fails after ten seconds. */
	public static void until(String what, BooleanSupplier condition) {
		until(what, 10, condition);
	}

	/** Idles the main looper until the condition holds; fails after the given seconds. */
	public static void until(String what, int seconds, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (true) {
			// The looper runs before each check, so results posted by finished workers are
			// delivered first.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The deadline is checked after the condition, so a condition met at the last moment
			// still passes.
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			try {
				// A short sleep leaves worker threads time to run without a busy loop.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
