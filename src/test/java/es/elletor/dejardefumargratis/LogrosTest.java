/*
 * Robolectric test for the Logros activity. Its play and stop buttons only show a toast and start
 * nothing. The buy button starts the store intent checked by InicioTest.assertStore, and the back
 * button starts Inicio.
 */
package es.elletor.dejardefumargratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogrosTest {

	@Test
	public void mediaButtonsOnlyNoticeTheProVersionWhileBuyAndBackLeave() {
		Logros logros = Robolectric.buildActivity(Logros.class).setup().get();
		logros.findViewById(R.id.buttonPlayM).performClick();
		assertEquals("Sólo disponible en Versión PRO!", ShadowToast.getTextOfLatestToast());
		logros.findViewById(R.id.buttonStopM).performClick();
		// A count of 2 shows that the stop button raised its own toast, rather than the play toast
		// simply remaining the latest.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Sólo disponible en Versión PRO!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(logros).getNextStartedActivity());

		logros.findViewById(R.id.buttonCompraVersion).performClick();
		InicioTest.assertStore(shadowOf(logros).getNextStartedActivity());
		logros.findViewById(R.id.buttonVolver).performClick();
		assertEquals(Inicio.class.getName(), shadowOf(logros).getNextStartedActivity().getComponent().getClassName());
	}
}
