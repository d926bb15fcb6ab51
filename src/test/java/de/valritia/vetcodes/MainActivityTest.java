/*
 * Robolectric tests that drive MainActivity the way a user does. starte launches it through the
 * launcher intent, suche types a code and clicks button1, and text reads a TextView's content.
 * Each call to suche builds a new activity, so no state carries from one search to the next.
 * NewProductTest reuses suche to reach a found company. The tests cover the start screen, a hit
 * with products, an unknown code, a company without products, blank input and the Done key.
 */
package de.valritia.vetcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the activity that the manifest offers the launcher, as tapping the app's icon does. */
	static MainActivity starte() {
		Context context = RuntimeEnvironment.getApplication();
		Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Fails the test if the manifest's launcher entry points to any activity other than
		// MainActivity.
		assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
		// setup() runs create, start and resume, so the views exist before the test reads them.
		return Robolectric.buildActivity(MainActivity.class, start).setup().get();
	}

	static MainActivity suche(String eingabe) {
		MainActivity activity = starte();
		((EditText) activity.findViewById(R.id.editText1)).setText(eingabe);
		activity.findViewById(R.id.button1).performClick();
		return activity;
	}

	static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void launcherStartsMainScreen() {
		MainActivity activity = starte();
		assertEquals(activity.getString(R.string.starttext), text(activity, R.id.textView1));
		// addProd stays hidden until a company has been found.
		assertEquals(View.GONE, activity.findViewById(R.id.addProd).getVisibility());
	}

	@Test
	public void codeAsPrintedShowsCompanyAddressAndProducts() {
		MainActivity activity = suche("BY 10234");
		assertEquals("Alpenland Tiernahrung GmbH", text(activity, R.id.textView1));
		// The address shows as two lines joined by a newline.
		assertEquals("Bergweg 12\n87435 Kempten", text(activity, R.id.textView2));
		assertEquals(activity.getString(R.string.produziert), text(activity, R.id.textView3));
		ListView liste = activity.findViewById(R.id.listView1);
		// Three products are listed for this code, and the first item is a plain product name
		// string.
		assertEquals(3, liste.getAdapter().getCount());
		assertEquals("Rindergulasch", liste.getAdapter().getItem(0));
	}

	@Test
	public void unknownCodeAndCompanyWithoutProducts() {
		MainActivity activity = suche("XX 99999");
		// For an unknown code the message replaces the company name and the address is cleared.
		assertEquals(activity.getString(R.string.keineTreffer), text(activity, R.id.textView1));
		assertEquals("", text(activity, R.id.textView2));
		// The adapter is set but empty here, unlike blank input, where it stays null.
		assertEquals(0, ((ListView) activity.findViewById(R.id.listView1)).getAdapter().getCount());
		assertEquals(View.GONE, activity.findViewById(R.id.addProd).getVisibility());

		// The hyphenated code is expected to match as well.
		activity = suche("BW-30881");
		assertEquals("Metzgerei Keller", text(activity, R.id.textView1));
		// textView3 stays empty when the company has no products, so the "produced" label appears
		// only when there is a list.
		assertEquals("", text(activity, R.id.textView3));
		assertEquals(0, ((ListView) activity.findViewById(R.id.listView1)).getAdapter().getCount());
	}

	@Test
	public void emptyInputChangesNothing() {
		MainActivity activity = suche("   ");
		assertEquals(activity.getString(R.string.starttext), text(activity, R.id.textView1));
		// A null adapter shows that no search ran for whitespace-only input.
		assertNull(((ListView) activity.findViewById(R.id.listView1)).getAdapter());
	}

	@Test
	public void doneKeySearchesLikeTheButton() {
		MainActivity activity = starte();
		EditText eingabe = activity.findViewById(R.id.editText1);
		eingabe.setText("NW20517");
		// The Done action on the keyboard must run the same search as the button.
		eingabe.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("Rheintal Feinkost AG", text(activity, R.id.textView1));
	}
}
