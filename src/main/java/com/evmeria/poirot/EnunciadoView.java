/*
 * Builds the expandable statement screen for one puzzle, choosing its section headers and their
 * entries from the puzzle type in the TIPO extra. Statement, title and solution texts come from
 * the properties loaded by GetProperties, under keys formed from a type prefix and the case
 * number. Scenes, clues and suspects come from string-array extras. The header list and the
 * header-to-entries map go, with the raw arrays, to EnunciadosAdapter, which the list then
 * displays. Back returns to the title list for the same type.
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
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evmeria.poirot.adapter.EnunciadosAdapter;
import com.evmeria.poirot.util.GetProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public class EnunciadoView extends Activity {
	
	
	private TextView titleEnunciados;
	private ExpandableListView expList;
	private EnunciadosAdapter listAdapter;


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.enunciado);


		inicializarVariables();
	}


	private void inicializarVariables() {
		                     
		// Property-key prefix; it stays paired with the header set chosen for the same type below.
		String tipoQuiz = "";
		
		GetProperties prop = new GetProperties();
		Properties propiedades = prop.getProperties();

		// Declaración de los campos
		titleEnunciados = (TextView)findViewById(R.id.title_enunciado);
		
		// Tipo letra
		Typeface fontTit = Typeface.createFromAsset(this.getAssets(), "FuenteTit.ttf");
		titleEnunciados.setTypeface(fontTit);	
		
		// obtenemos el control de la lista.
		expList = (ExpandableListView) findViewById(R.id.expandable_list);

		// preparando la lista de datos
		List<String> listDataHeader = new ArrayList<String>();
		HashMap<String, List<String>> listDataChild = new HashMap<String, List<String>>();

		// headers para la lista
		listDataHeader.add("Enunciado");
		
		// TIPO must be present, because equals on a missing value throws before any header is
		// added. DETECTIVE ends with six headers, CRIPTOGRAFIA with four and every other type with
		// two, and each set starts with "Enunciado".
		if(getIntent().getExtras().getString("TIPO").equals("DETECTIVE")) {
			tipoQuiz = "detective";
			listDataHeader.add("Trama");
			listDataHeader.add("Pistas");
			listDataHeader.add("Sospechosos");
			listDataHeader.add("Resumen");
			listDataHeader.add("Solución");
		} else if(getIntent().getExtras().getString("TIPO").equals("CRIPTOGRAFIA")) {
			tipoQuiz = "cripto";
			listDataHeader.add("Mensaje Secreto");
			listDataHeader.add("Pistas");
			listDataHeader.add("Solución");
		} else if(getIntent().getExtras().getString("TIPO").equals("TERROR")) {
			listDataHeader.add("Desenlace");
			tipoQuiz = "terror";
		} else if(getIntent().getExtras().getString("TIPO").equals("INGENIO")) {
			tipoQuiz = "ingenio";
			listDataHeader.add("Solución");
		} else if(getIntent().getExtras().getString("TIPO").equals("LOGICA")) {
			tipoQuiz = "logica";
			listDataHeader.add("Solución");
		} else {
			tipoQuiz = "enigma";
			listDataHeader.add("Solución");
		}
		// Keys take the form prefix + case number + suffix, so detective case 3 reads
		// "detective3.resumen" for the title.
		String titulo = propiedades.getProperty(tipoQuiz + getIntent().getExtras().getInt("NUM_CASO") + ".resumen");
		titleEnunciados.setText(titulo);
		
		// obtenemos los datos de cada apartado
		List<String> enunciado = new ArrayList<String>();
		enunciado.add(propiedades.getProperty(tipoQuiz + getIntent().getExtras().getInt("NUM_CASO") + ".enunciado"));
		List<String> trama = new ArrayList<String>();
		List<String> resumen = new ArrayList<String>();
		// These arrays are read for every type, but only DETECTIVE iterates all three and
		// CRIPTOGRAFIA only the clues, so only those types need them.
		String[] tramaAux = getIntent().getExtras().getStringArray("PASOS");
		List<String> pistas = new ArrayList<String>();
		String[] pistasAux = getIntent().getExtras().getStringArray("PISTAS");
		List<String> sospechosos = new ArrayList<String>();
		String[] sospechososAux = getIntent().getExtras().getStringArray("SOSPECHOSOS");
		
		if(getIntent().getExtras().getString("TIPO").equals("DETECTIVE")) {
			for(int i = 0; i < tramaAux.length; i++) {
				trama.add("Escena " + (i + 1));
				// Entries are numbered from 1: the first scene becomes "Escena 1" under the plot
				// header and "1.- text" under the summary header.
				resumen.add((i + 1) + ".- " + tramaAux[i]);
			}
			for(int i = 0; i < pistasAux.length; i++) {
				pistas.add("Pista " + (i + 1));
			}
			for(int i = 0; i < sospechososAux.length; i++) {
				// Only the name before the first dollar sign is listed; the question texts stay in
				// the raw array passed to the adapter.
				sospechosos.add(sospechososAux[i].split("\\$")[0]);
			}
		} else if(getIntent().getExtras().getString("TIPO").equals("CRIPTOGRAFIA")) {
			for(int i = 0; i < pistasAux.length; i++) {
				pistas.add("Pista " + (i + 1));
			}
		}
		List<String> solucion = new ArrayList<String>();
		solucion.add(propiedades.getProperty(tipoQuiz + getIntent().getExtras().getInt("NUM_CASO") + ".solucion"));

		// asociamos las listas de datos con los elementos correspondientes
		if(getIntent().getExtras().getString("TIPO").equals("DETECTIVE")) {
			// Map keys are the header strings themselves, so header texts must be distinct within
			// a type, or a later put would replace an earlier list.
			listDataChild.put(listDataHeader.get(0), enunciado); // Enunciado
			listDataChild.put(listDataHeader.get(1), trama); // Trama
			listDataChild.put(listDataHeader.get(2), pistas); // Pistas
			listDataChild.put(listDataHeader.get(3), sospechosos); // Sospechosos
			listDataChild.put(listDataHeader.get(4), resumen); // Resumen
			listDataChild.put(listDataHeader.get(5), solucion); // Solución
		} else if(getIntent().getExtras().getString("TIPO").equals("CRIPTOGRAFIA")) {
			listDataChild.put(listDataHeader.get(0), enunciado); // Enunciado
			
			List<String> mensajes = new ArrayList<String>();
			// The numMensajes property gives how many "Mensaje n" entries to list, e.g. 3 yields
			// "Mensaje 1" to "Mensaje 3"; a missing or non-numeric value makes parseInt throw.
			for(int i = 0; i < Integer.parseInt(propiedades.getProperty(tipoQuiz + getIntent().getExtras().getInt("NUM_CASO") + ".numMensajes")); i++) {
				mensajes.add("Mensaje " + (i + 1));
			}
			
			listDataChild.put(listDataHeader.get(1), mensajes); // Mensaje Secreto
			listDataChild.put(listDataHeader.get(2), pistas); // Pistas
			listDataChild.put(listDataHeader.get(3), solucion); // Solución
		} else {
			// Statement plus solution for the two-header types, where index 1 is "Desenlace" for
			// TERROR and "Solución" otherwise.
			listDataChild.put(listDataHeader.get(0), enunciado); // Enunciado
			listDataChild.put(listDataHeader.get(1), solucion); // Solución
		}
		
		// The adapter receives the real case number only for the two types with numbered
		// sub-entries; every other type gets 0.
		int numCaso = 0;
		if(getIntent().getExtras().getString("TIPO").equals("DETECTIVE") || getIntent().getExtras().getString("TIPO").equals("CRIPTOGRAFIA")) {
			numCaso = getIntent().getExtras().getInt("NUM_CASO");
		}

		listAdapter = new EnunciadosAdapter(this, listDataHeader, listDataChild,
					numCaso, tramaAux, pistasAux, sospechososAux);
	
		// asociamos el adaptador al control de lista
		expList.setAdapter(listAdapter);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only TIPO is passed back, and the case-specific extras are dropped.
			Intent intent = new Intent(EnunciadoView.this, ListadoTitulosView.class);
			intent.putExtra("TIPO", getIntent().getExtras().getString("TIPO"));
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
		// Menu handling matches the other screens: the share chooser, the store page and the about
		// dialog built by InicioView.
		case R.id.MnuOpcCompartir:
			// Compartir
			startActivity(Intent.createChooser(InicioView.obtenerIntentCompartir(), "Compartir"));
			return true;
		case R.id.MnuOpcValorar:
			// Valorar aplicación en Google Play
			String url = "https://play.google.com/store/apps/details?id=com.autorhpnd.poirot";
			Intent valorar = new Intent(Intent.ACTION_VIEW);
			valorar.setData(Uri.parse(url));
			startActivity(valorar);
			return true;
		case R.id.MnuOpcAcercaDe:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder = InicioView.obtenerBuilderAcercaDe(builder, EnunciadoView.this);

			AlertDialog alert = builder.create();
			alert.show();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
