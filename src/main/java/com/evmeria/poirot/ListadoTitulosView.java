/*
 * Lists the cases of one category, chosen by the TIPO extra, and builds them from the key-value
 * entries returned by GetProperties. inicializarVariables reads a per-category count and then, for
 * each case number from 1 up, the resumen, enunciado and solucion entries. DETECTIVE cases also
 * get steps, clues and suspects, and CRIPTOGRAFIA cases get clues, before the list goes to
 * CasosAdapter. Tapping a row finishes this screen and opens EnunciadoView with a bundle whose
 * contents depend on the category, while back returns to the games menu.
 */
package com.evmeria.poirot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evmeria.poirot.adapter.CasosAdapter;
import com.evmeria.poirot.model.Caso;
import com.evmeria.poirot.model.Criptografia;
import com.evmeria.poirot.model.Detective;
import com.evmeria.poirot.util.GetProperties;

import java.util.ArrayList;
import java.util.Properties;

public class ListadoTitulosView extends Activity {
	
	private TextView txtTitulo;
	private ListView lstTitulos;
	private CasosAdapter adaptadorLista;
	/**
	 * Category name from the launching intent; it is compared against the same spellings in
	 * inicializarVariables and in the click listener, so both places must agree.
	 */
	private String tipoCaso;
	private Properties propiedades;


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.listado_titulos);
				
		// Sets tipoCaso, the properties and the adapter; it must run before the listener below can
		// read tipoCaso.
		inicializarVariables();
				
		lstTitulos.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(ListadoTitulosView.this, EnunciadoView.class);
				Bundle bundle = new Bundle();
				
				// Detective rows send only the number, the type and the three arrays; this branch
				// puts no title, statement or solution strings in the bundle.
				if(tipoCaso.equals("DETECTIVE")) {
					Detective detec = (Detective) lstTitulos.getItemAtPosition(position);
					
					// Case numbers in the properties start at 1 while list positions start at 0,
					// so the row at position 2 sends NUM_CASO 3.
					bundle.putInt("NUM_CASO", position+1);
					bundle.putString("TIPO", tipoCaso);
					bundle.putStringArray("PASOS", detec.getPasos());
					bundle.putStringArray("SOSPECHOSOS", detec.getSospechosos());
					bundle.putStringArray("PISTAS", detec.getPistas());
				}
				else if(tipoCaso.equals("CRIPTOGRAFIA")) {
					Criptografia cript = (Criptografia) lstTitulos.getItemAtPosition(position);
					
					bundle.putInt("NUM_CASO", position+1);
					bundle.putString("TIPO", tipoCaso);
					bundle.putStringArray("PISTAS", cript.getPistas());
				}
				else {
					// Any other category holds plain Caso items, whose text fields are copied into
					// the bundle.
					Caso caso = (Caso) lstTitulos.getItemAtPosition(position);
					
					bundle.putString("RESUMEN", caso.getTitulo());
					bundle.putString("ENUNCIADO", caso.getEnunciado());
					bundle.putString("SOLUCION", caso.getSolucion());
					bundle.putInt("NUM_CASO", position+1);
					bundle.putString("TIPO", tipoCaso);
				}
				
				// The list is finished first so it is not left beneath the statement screen.
				ListadoTitulosView.this.finish();
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});	
	}
	
	private void inicializarVariables() {
		int indiceCasos = 0;
		String tipo = "";
		String key = "";
		
		// Must be non-null, because equals is called on it below.
		tipoCaso = getIntent().getStringExtra("TIPO");
		
		propiedades = new GetProperties().getProperties();
		
		txtTitulo = (TextView) findViewById(R.id.title_listado);	
		Typeface fontTit = Typeface.createFromAsset(getAssets(), "FuenteTit.ttf");
		txtTitulo.setTypeface(fontTit);
		txtTitulo.setText(tipoCaso);
		
		lstTitulos = (ListView) findViewById(R.id.lst_titulos);
		
		ArrayList<Caso> casos = new ArrayList<Caso>();

		// Each category maps to its count property, a display label and the key prefix of its
		// entries; for example, LOGICA reads config.numLogica and then logica1.resumen,
		// logica2.resumen and so on. Any other TIPO leaves indiceCasos at 0, so the list is empty.
		if(tipoCaso.equals("ENIGMA")) {
			indiceCasos = Integer.parseInt(propiedades.getProperty("config.numMatematicos"));
			tipo = "Enigma Matemático";
			key = "enigma";
		}
		else if(tipoCaso.equals("LOGICA")) {
			indiceCasos = Integer.parseInt(propiedades.getProperty("config.numLogica"));
			tipo = "Problema de Lógica";
			key = "logica";
		}
		else if(tipoCaso.equals("INGENIO")) {
			indiceCasos = Integer.parseInt(propiedades.getProperty("config.numIngenio"));
			tipo = "Problema de Ingenio";
			key = "ingenio";
		}
		else if(tipoCaso.equals("TERROR")) {
			indiceCasos = Integer.parseInt(propiedades.getProperty("config.numTerror"));
			tipo = "Historia de Terror";
			key = "terror";
		}
		else if(tipoCaso.equals("DETECTIVE")) {
			indiceCasos = Integer.parseInt(propiedades.getProperty("config.numDetective"));
			tipo = "Caso de Detective";
			key = "detective";
		}
		else if(tipoCaso.equals("CRIPTOGRAFIA")) {
			indiceCasos = Integer.parseInt(propiedades.getProperty("config.numCriptografia"));
			tipo = "Criptografía";
			key = "cripto";
		}
		
		// Case numbers run from 1 up to the count inclusive, matching the numbers in the property
		// names.
		for(int i = 1; i <= indiceCasos; i++) {
			if(tipoCaso.equals("DETECTIVE")) {
				// The array is sized by the numPasos entry and filled from paso1 to pasoN. For
				// case 4 with numPasos 3, detective4.paso1 to detective4.paso3 go to indices 0 to
				// 2. The count is parsed again on every loop test, so the entry must be numeric.
				String[] pasosAux = new String[Integer.parseInt(propiedades.getProperty(key + i + ".numPasos"))];
				
				for(int j = 1; j <= Integer.parseInt(propiedades.getProperty(key + i + ".numPasos")); j++)
					pasosAux[j-1] = propiedades.getProperty(key + i + ".paso" + j);
				
				// Clues and suspects follow the same pattern: a count entry, then numbered entries
				// starting at 1.
				String[] pistasAux = new String[Integer.parseInt(propiedades.getProperty(key + i + ".numPistas"))];
				
				for(int j = 1; j <= Integer.parseInt(propiedades.getProperty(key + i + ".numPistas")); j++)
					pistasAux[j-1] = propiedades.getProperty(key + i + ".pista" + j);
				
				String[] sospechososAux = new String[Integer.parseInt(propiedades.getProperty(key + i + ".numSospechosos"))];
				
				for(int j = 1; j <= Integer.parseInt(propiedades.getProperty(key + i + ".numSospechosos")); j++)
					sospechososAux[j-1] = propiedades.getProperty(key + i + ".sospechoso" + j);
				
				casos.add(new Detective(i, propiedades.getProperty(key + i + ".resumen"), 
						tipo, 
						propiedades.getProperty(key + i + ".enunciado"), 
						propiedades.getProperty(key + i + ".solucion"),
						pasosAux, pistasAux, sospechososAux));
			}
			else if(tipoCaso.equals("CRIPTOGRAFIA")) {
				// Cryptography cases carry only clues, read with the same count-then-numbered
				// pattern.
				String[] pistasAux = new String[Integer.parseInt(propiedades.getProperty(key + i + ".numPistas"))];
				
				for(int j = 1; j <= Integer.parseInt(propiedades.getProperty(key + i + ".numPistas")); j++)
					pistasAux[j-1] = propiedades.getProperty(key + i + ".pista" + j);
				
				casos.add(new Criptografia(i, propiedades.getProperty(key + i + ".resumen"), 
						tipo, 
						propiedades.getProperty(key + i + ".enunciado"), 
						propiedades.getProperty(key + i + ".solucion"),
						pistasAux));
			}
			else {
				casos.add(new Caso(i, propiedades.getProperty(key + i + ".resumen"), 
						tipo, 
						propiedades.getProperty(key + i + ".enunciado"), 
						propiedades.getProperty(key + i + ".solucion")));
			}
		}	
		
		// The adapter receives the cases in number order, which the position-plus-one numbering in
		// the click listener relies on.
		adaptadorLista = new CasosAdapter(this, casos);		
		lstTitulos.setAdapter(adaptadorLista);
	}
	
	// Manejamos el evento del boton de retroceso
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue;
		
		// The back key is consumed: this list closes and the games menu is started in its place,
		// while other keys fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ListadoTitulosView.this.finish();
			startActivity(new Intent(ListadoTitulosView.this, MenuJuegosView.class));
			
			returnValue = true;
		}
		else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		
		return returnValue;
	}
	
	/* Inflate the options menu */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }
    
	/**
	 * Offers the same three menu actions as InicioView, delegating the share intent and the about
	 * dialog to its static helpers.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
				
		Intent intent;
		boolean returnValue;
		
		/* onOptionsItemSelected Handle item selection */
		switch (item.getItemId()) {
		
			case R.id.MnuOpcCompartir:
				intent = Intent.createChooser(InicioView.obtenerIntentCompartir(), "Compartir");
				startActivity(intent);
				returnValue = true;
				break;
			case R.id.MnuOpcValorar:
				String url = "https://play.google.com/store/apps/details?id=com.evmeria.poirot";
				
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));				
				startActivity(intent);
				
				returnValue = true;
				break;
			case R.id.MnuOpcAcercaDe:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
								
				// Passing this activity meets the helper's need for a context that can be cast to
				// Activity.
				builder = InicioView.obtenerBuilderAcercaDe(builder, this);
				builder.show();
				
				returnValue = true;
	            break;
			default:
				returnValue = super.onOptionsItemSelected(item);
                break;
		}
			
		return returnValue;
	}
}
