/*
 * Ships a prebuilt SQLite database from the app assets and answers read-only lookups against it.
 * Building the helper runs the create or upgrade path, and both copy the asset over the database
 * file. Each query method then opens that file read-only, runs one query and closes it in its
 * finally block. The db field is shared and reassigned by every call.
 */
package de.valritia.vetcodes;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DBManager extends SQLiteOpenHelper{
	private SQLiteDatabase db;
	private Context myContext;
	private String outfilename;
	private static final String DB_NAME = "data.db";
	private static final String DB_NAME_IMPORT = "data.db.png";
	private final static int DATABASE_VERSION = 2;
	
	public DBManager(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);	
		this.myContext = context;
		outfilename = myContext.getDatabasePath(DB_NAME).getPath();
		
		try {
    		// Runs onCreate on a fresh install, or onUpgrade when the stored version is below 2,
    		// so the asset gets copied; errors are swallowed here.
    		db = getReadableDatabase();
    	} catch(Exception e) {
    	}
    	
		// Opening the file directly throws if the copy did not produce a usable database.
		db = SQLiteDatabase.openDatabase(outfilename, null, SQLiteDatabase.OPEN_READONLY);
		db.close();

    }
	 
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		copydatabase();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		copydatabase();
	}
	
	// Replaces the database file with the copy bundled in the assets
	private void copydatabase()
	{
			try {
			InputStream myinput = myContext.getAssets().open(DB_NAME_IMPORT, 0);
			
			File f = new File(outfilename);
			if (f.exists()) { 
				f.delete();
			} 
		 	 
			OutputStream myoutput = new FileOutputStream(outfilename);
			// The loop stops when read returns -1 at end of stream.
			byte[] buffer = new byte[500*1024];
			int length;
			while ((length = myinput.read(buffer))>0) {
				myoutput.write(buffer, 0, length);
			}
			myoutput.flush();
			myoutput.close();
			myinput.close();
		} catch (Exception e) {
			// A failed copy leaves no partial file, so the constructor's direct open reports it.
			new File(outfilename).delete();
		}
	}
	/**
	 * Takes the first row whose _id equals the key and splits column 1 on commas, so "A,B" gives
	 * {"A","B"}. No row gives an empty array, and so does a failure reading the column.
	 */
	public String[] holeProdukte(String md5)
	{
		try {
			db = SQLiteDatabase.openDatabase(outfilename, null, SQLiteDatabase.OPEN_READONLY);
			Cursor daten = db.query("vetprod", null, "_id=?", new String[]{ md5 }, null, null, null);
			
			String[] temp = new String[daten.getCount()];
			
			if(daten.getCount() > 0)
			{
				daten.moveToFirst();
				
				try
				{
					temp = daten.getString(1).split(",");
				}
				catch(Exception e){ temp = new String[0]; }
			}
			
			daten.close();
			
			
			return temp;
			
		} catch (SQLException e) {
			return new String[0];
		}
		finally
		{
			db.close();
		}
	}
	
	public String[][] holeFirma(String vetcode) throws SQLException
	{
		// Keeps only ASCII letters and digits, so "DE-NW 123" becomes "DENW123".
		vetcode = vetcode.replaceAll("(?i)[^a-z0-9]", "");
		try {
			db = SQLiteDatabase.openDatabase(outfilename, null, SQLiteDatabase.OPEN_READONLY);
			Cursor daten = db.query("vetcodes", null, "_id=?", new String[]{ vetcode }, null, null, null);
			// Only row 0 is filled, from columns 1 to 3; zero rows means no match.
			String[][] temp =  new String[daten.getCount() ][3];
	        if(daten.getCount() > 0)
	        {
	        	daten.moveToFirst();
	        	
	        	temp[0][0] = daten.getString(1);
	        	temp[0][1] = daten.getString(2);
	        	temp[0][2] = daten.getString(3);
	        }
			
			daten.close();
			
			return temp;
			
		} catch (SQLException e) {
			return new String[0][];
		}
		finally
		{
			db.close();
		}

	}
}
