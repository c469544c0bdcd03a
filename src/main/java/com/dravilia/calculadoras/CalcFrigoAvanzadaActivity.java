/*
 * Estimates a load as a weighted sum of the numbers typed into the form and shows it in one of two
 * units. Each click of the calculate button reads the fields, uses the ambient-temperature spinner
 * to pick one of five sets of coefficients, and uses the window-orientation and roof-type spinners
 * to pick one factor within that set. It then adds person and lighting terms that do not depend on
 * the spinners. The units preference decides whether the total is shown as is or multiplied by
 * four. validaCampoNumerico turns any unreadable field into 0, so blank or malformed input never
 * stops the sum.
 */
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
import android.widget.Spinner;
import android.widget.TextView;

import com.dravilia.calculadoras.util.SettingsActivity;

/**
 * Screen for the advanced calculation; all of its state lives in views found in onCreate, and the
 * class keeps no fields besides the log tag.
 */
public class CalcFrigoAvanzadaActivity extends AppCompatActivity
{
    /**
     * Log tag used for the start, end and error messages of the calculate handler.
     */
    public static final String tag = "AdvancedCalc";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call, or every lookup below returns
        // null.
        setContentView(R.layout.activity_advanced);

        // The views are final locals so the anonymous listener can capture them; their contents
        // are read only when the button is clicked, so the result always reflects the current
        // input.
        final Spinner temperaturaAmbiente=findViewById(R.id.temperaturaAmbiente);
        final EditText metrosSuelo=findViewById(R.id.metrosSuelo);
        final EditText volumenRecinto=findViewById(R.id.volumenRecinto);
        final Spinner orientacionVentanas=findViewById(R.id.orientacionVentanas);
        final EditText metrosVentanaMayor=findViewById(R.id.metrosVentanaMayor);
        final EditText metrosRestoVentanas=findViewById(R.id.metrosRestoVentanas);
        final EditText metrosParedAlSol=findViewById(R.id.metrosParedAlSol);
        final EditText metrosRestoParedes=findViewById(R.id.metrosRestoParedes);
        final EditText superficieTabiques=findViewById(R.id.superficieTabiques);

        final Spinner tipoTecho=findViewById(R.id.tipoTecho);
        final EditText superficieTecho=findViewById(R.id.superficieTecho);
        final EditText numeroPersonas=findViewById(R.id.numeroPersonas);
        final EditText wattsIncandescentes=findViewById(R.id.wattsIncandescentes);
        final EditText wattsFluorescentes=findViewById(R.id.wattsFluorescentes);

        final TextView resultado=findViewById(R.id.advanced_calc_result);

        Button BotonCalcular=findViewById(R.id.calcular);
        // All of the calculation happens here at click time; nothing is computed or cached in
        // advance.
        BotonCalcular.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Any exception thrown during the calculation is logged and swallowed, so the
                // result view keeps its previous text.
                try
                {
                    Log.i(tag,"onClick invocado.");
                    // The spinner's item id is cast to int and compared with 0 to 4 below, so the
                    // order of the spinner's entries must match those case numbers.
                    int temperaturaAmbienteValue=(int)temperaturaAmbiente.getSelectedItemId();
                    // Fields are kept as raw strings and only converted through
                    // validaCampoNumerico, which turns an empty or malformed entry into 0 instead
                    // of throwing.
                    String metrosSueloValor=metrosSuelo.getText().toString();//sin convertir para evitar excepciones en el cálculo
                    String volumenRecintoValor=volumenRecinto.getText().toString();
                    int orientacionVentanasValue=(int)orientacionVentanas.getSelectedItemId();
                    String metrosVentanaMayorValor=metrosVentanaMayor.getText().toString();
                    String metrosRestoVentanasValor=metrosRestoVentanas.getText().toString();
                    String metrosParedAlSolValor=metrosParedAlSol.getText().toString();
                    String metrosRestoParedesValor=metrosRestoParedes.getText().toString();
                    String superficieTabiquesValor=superficieTabiques.getText().toString();
                    int tipoTechoValue=(int)tipoTecho.getSelectedItemId();
                    String superficieTechoValor=superficieTecho.getText().toString();
                    String numeroPersonasValor=numeroPersonas.getText().toString();
                    String wattsIncandescentesValor=wattsIncandescentes.getText().toString();
                    String wattsFluorescentesValor=wattsFluorescentes.getText().toString();
                    // The total is built up additively: first the switch adds the terms that
                    // depend on the spinners, then the fixed terms are added after it.
                    Double total=0.0;
                    // Each case applies the same formula with its own factors, and none of the
                    // factors decreases from case 0 to case 4. The volume factor is 5 in all five
                    // cases. A value outside 0 to 4 matches no case, so only the person and
                    // lighting terms are counted.
                    switch(temperaturaAmbienteValue)
                    {
                        // Worked example: with floor 20 and volume 50, this adds 6*20 + 5*50 =
                        // 370.
                        case 0:	total=total+(6*(validaCampoNumerico(metrosSueloValor)))+(5*(validaCampoNumerico(volumenRecintoValor)));
                            // Only the largest window's area depends on orientation. An
                            // orientation value outside 0 to 3 adds nothing for it.
                            if(orientacionVentanasValue==0)
                                total=total+(115*(validaCampoNumerico(metrosVentanaMayorValor)));
                            else if(orientacionVentanasValue==1)
                                total=total+(210*(validaCampoNumerico(metrosVentanaMayorValor)));
                            else if(orientacionVentanasValue==2)
                                total=total+(285*(validaCampoNumerico(metrosVentanaMayorValor)));
                            else if(orientacionVentanasValue==3)
                                total=total+(155*(validaCampoNumerico(metrosVentanaMayorValor)));
                            // The remaining windows, the sunny wall, the other walls and the
                            // partitions each add a fixed factor times their area, whatever the
                            // orientation.
                            total=total+(30*(validaCampoNumerico(metrosRestoVentanasValor)))+(30*(validaCampoNumerico(metrosParedAlSolValor)))+(17*(validaCampoNumerico(metrosRestoParedesValor)))+(8*(validaCampoNumerico(superficieTabiquesValor)));
                            // The roof factor is chosen by roof type. A type outside 0 to 3 leaves
                            // the roof area out of the total.
                            if(tipoTechoValue==0)
                                total=total+(6*(validaCampoNumerico(superficieTechoValor)));
                            else if(tipoTechoValue==1)
                                total=total+(22*(validaCampoNumerico(superficieTechoValor)));
                            else if(tipoTechoValue==2)
                                total=total+(8*(validaCampoNumerico(superficieTechoValor)));
                            else if(tipoTechoValue==3)
                                total=total+(46*(validaCampoNumerico(superficieTechoValor)));
                            break;//cierre del case 0

                        // This case has the same structure as case 0, with a floor factor of 8
                        // instead of 6 and a higher factor for each orientation.
                        case 1:	total=total+(8*(validaCampoNumerico(metrosSueloValor)))+(5*(validaCampoNumerico(volumenRecintoValor)));
                            if(orientacionVentanasValue==0)
                                total=total+(120*(validaCampoNumerico(metrosVentanaMayorValor)));
                            else if(orientacionVentanasValue==1)
                                total=total+(220*(validaCampoNumerico(metrosVentanaMayorValor)));
                            else if(orientacionVentanasValue==2)
                                total=total+(300*(validaCampoNumerico(metrosVentanaMayorValor)));
                            else if(orientacionVentanasValue==3)
                                total=total+(165*(validaCampoNumerico(metrosVentanaMayorValor)));
                            total=total+(40*(validaCampoNumerico(metrosRestoVentanasValor)))+(36*(validaCampoNumerico(metrosParedAlSolValor)))+(25*(validaCampoNumerico(metrosRestoParedesValor)))+(11*(validaCampoNumerico(superficieTabiquesValor)));
                            if(tipoTechoValue==0)
                                total=total+(8*(validaCampoNumerico(superficieTechoValor)));
                            else if(tipoTechoValue==1)
                                total=total+(27*(validaCampoNumerico(superficieTechoValor)));
                            else if(tipoTechoValue==2)
                                total=total+(8*(validaCampoNumerico(superficieTechoValor)));
                            else if(tipoTechoValue==3)
                                total=total+(53*(validaCampoNumerico(superficieTechoValor)));
                            break;//cierre del case 1

                        // The third coefficient set; here the factor for roof type 2 rises to 11.
                        case 2:	total=total+(13*(validaCampoNumerico(metrosSueloValor)))+(5*(validaCampoNumerico(volumenRecintoValor)));
                            if(orientacionVentanasValue==0)
                                total=total+(135*(validaCampoNumerico(metrosVentanaMayorValor)));
                            else if(orientacionVentanasValue==1)
                                total=total+(230*(validaCampoNumerico(metrosVentanaMayorValor)));
                            else if(orientacionVentanasValue==2)
                                total=total+(315*(validaCampoNumerico(metrosVentanaMayorValor)));
                            else if(orientacionVentanasValue==3)
                                total=total+(175*(validaCampoNumerico(metrosVentanaMayorValor)));
                            total=total+(55*(validaCampoNumerico(metrosRestoVentanasValor)))+(45*(validaCampoNumerico(metrosParedAlSolValor)))+(37*(validaCampoNumerico(metrosRestoParedesValor)))+(17*(validaCampoNumerico(superficieTabiquesValor)));
                            if(tipoTechoValue==0)
                                total=total+(13*(validaCampoNumerico(superficieTechoValor)));
                            else if(tipoTechoValue==1)
                                total=total+(35*(validaCampoNumerico(superficieTechoValor)));
                            else if(tipoTechoValue==2)
                                total=total+(11*(validaCampoNumerico(superficieTechoValor)));
                            else if(tipoTechoValue==3)
                                total=total+(59*(validaCampoNumerico(superficieTechoValor)));
                            break;//cierre del case 2

                        // The fourth coefficient set; its roof type 2 factor equals that of case
                        // 2.
                        case 3:	total=total+(19*(validaCampoNumerico(metrosSueloValor)))+(5*(validaCampoNumerico(volumenRecintoValor)));
                            if(orientacionVentanasValue==0)
                                total=total+(150*(validaCampoNumerico(metrosVentanaMayorValor)));
                            else if(orientacionVentanasValue==1)
                                total=total+(240*(validaCampoNumerico(metrosVentanaMayorValor)));
                            else if(orientacionVentanasValue==2)
                                total=total+(330*(validaCampoNumerico(metrosVentanaMayorValor)));
                            else if(orientacionVentanasValue==3)
                                total=total+(190*(validaCampoNumerico(metrosVentanaMayorValor)));
                            total=total+(70*(validaCampoNumerico(metrosRestoVentanasValor)))+(50*(validaCampoNumerico(metrosParedAlSolValor)))+(45*(validaCampoNumerico(metrosRestoParedesValor)))+(21*(validaCampoNumerico(superficieTabiquesValor)));
                            if(tipoTechoValue==0)
                                total=total+(19*(validaCampoNumerico(superficieTechoValor)));
                            else if(tipoTechoValue==1)
                                total=total+(40*(validaCampoNumerico(superficieTechoValor)));
                            else if(tipoTechoValue==2)
                                total=total+(11*(validaCampoNumerico(superficieTechoValor)));
                            else if(tipoTechoValue==3)
                                total=total+(66*(validaCampoNumerico(superficieTechoValor)));
                            break;//cierre del case 3

                        // The last coefficient set, with the largest factors of all five.
                        case 4:	total=total+(25*(validaCampoNumerico(metrosSueloValor)))+(5*(validaCampoNumerico(volumenRecintoValor)));
                            if(orientacionVentanasValue==0)
                                total=total+(165*(validaCampoNumerico(metrosVentanaMayorValor)));
                            else if(orientacionVentanasValue==1)
                                total=total+(260*(validaCampoNumerico(metrosVentanaMayorValor)));
                            else if(orientacionVentanasValue==2)
                                total=total+(345*(validaCampoNumerico(metrosVentanaMayorValor)));
                            else if(orientacionVentanasValue==3)
                                total=total+(205*(validaCampoNumerico(metrosVentanaMayorValor)));
                            total=total+(85*(validaCampoNumerico(metrosRestoVentanasValor)))+(57*(validaCampoNumerico(metrosParedAlSolValor)))+(55*(validaCampoNumerico(metrosRestoParedesValor)))+(25*(validaCampoNumerico(superficieTabiquesValor)));
                            if(tipoTechoValue==0)
                                total=total+(25*(validaCampoNumerico(superficieTechoValor)));
                            else if(tipoTechoValue==1)
                                total=total+(45*(validaCampoNumerico(superficieTechoValor)));
                            else if(tipoTechoValue==2)
                                total=total+(14*(validaCampoNumerico(superficieTechoValor)));
                            else if(tipoTechoValue==3)
                                total=total+(72*(validaCampoNumerico(superficieTechoValor)));
                            break;//cierre del case 4
                    }//switch

                    // These terms are added for every temperature choice. Example: 3 people, 100 W
                    // incandescent and 40 W fluorescent add 360 + 86 + 42.5 = 488.5.
                    total=total+(120*(validaCampoNumerico(numeroPersonasValor)))+(0.86*(validaCampoNumerico(wattsIncandescentesValor)))+(1.0625*(validaCampoNumerico(wattsFluorescentesValor)));

                    // The preference is read on every click, so a unit change made in settings
                    // applies to the next calculation without reopening this screen.
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // If the key has never been stored, the metric string resource is used as the
                    // default.
                    String unidadMedida=sp.getString(getString(R.string.pref_units_key),getString(R.string.pref_units_metric));
                    String totalTXT;
                    // Only the exact literal "imperial" selects the multiplied output; any other
                    // stored value falls through to the metric label. Example: a total of 488.5
                    // becomes "BTU: 1954.0".
                    if ("imperial".equals(unidadMedida))
                    {
                        totalTXT="BTU: "+(total*4);
                    }
                    else
                    {
                        // Concatenating the Double prints its default string form, so a whole
                        // total such as 370 appears as "370.0".
                        totalTXT="Frigorias-kcal/h: "+total;
                    }
                    // The label comes from the basic calculator's result string, followed by the
                    // unit text built above.
                    resultado.setText(getString(R.string.basic_calc_result)+totalTXT);
                    Log.i(tag,"onClick complete.");
                }catch(Exception e){Log.e(tag,"Error al realizar el calculo: "+e.getMessage());}
            }
        });

        // The clear button resets nothing itself. Instead it starts a new instance of this
        // activity, whose views begin with their layout defaults. The current instance is not
        // finished, so it stays beneath the new one.
        Button BotonBorrar=findViewById(R.id.borrar);
        BotonBorrar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(getApplication(),CalcFrigoAvanzadaActivity.class));
            }
        });
    }//cierre de onCreate

    // Devuelve 0 si el texto no es un número válido
    public Double validaCampoNumerico(String _valor)
    {
        // Falls back to 0.0 whenever parsing fails. For example, "2.5" gives 2.5, while "2,5", an
        // empty string or null all give 0.0.
        Double resultado=0.0;
        try
        {
            // Double.valueOf trims surrounding whitespace and also accepts exponent forms such as
            // "1e3". A NumberFormatException, or a NullPointerException for null input, lands in
            // the empty catch.
            resultado= Double.valueOf(_valor);
        }catch(Exception e){}
        return resultado;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings)
        {
            // Opens the settings screen. Any change to the units preference made there is picked
            // up the next time the calculate handler reads it.
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }

        // Items other than settings get the superclass's default handling.
        return super.onOptionsItemSelected(item);
    }
}
