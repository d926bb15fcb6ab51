/*
 * A form prefilled with the manufacturer passed in the "hersteller" extra. senden checks the
 * required fields and fills a message template. It then hands the message to an email app through
 * a send chooser.
 */
package de.valritia.vetcodes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public class NewProduct extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.newproduct);
		
		EditText herstellerfeld = findViewById(R.id.editHersteller);
		String hersteller = getIntent().getStringExtra("hersteller");
		herstellerfeld.setText(hersteller);

	}
	
	public void senden(View view)
	{
		EditText herstellerfeld = findViewById(R.id.editHersteller);
		EditText markenfeld = findViewById(R.id.editMarke);
		EditText produktfeld = findViewById(R.id.editProduktname);
		EditText handelfeld = findViewById(R.id.editHandel);
		
		String hersteller = herstellerfeld.getText().toString().trim();
		String marke = markenfeld.getText().toString().trim();
		String produkt = produktfeld.getText().toString().trim();
		String handel = handelfeld.getText().toString().trim();
		
		// The first empty field, checked in the order trading, product name, brand, gets focus.
		// The manufacturer field is not required.
		if(handel.isEmpty())
			handelfeld.requestFocus();
		else if(produkt.isEmpty())
			produktfeld.requestFocus();
		else if(marke.isEmpty())
			markenfeld.requestFocus();
		else
		{
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			
			emailIntent.setType("plain/text"); 
			
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{ "feedback@vetapp.example" });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.np_betreff)); 
			
			String msgtemplate = getString(R.string.np_message);
			// String.replace matches literally, so each placeholder must appear in the template
			// with its slashes.
			msgtemplate = msgtemplate.replace("/{HERSTELLER}/", hersteller);
			msgtemplate = msgtemplate.replace("/{MARKE}/", marke);
			msgtemplate = msgtemplate.replace("/{PRODUKTNAME}/", produkt);
			msgtemplate = msgtemplate.replace("/{HANDEL}/", handel);
			
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, msgtemplate);
			
			// The chooser lets the user pick which app sends the message.
			startActivity(Intent.createChooser(emailIntent, "Sende E-Mail..."));
		}
		
	}

}
