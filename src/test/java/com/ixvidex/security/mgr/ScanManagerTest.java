/*
 * Checks the temperature helpers of the ScanManager singleton: the unit and conversions follow the
 * default locale's region, and the drop scales with the process count.
 */
package com.ixvidex.security.mgr;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class ScanManagerTest {

	/**
	 * Saved when each test instance is built and restored after it, since the tests change the
	 * JVM-wide default locale.
	 */
	private final Locale saved = Locale.getDefault();
	private final ScanManager manager = ScanManager.getInstance();

	@After
	public void restoreLocale() {
		Locale.setDefault(saved);
	}

	@Test
	public void unitAndConversionFollowTheRegion() {
		Locale.setDefault(Locale.UK);
		assertEquals("\u00b0C", manager.getTemperatureUnit());
		assertEquals(50, manager.convertTemperature(50));
		assertEquals(3, manager.getConvertedTemperatureDrop(3));

		Locale.setDefault(Locale.US);
		assertEquals("\u00b0F", manager.getTemperatureUnit());
		// US switches to Fahrenheit: 50 * 9 / 5 + 32 = 122, and 37 gives 98.6, rounded to 99.
		assertEquals(122, manager.convertTemperature(50));
		assertEquals(99, manager.convertTemperature(37));
		// A drop is a difference: no 32 degree offset.
		assertEquals(5, manager.getConvertedTemperatureDrop(3));
	}

	@Test
	public void dropGrowsWithProcessesUpToTenDegrees() {
		// One degree per process, capped at ten.
		assertEquals(0, manager.getTemperatureDrop(0));
		assertEquals(1, manager.getTemperatureDrop(1));
		assertEquals(7, manager.getTemperatureDrop(7));
		assertEquals(10, manager.getTemperatureDrop(10));
		assertEquals(10, manager.getTemperatureDrop(25));
	}
}
