/*
 * Looks up a typed code in the database and shows the matching company name, two address lines and
 * a list of its products. The company name is hashed with MD5 to form the key for the product
 * lookup. That name is kept in aktHersteller so addProduct can pass it on to the NewProduct form.
 */
package de.valritia.vetcodes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class MainActivity extends Activity {
	private DBManager dbManager;
	private ListView meineListView = null;
	private String aktHersteller;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		(new Handler()).post(new Runnable() {
			
			@Override
			public void run() {
				dbManager = new DBManager(getApplicationContext());
			}
		});

		setContentView(R.layout.activity_main);
		
		meineListView = findViewById(R.id.listView1);
		
		EditText eingabe = findViewById(R.id.editText1);
		eingabe.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView textview, int actionId, KeyEvent event) {
				// The keyboard's Done action runs the same search as the button. Returning false
				// lets the default handling continue.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					zeigeTreffer(findViewById(R.id.button1)); 
				}
				return false;
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbManager.close();
	}
	
	public void zeigeTreffer(View view)
	{
		EditText eingabe = findViewById(R.id.editText1);
		
		String vetcode = eingabe.getText().toString().trim();
		if(vetcode.isEmpty() == false){
		
			vetcode = vetcode.replaceAll("(?i)[^a-z0-9]", "");
			
			TextView firmennameAnz = findViewById(R.id.textView1);
			
			// The loading text stays only until sucheInDB or the catch below overwrites it.
			firmennameAnz.setText(getString(R.string.loading));
			try {
				sucheInDB(vetcode);
			}
			catch(Exception e)
			{
				// Any failure shows the no-hit text, whether from the query or from hashing.
				firmennameAnz.setText(getString(R.string.keineTreffer));
			}

		}
	}
	
	public void sucheInDB(String vetcode) throws Exception
	{
		TextView firmennameAnz = findViewById(R.id.textView1);
		TextView adresseAnz = findViewById(R.id.textView2);
		TextView produzierttxt = findViewById(R.id.textView3);
		Button addProdButton = findViewById(R.id.addProd);
		
		// Clears the earlier result and aktHersteller first, so a failed lookup leaves no stale
		// company or add button.
		addProdButton.setVisibility(View.GONE);
		
		adresseAnz.setText("");
		produzierttxt.setText("");
		
		ArrayList<String> meineListe = new ArrayList<String>();
		aktHersteller = "";
		String firmenname = getString(R.string.keineTreffer);
		
		String[][] daten = dbManager.holeFirma(vetcode);
		if(daten.length > 0)
		{
			String[] temp = daten[0];
			firmenname = temp[0];
			aktHersteller = temp[0];
			addProdButton.setVisibility(View.VISIBLE);
			adresseAnz.setText(temp[1] + "\n" + temp[2]);
			
			// The product table is keyed by the lowercase hex MD5 of the company name exactly as
			// stored.
			String md5Key = md5(temp[0]);
			String[] produkte = dbManager.holeProdukte(md5Key);
			
			if(produkte.length > 0)
			{
				produzierttxt.setText(R.string.produziert);
				
				
				if(produkte.length > 0)
				{
					for(int a=0;a<produkte.length;a++)
					{
						meineListe.add(produkte[a]);
					}
				}
			}		
		}
		
		firmennameAnz.setText(firmenname);
		
		// With no match the list is empty, which clears products shown earlier.
		ArrayAdapter<String> listenAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, meineListe);
		meineListView.setAdapter(listenAdapter);
		
		dbManager.close();
	}
	
	/**
	 * Builds 32 lowercase hex characters from the 16 digest bytes, padding each byte to two
	 * digits, so 0x0A becomes "0a". getBytes uses the platform default charset.
	 */
	public static final String md5(final String toEncrypt) throws Exception {
	    try 
	    {
		    final MessageDigest digest = MessageDigest.getInstance("MD5");
		    digest.update(toEncrypt.getBytes());
		    final byte[] bytes = digest.digest();
		    final StringBuffer sb = new StringBuffer();
		    for (int i = 0; i < bytes.length; i++) 
		    {
		        String temp = Integer.toHexString(0xFF & bytes[i]);
		        while(temp.length() < 2)
		        	temp = "0" + temp;
		        sb.append(temp);
		    }
		    return sb.toString();
	    } catch (NoSuchAlgorithmException e) 
	    {
	    	throw new Exception(e);
	    }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	public void addProduct(View view)
	{
		// After a failed search aktHersteller is empty and no form opens.
		if(aktHersteller.isEmpty() == false)
		{
			Intent intent = new Intent(this, NewProduct.class);
			intent.putExtra("hersteller", aktHersteller);
			startActivity(intent);
		}
	}

}
