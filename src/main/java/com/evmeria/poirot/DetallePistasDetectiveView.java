/*
 * Shows a single clue for a detective or cryptography case, taking the case number, clue number
 * and case type from the launching intent's extras. The clue text comes from the properties
 * returned by GetProperties, looked up by a key built from those numbers. The image comes from a
 * name-to-drawable table for detective cases, or from two hard-coded case and clue pairs for
 * cryptography. The back key builds an intent to EnunciadoView that carries the same extras
 * forward, so these extras act as the state handed from screen to screen.
 */
package com.evmeria.poirot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeria.poirot.util.GetProperties;

import java.util.Properties;

public class DetallePistasDetectiveView extends Activity{
	//layout
	private TextView title, descripcion;
	private ImageView imagen;
	private ImageButton btnPrev, btnNext;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalle_detective);
		inicializarVariables();
		
	}
	
	
	private void inicializarVariables() {
		title = (TextView) findViewById(R.id.title_detalle_pista);
		Typeface fontTit = Typeface.createFromAsset(getAssets(), "FuenteTit.ttf");
		title.setTypeface(fontTit);
		// The title shows the clue number; for example, NUM_PISTA 2 gives "PISTA 2". getInt
		// returns 0 when the extra is absent.
		title.setText("PISTA "+getIntent().getExtras().getInt("NUM_PISTA"));
		
		imagen = (ImageView)findViewById(R.id.image_pista);
		// Builds the name "asesinato" + case + "pista" + clue. For example, case 5 and clue 3 give
		// "asesinato5pista3", which asignaImagen maps to a drawable id.
		if(getIntent().getExtras().getString("TIPO").equals("DETECTIVE")) {//Esto se hace porque no en todos los casos hay imágenes
			imagen.setImageResource(asignaImagen("asesinato"+getIntent().getExtras().getInt("NUM_CASO")+"pista"
					+getIntent().getExtras().getInt("NUM_PISTA")));
		}
		// Coge el fichero de properties
		Properties propiedades = new GetProperties().getProperties();
		descripcion = (TextView) findViewById(R.id.detalle_pista);
		//si son pistas de criptografía, cogemos sus propias claves
		if (getIntent().getExtras().getString("TIPO").equals("CRIPTOGRAFIA")){
			descripcion.setText(propiedades.getProperty("cripto"
					+ getIntent().getExtras().getInt("NUM_CASO") + ".pista"
					+ getIntent().getExtras().getInt("NUM_PISTA")));
			// Si es el 11, comprobamos la pista 3 para la imagen
			if (getIntent().getExtras().getInt("NUM_CASO") == 11) {
				if (getIntent().getExtras().getInt("NUM_PISTA") == 3) {
					imagen.setImageResource(R.drawable.cripto_once_pista_tres);
				}
				// Si es el 12, comprobamos la pista 2 para la imagen
			} else if (getIntent().getExtras().getInt("NUM_CASO") == 12) {
				if (getIntent().getExtras().getInt("NUM_PISTA") == 2) {
					imagen.setImageResource(R.drawable.cripto_doce_pista_dos);
				}
			}
			// Si no es criptografia cogemos las claves de detective
		} else {
			descripcion.setText(propiedades.getProperty("detective"
					+ getIntent().getExtras().getInt("NUM_CASO") + ".pista"
					+ getIntent().getExtras().getInt("NUM_PISTA")));
		}
		descripcion.setGravity(Gravity.CENTER);
		
		btnPrev = (ImageButton)findViewById(R.id.imageButton_prev);
		btnNext = (ImageButton)findViewById(R.id.imageButton_next);
		// The shared detalle_detective layout has previous and next buttons, but this screen shows
		// one clue, so both are hidden. GONE also removes the space they would take up.
		btnPrev.setVisibility(View.GONE);
		btnNext.setVisibility(View.GONE);
	}
	
	
	/**
	 * Maps an image name to a drawable id by exact string comparison. Names not listed, such as
	 * "asesinato2pista1", yield 0. Some names map to differently named drawables; for example,
	 * "asesinato2pista2" maps to asesinato2imagen2 and "asesinato6pista3" maps to
	 * asesinato6imagen7, so renaming a drawable means updating this table too.
	 */
	private int asignaImagen(String ficherImg) {
		int num;
		if (ficherImg.equals("asesinato1pista1")){
			num = R.drawable.asesinato1pista1;
		} else if (ficherImg.equals("asesinato1pista2")){
			num = R.drawable.asesinato1pista2;
		} else if (ficherImg.equals("asesinato1pista3")){
			num = R.drawable.asesinato1pista3;
		} else if (ficherImg.equals("asesinato2pista2")){
			num = R.drawable.asesinato2imagen2;
		} else if (ficherImg.equals("asesinato3pista1")){
			num = R.drawable.asesinato3pista1;
		} else if (ficherImg.equals("asesinato3pista2")){
			num = R.drawable.asesinato3pista2;
		} else if (ficherImg.equals("asesinato4pista1")){
			num = R.drawable.asesinato4pista1;
		} else if (ficherImg.equals("asesinato4pista2")){
			num = R.drawable.asesinato4pista2;
		} else if (ficherImg.equals("asesinato5pista1")){
			num = R.drawable.asesinato5pista1;
		} else if (ficherImg.equals("asesinato5pista2")){
			num = R.drawable.asesinato5pista2;
		} else if (ficherImg.equals("asesinato5pista3")){
			num = R.drawable.asesinato5pista3;
		} else if (ficherImg.equals("asesinato5pista4")){
			num = R.drawable.asesinato5pista4;
		} else if (ficherImg.equals("asesinato5pista5")){
			num = R.drawable.asesinato5pista5;
		} else if (ficherImg.equals("asesinato6pista1")){
			num = R.drawable.asesinato6pista1;
		} else if (ficherImg.equals("asesinato6pista2")){
			num = R.drawable.asesinato6pista2;
		} else if (ficherImg.equals("asesinato6pista3")){
			num = R.drawable.asesinato6imagen7;
		} else {
			num = 0;
		}
		return num;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean volver = false;
		if(keyCode == KeyEvent.KEYCODE_BACK){//al darle hacia atras al movil      
			// All six extras are copied so EnunciadoView gets back the state it passed in.
			// getStringArray yields null for an absent extra, and that null is passed on as is.
			// finish() runs before startActivity, and returning true consumes the key, as on the
			// help screen.
			Intent i = new Intent(this, EnunciadoView.class);
			//pasar todos los datos originales
			i.putExtra("TIPO", getIntent().getExtras().getString("TIPO"));
			i.putExtra("NUM_CASO", getIntent().getExtras().getInt("NUM_CASO"));
			i.putExtra("NUM_PISTA",getIntent().getExtras().getInt("NUM_PISTA"));
			i.putExtra("PASOS",getIntent().getExtras().getStringArray("PASOS"));
			i.putExtra("PISTAS", getIntent().getExtras().getStringArray("PISTAS"));
			i.putExtra("SOSPECHOSOS", getIntent().getExtras().getStringArray("SOSPECHOSOS"));
			
			finish();
			//y empezar
			startActivity(i);
			volver = true;
		}else{
			volver = super.onKeyDown(keyCode, event);
		}
		return volver;
	}
	
	/**
	 * Representa los elementos del menu, compartir info de la app, 
	 * valorar la aplicacion en market y mostrar la informacion de
	 * la aplicacion.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
        
	}


	/**
	 * Same shared menu handling as the help screen: share through a chooser, open the store page,
	 * or show the about dialog built by InicioView.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.MnuOpcCompartir:
			this.startActivity(Intent.createChooser(
					InicioView.obtenerIntentCompartir(), "Compartir"));
			return true;
        case R.id.MnuOpcValorar:
			String url = "https://play.google.com/store/apps/details?id=com.evmeria.poirot";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			return true;
        case R.id.MnuOpcAcercaDe:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			InicioView.obtenerBuilderAcercaDe(builder,this).show();
			return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
    
}
