/*
 * Robolectric tests for the Medallas activity. It must open with a quit three days back and
 * survive two seconds of queued work. Its repeating main-looper task must exist only while the
 * activity is resumed.
 */
package es.elletor.dejardefumargratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.time.ZonedDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MedallasTest {

	@Test
	public void opensAndTicks() {
		PrincipalTest.storeQuit(ZonedDateTime.now().minusDays(3), "4.00", "20", "15", "€");
		Medallas medallas = Robolectric.buildActivity(Medallas.class).setup().get();
		// Two seconds of main-looper time let any scheduled ticks run before the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// it shows the achievements layout
		assertEquals(medallas.getString(R.string.hipnosis), PrincipalTest.text(medallas, R.id.textViewHipnosisTitulo));
	}

	@Test
	public void ticksOnlyWhileShown() {
		ActivityController<Medallas> medallas = Robolectric.buildActivity(Medallas.class).setup();
		medallas.pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Duration.ZERO means no task is queued on the main looper, so stopping left no tick
		// scheduled.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
		medallas.restart().resume();
		// After restart and resume, a task is queued again.
		assertNotEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}
}
