/*
 * Shows the conclusion text for a detective case, read from properties under a key built from the
 * intent extras NUM_CASO and CLAVE. It reuses the detalle_detective layout of the clue screen,
 * filling only its title and text views. The back key returns to EntrevistasDetectiveView and
 * forwards the case extras so that screen can rebuild its state.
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
import android.widget.TextView;

import com.evmeria.poirot.util.GetProperties;

import java.util.Properties;

public class DetalleResolucionDetectiveView extends Activity {

	private TextView title, descripcion;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalle_detective);
		inicializarVariables();

	}

	private void inicializarVariables() {
		title = (TextView) findViewById(R.id.title_detalle_pista);
		Typeface fontTit = Typeface.createFromAsset(getAssets(), "FuenteTit.ttf");
		title.setTypeface(fontTit);
		title.setText("CONCLUSION");
		// Coge el fichero de properties
		Properties propiedades = new GetProperties().getProperties();
		descripcion = (TextView) findViewById(R.id.detalle_pista);
		// The key ends with this value concatenated as text. For example, NUM_CASO 4 and CLAVE "2"
		// give "detective4.resolucion2". A null CLAVE becomes the literal text "null" in the key.
		String clave = getIntent().getExtras().getString("CLAVE");
		int numCaso = getIntent().getExtras().getInt("NUM_CASO");
		descripcion.setText(propiedades.getProperty("detective" + numCaso + ".resolucion" + clave));
		descripcion.setGravity(Gravity.CENTER);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean volver = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {// al darle hacia atras al movil
			// Forwards the same six extras as the clue screen, but to the interview screen instead
			// of EnunciadoView. CLAVE itself is not forwarded.
			Intent i = new Intent(this, EntrevistasDetectiveView.class);
			// pasar todos los datos originales
			i.putExtra("TIPO", getIntent().getExtras().getString("TIPO"));
			i.putExtra("NUM_CASO", getIntent().getExtras().getInt("NUM_CASO"));
			i.putExtra("NUM_PISTA", getIntent().getExtras().getInt("NUM_PISTA"));
			i.putExtra("PASOS", getIntent().getExtras().getStringArray("PASOS"));
			i.putExtra("PISTAS", getIntent().getExtras().getStringArray("PISTAS"));
			i.putExtra("SOSPECHOSOS", getIntent().getExtras().getStringArray("SOSPECHOSOS"));

			finish();
			// y empezar
			startActivity(i);
			volver = true;
		} else {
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
	 * Same shared menu handling as the other screens: share chooser, store page, or the about
	 * dialog from InicioView.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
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
