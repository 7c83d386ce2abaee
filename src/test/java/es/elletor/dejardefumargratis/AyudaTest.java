/*
 * Robolectric test that sets up the Ayuda activity, clicks its buttonAyuda view and checks that
 * the next activity it starts is Inicio, matched by class name.
 */
package es.elletor.dejardefumargratis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AyudaTest {

	@Test
	public void understoodReturnsToTheMenu() {
		Ayuda ayuda = Robolectric.buildActivity(Ayuda.class).setup().get();
		ayuda.findViewById(R.id.buttonAyuda).performClick();
		assertEquals(Inicio.class.getName(), shadowOf(ayuda).getNextStartedActivity().getComponent().getClassName());
	}
}
