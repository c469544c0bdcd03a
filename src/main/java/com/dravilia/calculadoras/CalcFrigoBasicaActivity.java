package com.dravilia.calculadoras;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravilia.calculadoras.util.SettingsActivity;

/**
 * Basic cooling calculator. It sums weighted areas and people into one load and shows it in the
 * unit chosen in settings.
 */
public class CalcFrigoBasicaActivity extends AppCompatActivity{
    public static final String tag = "CalcFrigoBasicaActivity";

    //sobreescritura del método onCreate() del padre
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //especificamos qué layout gráfico debe utilizar
        setContentView(R.layout.activity_basic);

        //obtenemos referencias a cada componente
        final EditText metrosAtico = findViewById(R.id.metrosAtico);
        final EditText metrosEntreplanta = findViewById(R.id.metrosEntreplanta);
        final EditText metrosVentanaSur = findViewById(R.id.metrosVentanaSur);
        final EditText metrosVentanaEste = findViewById(R.id.metrosVentanaEste);
        final EditText metrosVentanaNorte = findViewById(R.id.metrosVentanaNorte);
        final EditText metrosVentanaOeste = findViewById(R.id.metrosVentanaOeste);
        final EditText numeroPersonas = findViewById(R.id.numeroPersonas);
        final TextView resultado = findViewById(R.id.basic_calc_result);

        //obtenemos una referencia al botón calcular
        Button button = findViewById(R.id.calcular);



        //definimos al listener del botón, es decir acciones a realizar cuando se produzca el evento
        // "click" sobre el mismo
        button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                try {
                    //se ejecuta cuando se detecta el evento "click" sobre el botón
                    Log.i(tag, "onClick invocado.");

                    //obtenemos de cada componente EditText el valor introducido (getText) y lo convertimos
                    // a String (toString)
                    String metrosAticoValor = metrosAtico.getText().toString();
                    String metrosEntreplantaValor = metrosEntreplanta.getText().toString();
                    String metrosVentanaSurValor = metrosVentanaSur.getText().toString();
                    String metrosVentanaEsteValor = metrosVentanaEste.getText().toString();
                    String metrosVentanaNorteValor = metrosVentanaNorte.getText().toString();
                    String metrosVentanaOesteValor = metrosVentanaOeste.getText().toString();
                    String numeroPersonasValor = numeroPersonas.getText().toString();


                    //realizamos el cálculo de la refrigeración necesaria en kcal/h
                    Double total = 0.0;
                    // Each field adds its value times a fixed weight, and blank or unparsable
                    // fields add 0. Example: attic 10 and 2 people with all else empty gives
                    // 10*100 + 2*150 = 1300.0.
                    total += validaCampoNumerico(metrosAticoValor) * 100.0;
                    total += validaCampoNumerico(metrosEntreplantaValor) * 80.0;
                    total += validaCampoNumerico(metrosVentanaSurValor) * 180.0;
                    total += validaCampoNumerico(metrosVentanaEsteValor) * 200.0;
                    total += validaCampoNumerico(metrosVentanaNorteValor) * 80.0;
                    total += validaCampoNumerico(metrosVentanaOesteValor) * 260.0;
                    total += validaCampoNumerico(numeroPersonasValor) * 150.0;

                    // Dependiendo de las preferencias escogidas emite las unidades
                    SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String unidadMedida = sp.getString(getString(R.string.pref_units_key),
                            getString(R.string.pref_units_metric));
                    String totalTXT;
                    // Only the exact stored value "imperial" switches units. Any other value,
                    // including the metric default, shows kcal/h.
                    if ("imperial".equals(unidadMedida)) {
                        // A total of 1300.0 is shown as "BTU: 5200.0".
                        totalTXT = "BTU: " + total*4;
                    } else {
                        totalTXT = "Frigorias-kcal/h: " + total;
                    }

                    //mostramos al usuario el resultado obtenido
                    resultado.setText(getString(R.string.basic_calc_result) + totalTXT);

                    Log.i(tag, "onClick complete.");
                }
                catch (Exception e) {
                    // Failures are only logged, and the previous result text stays on screen.
                    Log.e(tag, "Error al realizar el calculo: " + e.getMessage());
                }
            }
        });


        // Clearing opens a fresh instance of this screen with empty fields. The current one
        // remains underneath in the back stack.
        Button BotonBorrar = findViewById(R.id.borrar);
        BotonBorrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplication(),CalcFrigoBasicaActivity.class));
            }
        });

    }

    //método que verifica si el string recibido es o no numérico, devolviéndolo como Double
    public Double validaCampoNumerico(String _valor) {
        // Returns 0.0 for null, empty or non-numeric text (e.g. "2,5" with a comma), so the sum
        // never fails on bad input. Double.valueOf also accepts "NaN", "Infinity" and negative
        // numbers, which pass through unchanged into the total.
        Double resultado = 0.0;
        try {
            resultado = Double.valueOf(_valor);
        }
        catch (Exception e) {
        }
        return resultado;
    }

    /**
     * Initializes Settings menu in the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu visible.
        return true; // true if we wanna make this menu display
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When menu items are selected
        int id = item.getItemId(); // Get item id
        boolean returnValue;
        // The settings item opens SettingsActivity and is reported as handled. Every other item
        // goes to the default handling.
        if (id == R.id.action_settings) {
            // If it is settings option being selected, navigate to SettingsActivity
            startActivity(new Intent(this, SettingsActivity.class));
            returnValue = true;
        } else {
            returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

}
