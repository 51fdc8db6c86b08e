/*
 * Shows one suspect's interview in a detective case and turns the player's two yes/no answers into
 * a short numeric key for the resolution screen. The launching intent's extras supply the case
 * number, the suspect number (under NUM_PISTA) and the suspect texts. inicializarVariables fills
 * the views and sets default codes, and the two radio-group listeners then keep veredicto in step
 * with the answers. The conclusion button forwards every received extra plus the key, and the back
 * key returns to the statement screen with the same extras.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class EntrevistasDetectiveView extends Activity {

	private TextView title, pregunta1, pregunta2;
	private ImageView imagen;
	private RadioGroup rg1, rg2;
	private RadioButton rSi1, rSi2;
	/**
	 * Suspect number from 1 to 4, read from the NUM_PISTA extra; it picks the suspect text, the
	 * image and the code range used in veredicto.
	 */
	private int numSospechoso;
	private Button btnConcl;
	/**
	 * Two answer codes, index 0 for the first question and index 1 for the second; suspect n uses
	 * codes 4n-3 to 4n, so suspect 2 uses 5 to 8.
	 */
	private int[] veredicto;


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.entrevistas_detective);

		// Runs before the listeners are attached, so the initial check() calls on the "yes"
		// buttons fire no listener; the defaults in veredicto must therefore already match those
		// checked buttons.
		inicializarVariables();
		
		rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// Reads the "yes" button rather than checkedId, so any other state, including a
				// cleared group, counts as "no"; for suspect n, yes gives 4n-3 and no gives 4n-2,
				// e.g. 9 or 10 for suspect 3.
				if(rSi1.isChecked()) {
					if(numSospechoso == 1) {
						veredicto[0] = 1;
					} else if(numSospechoso == 2) {
						veredicto[0] = 5;
					} else if(numSospechoso == 3) {
						veredicto[0] = 9;
					} else if(numSospechoso == 4) {
						veredicto[0] = 13;
					}
				} else {
					if(numSospechoso == 1) {
						veredicto[0] = 2;
					} else if(numSospechoso == 2) {
						veredicto[0] = 6;
					} else if(numSospechoso == 3) {
						veredicto[0] = 10;
					} else if(numSospechoso == 4) {
						veredicto[0] = 14;
					}
				}
			}
		});

		rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// Same scheme for the second question, with 4n-1 for yes and 4n for no, e.g. 15 or
				// 16 for suspect 4.
				if(rSi2.isChecked()) {
					if(numSospechoso == 1) {
						veredicto[1] = 3;
					} else if(numSospechoso == 2) {
						veredicto[1] = 7;
					} else if(numSospechoso == 3) {
						veredicto[1] = 11;
					} else if(numSospechoso == 4) {
						veredicto[1] = 15;
					}
				} else {
					if(numSospechoso == 1) {
						veredicto[1] = 4;
					} else if(numSospechoso == 2) {
						veredicto[1] = 8;
					} else if(numSospechoso == 3) {
						veredicto[1] = 12;
					} else if(numSospechoso == 4) {
						veredicto[1] = 16;
					}
				}
			}
		});
		
		btnConcl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Concatenates the two codes as decimal text with no separator: suspect 2
				// answering yes then no gives "5" + "8" = "58", and suspect 3 answering yes twice
				// gives "911".
				String clave = Integer.toString(veredicto[0]) + Integer.toString(veredicto[1]);
				
				// Assumes the launching intent carried extras; every get below would fail on a
				// null bundle.
				Intent intent = new Intent(EntrevistasDetectiveView.this, DetalleResolucionDetectiveView.class);
				// Pasamos los parámetros correspondientes
				intent.putExtra("TIPO", getIntent().getExtras().getString("TIPO"));
				intent.putExtra("NUM_CASO", getIntent().getExtras().getInt("NUM_CASO"));
				intent.putExtra("NUM_PISTA", getIntent().getExtras().getInt("NUM_PISTA"));
				intent.putExtra("PASOS", getIntent().getExtras().getStringArray("PASOS"));
				intent.putExtra("PISTAS", getIntent().getExtras().getStringArray("PISTAS"));
				intent.putExtra("SOSPECHOSOS", getIntent().getExtras().getStringArray("SOSPECHOSOS"));
				intent.putExtra("CLAVE", clave);
				// Calling finish() removes this screen, so leaving the resolution screen does not
				// return here.
				finish();
				startActivity(intent);
			}
		});
	}
	
	
	
	private void inicializarVariables() {
		
		// Obtenemos el número de Caso por parámetro
		int numCaso = getIntent().getExtras().getInt("NUM_CASO");
		numSospechoso = getIntent().getExtras().getInt("NUM_PISTA");
		// Each entry holds "name$question1$question2", and the entry for suspect n sits at index
		// n-1.
		String[] sospechosos = getIntent().getExtras().getStringArray("SOSPECHOSOS");
		
		veredicto = new int[2];
		
		// Defaults equal the "yes" codes for both questions, matching the radio buttons checked
		// below; a suspect number outside 1 to 4 leaves both entries at 0.
		if(numSospechoso == 1) {
			veredicto[0] = 1;
			veredicto[1] = 3;
		} else if(numSospechoso == 2) {
			veredicto[0] = 5;
			veredicto[1] = 7;
		} else if(numSospechoso == 3) {
			veredicto[0] = 9;
			veredicto[1] = 11;
		} else if(numSospechoso == 4) {
			veredicto[0] = 13;
			veredicto[1] = 15;
		}
		
		title = (TextView)findViewById(R.id.title_entrevista);
		Typeface fontTit = Typeface.createFromAsset(this.getAssets(), "FuenteTit.ttf");
		title.setTypeface(fontTit);
		// Index 0 after splitting on the dollar sign, escaped because split takes a regex, is the
		// suspect's name.
		title.setText(sospechosos[numSospechoso - 1].split("\\$")[0]);
		
		imagen = (ImageView)findViewById(R.id.image_entrevista);
		// Builds a lookup key such as "detective3sospechoso2" for case 3, suspect 2.
		imagen.setImageResource(asignaImagen("detective" + numCaso + "sospechoso" + numSospechoso));
		
		pregunta1 = (TextView)findViewById(R.id.descrip_preg1);
		pregunta1.setText(sospechosos[numSospechoso - 1].split("\\$")[1]);
		pregunta1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		rg1 = (RadioGroup)findViewById(R.id.gruporb_1);
		rSi1 = (RadioButton)findViewById(R.id.radio_si_1);
		rg1.clearCheck();
		rg1.check(R.id.radio_si_1);
		
		pregunta2 = (TextView)findViewById(R.id.descrip_preg2);
		pregunta2.setText(sospechosos[numSospechoso - 1].split("\\$")[2]);
		pregunta2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		rg2 = (RadioGroup)findViewById(R.id.gruporb_2);
		rSi2 = (RadioButton)findViewById(R.id.radio_si_2);
		rg2.clearCheck();
		rg2.check(R.id.radio_si_2);
		
		btnConcl = (Button)findViewById(R.id.btn_conclusion_entrevistas);
	}
	
	
	
	private int asignaImagen(String id) {
		
		// Maps the case-and-suspect key to a drawable by exact string comparison; any key not
		// listed, such as suspect 4 of any case but 3, returns 0.
		return id.equals("detective1sospechoso1") ? R.drawable.asesinato1sospechoso1 :
			   id.equals("detective1sospechoso2") ? R.drawable.asesinato1sospechoso2 :
			   id.equals("detective1sospechoso3") ? R.drawable.asesinato1sospechoso3 :
			   id.equals("detective2sospechoso1") ? R.drawable.asesinato2sospechoso1 :
			   id.equals("detective2sospechoso2") ? R.drawable.asesinato2sospechoso2 :
			   id.equals("detective2sospechoso3") ? R.drawable.asesinato2sospechoso3 :
			   id.equals("detective3sospechoso1") ? R.drawable.asesinato3sospechoso1 :
			   id.equals("detective3sospechoso2") ? R.drawable.asesinato3sospechoso2 :
			   id.equals("detective3sospechoso3") ? R.drawable.asesinato3sospechoso3 :
			   id.equals("detective3sospechoso4") ? R.drawable.asesinato3sospechoso4 :
			   id.equals("detective4sospechoso1") ? R.drawable.asesinato4sospechoso1 :
			   id.equals("detective4sospechoso2") ? R.drawable.asesinato4sospechoso2 :
			   id.equals("detective4sospechoso3") ? R.drawable.asesinato4sospechoso3 :
			   id.equals("detective5sospechoso1") ? R.drawable.asesinato5sospechoso1 :
			   id.equals("detective5sospechoso2") ? R.drawable.asesinato5imagen9 :
			   id.equals("detective6sospechoso1") ? R.drawable.asesinato6imagen12 :
			   id.equals("detective6sospechoso2") ? R.drawable.asesinato6imagen3 :
			   id.equals("detective6sospechoso3") ? R.drawable.asesinato6sospechoso3 : 0;
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back replaces this screen with the statement screen and passes along every received
		// extra, but not the answer key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(EntrevistasDetectiveView.this, EnunciadoView.class);
			intent.putExtra("TIPO", getIntent().getExtras().getString("TIPO"));
        	intent.putExtra("NUM_CASO", getIntent().getExtras().getInt("NUM_CASO"));
        	intent.putExtra("NUM_PISTA", getIntent().getExtras().getInt("NUM_PISTA"));
        	intent.putExtra("PASOS", getIntent().getExtras().getStringArray("PASOS"));
			intent.putExtra("PISTAS", getIntent().getExtras().getStringArray("PISTAS"));
			intent.putExtra("SOSPECHOSOS", getIntent().getExtras().getStringArray("SOSPECHOSOS"));
			finish();
			startActivity(intent);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	
	
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.menu, menu);
	        
	        return true;
	    }
	 
	 
	 
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {	        
	        switch (item.getItemId()) {
	        case R.id.MnuOpcCompartir:
	            // Compartir
	        	startActivity(Intent.createChooser(InicioView.obtenerIntentCompartir(), "Compartir"));
	            return true;
	        // Rate opens the app's store page through whichever app handles ACTION_VIEW for that
	        // link.
	        case R.id.MnuOpcValorar:
	        	// Valorar aplicación en Google Play
	        	String url = "https://play.google.com/store/apps/details?id=com.autorhpnd.poirot";
	            Intent valorar = new Intent(Intent.ACTION_VIEW);
	            valorar.setData(Uri.parse(url));
	            startActivity(valorar);
	            return true;
	        case R.id.MnuOpcAcercaDe:
	        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        	// InicioView fills in the about dialog's content, and the builder it returns is
	        	// the one used.
	        	builder = InicioView.obtenerBuilderAcercaDe(builder, EntrevistasDetectiveView.this);
	        	
				AlertDialog alert = builder.create();
				alert.show();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	        }
	    }

}
