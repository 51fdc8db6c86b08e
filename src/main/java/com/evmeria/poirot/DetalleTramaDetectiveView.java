/*
 * Shows the numbered scenes of one case, one at a time, as an image with a title and a text read
 * from the shared properties. The case number and the starting scene come from the launching
 * intent's extras NUM_CASO and NUM_PISTA. The field indiceTrama holds the current scene and is
 * moved by the previous and next buttons. Each move rebuilds a resource name and passes it to
 * asignaEscena, which refreshes the title and text as a side effect and maps the name to a
 * drawable. The back key reopens EnunciadoView with the original extras, and an options menu
 * offers sharing, rating and an about dialog.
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

public class DetalleTramaDetectiveView extends Activity {

	private TextView title;
	/**
	 * Current scene number, counted from 1. The buttons keep it within 1 and the case's numPasos
	 * property, and asignaEscena reads it to choose the title and text.
	 */
	private int indiceTrama;
	private TextView descripcion;
	private ImageView imagen;
	private ImageButton btnPrev, btnNext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before inicializarVariables, because every findViewById there
		// searches this content view.
		setContentView(R.layout.detalle_detective);
		inicializarVariables();
		// Runs after inicializarVariables so that btnPrev and btnNext are already found and not
		// null when listeners are attached.
		aniadirListeners();
	}

	/**
	 * Inicializa todas las variables que va a utilizar esta clase.
	 */
	private void inicializarVariables() {
		// getInt yields 0 when NUM_PISTA is absent, which would show scene 0 and build a name that
		// matches no drawable.
		indiceTrama = getIntent().getExtras().getInt("NUM_PISTA");
		title = (TextView) findViewById(R.id.title_detalle_pista);
		Typeface fontTit = Typeface.createFromAsset(getAssets(), "FuenteTit.ttf");
		title.setTypeface(fontTit);
		title.setText("ESCENA " + indiceTrama);
		descripcion = (TextView) findViewById(R.id.detalle_pista);
		imagen = (ImageView) findViewById(R.id.image_pista);
		// title and descripcion are assigned above, so the side effects inside asignaEscena work
		// on found views. For example, case 2 at scene 3 builds "asesinato2imagen3".
		imagen.setImageResource(asignaEscena("asesinato"
				+ getIntent().getExtras().getInt("NUM_CASO") + "imagen" + indiceTrama));
		btnPrev = (ImageButton) findViewById(R.id.imageButton_prev);
		btnNext = (ImageButton) findViewById(R.id.imageButton_next);
	}

	/**
	 * Añade los listener a los distintos elementos de la vista.
	 */
	private void aniadirListeners() {
		btnPrev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Scene 1 is the lower bound, so clicking at scene 1 changes nothing and the
				// current image stays.
				if (indiceTrama > 1) {
					indiceTrama--;
					imagen.setImageResource(asignaEscena("asesinato"
							+ getIntent().getExtras().getInt("NUM_CASO") + "imagen" + indiceTrama));
				}
			}
		});

		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The properties are loaded again on each click. The upper bound is the integer
				// under "detective<case>.numPasos", so with numPasos 10 a click at scene 10 does
				// nothing. If that key is missing, Integer.parseInt receives null and throws
				// NumberFormatException.
				GetProperties gp = new GetProperties();
				Properties propiedades = gp.getProperties();
				if (indiceTrama < Integer.parseInt(propiedades
						.getProperty("detective" + getIntent().getExtras().getInt("NUM_CASO") + ".numPasos"))) {
					// The index is only increased after the bound check, so it never goes past
					// numPasos.
					indiceTrama++;
					imagen.setImageResource(asignaEscena("asesinato"
							+ getIntent().getExtras().getInt("NUM_CASO") + "imagen" + indiceTrama));
				}
			}
		});
	}

	/**
	 * Actualiza el título y la descripción de la escena actual y devuelve la
	 * imagen correspondiente a la ID pasada por parámetro.
	 * @param id identificador de la imagen de la escena
	 * @return recurso de la imagen, o 0 si la ID no se reconoce
	 */
	private int asignaEscena(String id) {
		int ind;
		GetProperties gp = new GetProperties();
		Properties propiedades = gp.getProperties();

		// The title and description come from indiceTrama, not from id. Callers must update
		// indiceTrama before building id, or the text and the image would show different scenes.
		title.setText("ESCENA " + indiceTrama);
		// The description key follows the pattern "detective<case>.paso<scene>". For example, case
		// 2 at scene 3 reads "detective2.paso3".
		descripcion.setText(propiedades.getProperty("detective"
				+ getIntent().getExtras().getInt("NUM_CASO") + ".paso" + indiceTrama));
		descripcion.setGravity(Gravity.CENTER);

		// Each accepted name is matched explicitly. Case 1 covers scenes 1 to 17, case 2 covers 1
		// to 10, case 3 covers 1 to 12, case 4 covers 1 to 15, case 5 covers 1 to 10, and case 6
		// covers 1 to 13.
		if (id.equals("asesinato1imagen1")) {
			ind = R.drawable.asesinato1imagen1;
		} else if (id.equals("asesinato1imagen2")) {
			ind = R.drawable.asesinato1imagen2;
		} else if (id.equals("asesinato1imagen3")) {
			ind = R.drawable.asesinato1imagen3;
		} else if (id.equals("asesinato1imagen4")) {
			ind = R.drawable.asesinato1imagen4;
		} else if (id.equals("asesinato1imagen5")) {
			ind = R.drawable.asesinato1imagen5;
		} else if (id.equals("asesinato1imagen6")) {
			ind = R.drawable.asesinato1imagen6;
		} else if (id.equals("asesinato1imagen7")) {
			ind = R.drawable.asesinato1imagen7;
		} else if (id.equals("asesinato1imagen8")) {
			ind = R.drawable.asesinato1imagen8;
		} else if (id.equals("asesinato1imagen9")) {
			ind = R.drawable.asesinato1imagen9;
		} else if (id.equals("asesinato1imagen10")) {
			ind = R.drawable.asesinato1imagen10;
		} else if (id.equals("asesinato1imagen11")) {
			ind = R.drawable.asesinato1imagen11;
		} else if (id.equals("asesinato1imagen12")) {
			ind = R.drawable.asesinato1imagen12;
		} else if (id.equals("asesinato1imagen13")) {
			ind = R.drawable.asesinato1imagen13;
		} else if (id.equals("asesinato1imagen14")) {
			ind = R.drawable.asesinato1imagen14;
		} else if (id.equals("asesinato1imagen15")) {
			ind = R.drawable.asesinato1imagen15;
		} else if (id.equals("asesinato1imagen16")) {
			ind = R.drawable.asesinato1imagen16;
		} else if (id.equals("asesinato1imagen17")) {
			ind = R.drawable.asesinato1imagen17;
		} else if (id.equals("asesinato2imagen1")) {
			ind = R.drawable.asesinato2imagen1;
		} else if (id.equals("asesinato2imagen2")) {
			ind = R.drawable.asesinato2imagen2;
		} else if (id.equals("asesinato2imagen3")) {
			ind = R.drawable.asesinato2imagen3;
		} else if (id.equals("asesinato2imagen4")) {
			ind = R.drawable.asesinato2imagen4;
		} else if (id.equals("asesinato2imagen5")) {
			ind = R.drawable.asesinato2imagen5;
		} else if (id.equals("asesinato2imagen6")) {
			ind = R.drawable.asesinato2imagen6;
		} else if (id.equals("asesinato2imagen7")) {
			ind = R.drawable.asesinato2imagen7;
		} else if (id.equals("asesinato2imagen8")) {
			ind = R.drawable.asesinato2imagen8;
		} else if (id.equals("asesinato2imagen9")) {
			ind = R.drawable.asesinato2imagen9;
		} else if (id.equals("asesinato2imagen10")) {
			ind = R.drawable.asesinato2imagen10;
		} else if (id.equals("asesinato3imagen1")) {
			ind = R.drawable.asesinato3imagen1;
		} else if (id.equals("asesinato3imagen2")) {
			ind = R.drawable.asesinato3imagen2;
		} else if (id.equals("asesinato3imagen3")) {
			ind = R.drawable.asesinato3imagen3;
		} else if (id.equals("asesinato3imagen4")) {
			ind = R.drawable.asesinato3imagen4;
		} else if (id.equals("asesinato3imagen5")) {
			ind = R.drawable.asesinato3imagen5;
		} else if (id.equals("asesinato3imagen6")) {
			ind = R.drawable.asesinato3imagen6;
		} else if (id.equals("asesinato3imagen7")) {
			ind = R.drawable.asesinato3imagen7;
		} else if (id.equals("asesinato3imagen8")) {
			ind = R.drawable.asesinato3imagen8;
		} else if (id.equals("asesinato3imagen9")) {
			ind = R.drawable.asesinato3imagen9;
		} else if (id.equals("asesinato3imagen10")) {
			ind = R.drawable.asesinato3imagen10;
		} else if (id.equals("asesinato3imagen11")) {
			ind = R.drawable.asesinato3imagen11;
		} else if (id.equals("asesinato3imagen12")) {
			ind = R.drawable.asesinato3imagen12;
		} else if (id.equals("asesinato4imagen1")) {
			ind = R.drawable.asesinato4imagen1;
		} else if (id.equals("asesinato4imagen2")) {
			ind = R.drawable.asesinato4imagen2;
		} else if (id.equals("asesinato4imagen3")) {
			ind = R.drawable.asesinato4imagen3;
		} else if (id.equals("asesinato4imagen4")) {
			ind = R.drawable.asesinato4imagen4;
		} else if (id.equals("asesinato4imagen5")) {
			ind = R.drawable.asesinato4imagen5;
		} else if (id.equals("asesinato4imagen6")) {
			ind = R.drawable.asesinato4imagen6;
		} else if (id.equals("asesinato4imagen7")) {
			ind = R.drawable.asesinato4imagen7;
		} else if (id.equals("asesinato4imagen8")) {
			ind = R.drawable.asesinato4imagen8;
		} else if (id.equals("asesinato4imagen9")) {
			ind = R.drawable.asesinato4imagen9;
		} else if (id.equals("asesinato4imagen10")) {
			ind = R.drawable.asesinato4imagen10;
		} else if (id.equals("asesinato4imagen11")) {
			ind = R.drawable.asesinato4imagen11;
		} else if (id.equals("asesinato4imagen12")) {
			ind = R.drawable.asesinato4imagen12;
		} else if (id.equals("asesinato4imagen13")) {
			ind = R.drawable.asesinato4imagen13;
		} else if (id.equals("asesinato4imagen14")) {
			ind = R.drawable.asesinato4imagen14;
		} else if (id.equals("asesinato4imagen15")) {
			ind = R.drawable.asesinato4imagen15;
		} else if (id.equals("asesinato5imagen1")) {
			ind = R.drawable.asesinato5imagen1;
		} else if (id.equals("asesinato5imagen2")) {
			ind = R.drawable.asesinato5imagen2;
		} else if (id.equals("asesinato5imagen3")) {
			ind = R.drawable.asesinato5imagen3;
		} else if (id.equals("asesinato5imagen4")) {
			ind = R.drawable.asesinato5imagen4;
		} else if (id.equals("asesinato5imagen5")) {
			ind = R.drawable.asesinato5imagen5;
		} else if (id.equals("asesinato5imagen6")) {
			ind = R.drawable.asesinato5imagen6;
		} else if (id.equals("asesinato5imagen7")) {
			ind = R.drawable.asesinato5imagen7;
		} else if (id.equals("asesinato5imagen8")) {
			ind = R.drawable.asesinato5imagen8;
		} else if (id.equals("asesinato5imagen9")) {
			ind = R.drawable.asesinato5imagen9;
		} else if (id.equals("asesinato5imagen10")) {
			ind = R.drawable.asesinato5imagen10;
		} else if (id.equals("asesinato6imagen1")) {
			ind = R.drawable.asesinato6imagen1;
		} else if (id.equals("asesinato6imagen2")) {
			ind = R.drawable.asesinato6imagen2;
		} else if (id.equals("asesinato6imagen3")) {
			ind = R.drawable.asesinato6imagen3;
		} else if (id.equals("asesinato6imagen4")) {
			ind = R.drawable.asesinato6imagen4;
		} else if (id.equals("asesinato6imagen5")) {
			ind = R.drawable.asesinato6imagen5;
		} else if (id.equals("asesinato6imagen6")) {
			ind = R.drawable.asesinato6imagen6;
		} else if (id.equals("asesinato6imagen7")) {
			ind = R.drawable.asesinato6imagen7;
		} else if (id.equals("asesinato6imagen8")) {
			ind = R.drawable.asesinato6imagen8;
		} else if (id.equals("asesinato6imagen9")) {
			ind = R.drawable.asesinato6imagen9;
		} else if (id.equals("asesinato6imagen10")) {
			ind = R.drawable.asesinato6imagen10;
		} else if (id.equals("asesinato6imagen11")) {
			ind = R.drawable.asesinato6imagen11;
		} else if (id.equals("asesinato6imagen12")) {
			ind = R.drawable.asesinato6imagen12;
		} else if (id.equals("asesinato6imagen13")) {
			ind = R.drawable.asesinato1imagen17;
		} else {
			// Any other name, such as a scene number above these ranges or scene 0, returns 0
			// instead of a drawable ID.
			ind = 0;
		}
		return ind;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key does not simply close this activity. It explicitly starts EnunciadoView
			// and rebuilds that screen's state from this activity's own extras.
			Intent intent = new Intent(this, EnunciadoView.class);
			intent.putExtra("TIPO", getIntent().getExtras().getString("TIPO"));
			intent.putExtra("NUM_CASO", getIntent().getExtras().getInt("NUM_CASO"));
			// This forwards NUM_PISTA from the launching intent, not indiceTrama. The scene
			// reached with the buttons is therefore not passed on.
			intent.putExtra("NUM_PISTA", getIntent().getExtras().getInt("NUM_PISTA"));
			intent.putExtra("PASOS", getIntent().getExtras().getStringArray("PASOS"));
			intent.putExtra("PISTAS", getIntent().getExtras().getStringArray("PISTAS"));
			intent.putExtra("SOSPECHOSOS", getIntent().getExtras().getStringArray("SOSPECHOSOS"));
			// finish removes this activity, so going back from EnunciadoView does not return here.
			finish();
			startActivity(intent);
			// Returning true consumes the key, so the default back handling does not also run.
			return true;
		} else {
			// All keys other than back keep the default behaviour.
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = this.getMenuInflater();
		// The activity uses the shared menu resource R.menu.menu. Returning true makes the menu
		// appear.
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.MnuOpcCompartir:
			// The share intent comes from InicioView and is wrapped in a chooser titled
			// "Compartir", so the user picks which app receives it.
			Intent sharingIntent = InicioView.obtenerIntentCompartir();
			startActivity(Intent.createChooser(sharingIntent, "Compartir"));
			break;
		case R.id.MnuOpcValorar:
			String url = "https://play.google.com/store/apps/details?id=com.evmeria.poirot";
			// ACTION_VIEW with the store page URI lets the system open it in whichever app handles
			// that link.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			break;
		case R.id.MnuOpcAcercaDe:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// InicioView fills in the builder for the about dialog, and the dialog is shown at
			// once.
			InicioView.obtenerBuilderAcercaDe(builder, this).show();
			break;
		default:
			// Items this switch does not handle go to the default handler, whose return value is
			// passed back unchanged.
			return super.onOptionsItemSelected(item);
		}
		// Reached only after one of the three handled items, so it reports the selection as
		// consumed.
		return true;
	}
}
