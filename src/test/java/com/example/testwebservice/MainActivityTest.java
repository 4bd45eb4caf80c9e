/*
 * Robolectric tests that drive MainActivity against the WebService stub listening on Conector's
 * URL. One test checks that launch gives the Test button, the result view and an options menu. The
 * other clicks Test with the server up, then down, then up again, and reads each outcome from the
 * latest toast and the result text. Each click runs the main looper until the activity's progress
 * dialog closes, so that work posted to the main thread reaches the UI before the asserts run.
 */
package com.example.testwebservice;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit makes a new test instance, and so a fresh activity, for each test method;
	 * setupActivity takes the activity through create, start and resume.
	 */
	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	@Test
	public void launchShowsTheButtonTheResultAndTheMenu() {
		assertNotNull(activity.findViewById(R.id.test));
		assertNotNull(activity.findViewById(R.id.result));
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
	}

	@Test
	public void testShowsEachDatabaseAndNotResultWithoutTheService() throws Exception {
		HttpServer service = WebService.start();
		try {
			assertEquals("Query OK", click());
			String text = activity.result.getText().toString();
			// The stub answers by running the query through the mariadb client, so this check
			// needs a reachable MariaDB that lists the mysql and information_schema databases.
			assertTrue(text.startsWith("\n") && text.contains("\nmysql\n") && text.contains("\ninformation_schema"));
		} finally {
			service.stop(0);
		}
		// With the server stopped, the connection fails, and the activity must show Not Result and
		// clear the text left by the earlier success.
		assertEquals("Not Result", click());
		assertEquals("", activity.result.getText().toString());

		// A new server on the same port checks that a failed call still leaves the activity able
		// to query successfully.
		service = WebService.start();
		try {
			assertEquals("Query OK", click());
		} finally {
			service.stop(0);
		}
	}

	/* Clicks Test and runs the main looper until the dialog closes. */
	private String click() throws InterruptedException {
		activity.findViewById(R.id.test).performClick();
		// The loop gives up after 1000 rounds of 10 ms, about ten seconds; if the dialog is still
		// showing then, the toast read below may be an older one.
		for (int i = 0; i < 1000 && activity.progressDialog.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}
}
