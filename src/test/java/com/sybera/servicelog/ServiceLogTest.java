/*
 * Checks the tags ServiceLog adds to events handed to PayLog, read back as "code|tag|map". In the
 * expected list a second 22100 raises the tag from _1_ to _2_, while 22150 and 22201 carry the
 * current value. Code 30000 and the three-argument overload get no tag. exit clears PayLog and
 * restarts the count.
 */
package com.sybera.servicelog;

import static org.junit.Assert.*;

import com.iapppay.service.logs.PayLog;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceLogTest {

	@Test
	public void payEventsOfOneHundredShareACounter() {
		ServiceLog.init(RuntimeEnvironment.getApplication());
		// exit straight after init clears what earlier use left, so counting starts from the first
		// event below.
		ServiceLog.exit();
		ServiceLog.collect("22100", Collections.singletonMap("k", "a"));
		ServiceLog.collect("22150", Collections.singletonMap("k", "b"));
		ServiceLog.collect("22100", Collections.singletonMap("k", "c"));
		ServiceLog.collect("22201", Collections.singletonMap("k", "d"));
		ServiceLog.collect("30000", Collections.singletonMap("k", "e"));
		ServiceLog.collect("22100", "k", "f");
		assertEquals(Arrays.asList("22100|_1_|{k=a}", "22150|_1_|{k=b}", "22100|_2_|{k=c}", "22201|_2_|{k=d}",
				"30000||{k=e}", "22100||{k=f}"), PayLog.collected());

		// After exit, the collected list is empty and the next 22xxx event is tagged _1_ again.
		ServiceLog.exit();
		assertTrue(PayLog.collected().isEmpty());
		ServiceLog.collect("22300", Collections.singletonMap("k", "g"));
		assertEquals("22300|_1_|{k=g}", PayLog.collected().get(0));
	}
}
