/*
 * Robolectric tests for DBManager. The first checks that a code typed with a space finds the row
 * stored without one. The second checks that a later DBManager on the same context reads the
 * database file the earlier one left behind, rather than replacing it.
 */
package de.valritia.vetcodes;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

	@Test
	public void lookupStripsSeparators() {
		DBManager dbManager = new DBManager(RuntimeEnvironment.getApplication());
		// holeFirma returns rows of columns, so [0][0] is the company name of the first row.
		assertEquals("Alpenland Tiernahrung GmbH", dbManager.holeFirma("BY 10234")[0][0]);
	}

	@Test
	public void laterStartKeepsTheCopy() {
		Context context = RuntimeEnvironment.getApplication();
		new DBManager(context).close();
		// This opens the copied file directly, bypassing DBManager, so the deletion changes only
		// that copy.
		SQLiteDatabase kopie = SQLiteDatabase.openDatabase(context.getDatabasePath("data.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		kopie.delete("vetcodes", "_id=?", new String[] { "BY10234" });
		kopie.close();
		// If the second DBManager had copied the database again, the deleted row would return and
		// the length would no longer be 0.
		assertEquals(0, new DBManager(context).holeFirma("BY10234").length);
	}
}
