package com.dravilia.calculadoras;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.dravilia.calculadoras.util.SettingsActivity;

/**
 * Start screen, where each button opens one of the two calculators and the action bar menu leads
 * to settings.
 */
public class MainActivity extends AppCompatActivity {
    static final String tag="MainActivity";

    private Button buttonBasic;
    private Button buttonAdvanced;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        buttonBasic = findViewById(R.id.button_basic);
        buttonBasic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //acciones a realizar cuando se produzca el evento "click" sobre el botón
                try {
                    Log.i(tag, "onClick invocado.");

                    // Only the launch is guarded. If the target activity can't be started, e.g. it
                    // isn't declared in the manifest, the exception is logged and the user stays
                    // on this screen.
                    startActivity(new Intent(getApplication(),CalcFrigoBasicaActivity.class));

                    Log.i(tag, "onClick complete.");
                }
                catch (Exception e) {
                    Log.e(tag, "Error al realizar el cálculo: " + e.getMessage());
                }
            }
        });
        buttonAdvanced = findViewById(R.id.button_advanced);
        buttonAdvanced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //acciones a realizar cuando se produzca el evento "click" sobre el botón
                try {
                    Log.i(tag, "onClick invocado.");
                    // Same handling as the basic button, but opening CalcFrigoAvanzadaActivity.
                    startActivity(new Intent(getApplication(),CalcFrigoAvanzadaActivity.class));

                    Log.i(tag, "onClick complete.");
                }
                catch (Exception e) {
                    Log.e(tag, "Error al realizar el cálculo: " + e.getMessage());
                }
            }
        });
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
        // The settings item opens SettingsActivity and is reported as handled. Any other item is
        // left to the superclass.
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
