/*
 * Robolectric tests for the NewProduct form. The form is opened from the main screen's addProd
 * button after a company has been found, so the intent carries that company. On a complete form,
 * the send button passes a mail send intent through a chooser. On an incomplete one, nothing is
 * started and focus moves to an empty field.
 */
package de.valritia.vetcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewProductTest {

	/** Looks up a company on the main screen and opens the form through its addProd button. */
	private static NewProduct oeffneFormular() {
		MainActivity main = MainActivityTest.suche("BY 10234");
		View addProd = main.findViewById(R.id.addProd);
		assertEquals(View.VISIBLE, addProd.getVisibility());
		addProd.performClick();
		// Robolectric records the started intent instead of launching it, so the form is built
		// from that exact intent below.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(NewProduct.class.getName(), intent.getComponent().getClassName());
		// Building NewProduct from the captured intent passes its extras along; this is how
		// editHersteller comes prefilled with the company.
		return Robolectric.buildActivity(NewProduct.class, intent).setup().get();
	}

	private static EditText feld(NewProduct form, int id) {
		return form.findViewById(id);
	}

	/** Taps the form's send button, the last view below the fields. */
	private static void sende(NewProduct form) {
		// The send button is reached by position, as the last child of the container that holds
		// editHandel. Reordering that layout breaks this helper.
		ViewGroup formular = (ViewGroup) feld(form, R.id.editHandel).getParent();
		formular.getChildAt(formular.getChildCount() - 1).performClick();
	}

	@Test
	public void suggestionIsHandedToAMailApp() {
		NewProduct form = oeffneFormular();
		assertEquals("Alpenland Tiernahrung GmbH", feld(form, R.id.editHersteller).getText().toString());
		feld(form, R.id.editMarke).setText("Alpenglück");
		feld(form, R.id.editProduktname).setText("Hühnerragout");
		feld(form, R.id.editHandel).setText("Markt Süd");
		sende(form);

		Intent chooser = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real mail intent in EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The recipient is the first entry of the EXTRA_EMAIL array.
		assertEquals("feedback@vetapp.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(form.getString(R.string.np_betreff), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		for (String wert : new String[] { "Alpenland Tiernahrung GmbH", "Alpenglück", "Hühnerragout", "Markt Süd" }) {
			assertTrue(text, text.contains(wert));
		}
		// Any '{' left in the body, as from a placeholder that was never filled, fails the test.
		assertFalse(text, text.contains("{"));
	}

	@Test
	public void firstEmptyFieldGetsFocusAndNothingIsSent() {
		NewProduct form = oeffneFormular();
		// With every user field empty, focus lands on editHandel. Each later send then moves it to
		// editProduktname and then to editMarke. editHersteller is prefilled, so it never takes
		// focus.
		sende(form);
		assertTrue(feld(form, R.id.editHandel).hasFocus());
		feld(form, R.id.editHandel).setText("Markt Süd");
		sende(form);
		assertTrue(feld(form, R.id.editProduktname).hasFocus());
		feld(form, R.id.editProduktname).setText("Hühnerragout");
		sende(form);
		assertTrue(feld(form, R.id.editMarke).hasFocus());
		// None of the three incomplete sends started any activity.
		assertNull(shadowOf(form).getNextStartedActivity());
	}
}
