/*
 * Robolectric tests that build each calculator screen, fill its fields by view id, press the
 * calcular button and compare the result text. The helpers type and calculate are also used by
 * SettingsActivityTest. The advanced test reuses one activity throughout, so each later assertion
 * still sees the field values, spinner selections and units preference that earlier steps set.
 */
package com.dravilia.calculadoras;

import static com.dravilia.calculadoras.MainActivityTest.startedBy;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Both calculators' results and their clear buttons. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks calcular and reads the result view at once, so the test expects the click handler to
     * have written the text before performClick returns.
     */
    static String calculate(Activity activity, int resultId) {
        activity.findViewById(R.id.calcular).performClick();
        return ((TextView) activity.findViewById(resultId)).getText().toString();
    }

    @Test
    public void basicSumsWeightedFieldsAndCountsBlankOrNonNumericAsZero() {
        // Expected 1300 is 10 m² of attic at 100 each (SettingsActivityTest gets 1000 from that
        // field alone) plus 2 persons at 150 each.
        CalcFrigoBasicaActivity basic =
                Robolectric.buildActivity(CalcFrigoBasicaActivity.class).setup().get();
        type(basic, R.id.metrosAtico, "10");
        type(basic, R.id.numeroPersonas, "2");
        // "." parses as no number, and the unchanged 1300 shows it is counted as zero.
        type(basic, R.id.metrosVentanaSur, ".");
        assertEquals("Resultado: Frigorias-kcal/h: 1300.0", calculate(basic, R.id.basic_calc_result));
    }

    @Test
    public void advancedTakesTheCoefficientsOfTheChosenRows() {
        CalcFrigoAvanzadaActivity advanced =
                Robolectric.buildActivity(CalcFrigoAvanzadaActivity.class).setup().get();
        // The counts checked below are the rows each spinner offers, so any setSelection index
        // here must stay under 5, 4 and 4.
        Spinner temperatura = advanced.findViewById(R.id.temperaturaAmbiente);
        Spinner orientacion = advanced.findViewById(R.id.orientacionVentanas);
        Spinner techo = advanced.findViewById(R.id.tipoTecho);
        assertEquals(5, temperatura.getCount());
        assertEquals(4, orientacion.getCount());
        assertEquals(4, techo.getCount());
        type(advanced, R.id.metrosSuelo, "20");
        type(advanced, R.id.volumenRecinto, "50");
        type(advanced, R.id.metrosVentanaMayor, "2");
        type(advanced, R.id.numeroPersonas, "2");
        type(advanced, R.id.wattsIncandescentes, "100");
        // Every spinner is still at position 0, so this result uses the first row of each.
        assertEquals("Resultado: Frigorias-kcal/h: 926.0",
                calculate(advanced, R.id.advanced_calc_result));

        // Last temperature row, third orientation, second roof: 25*20 + 5*50 + 345*2 + 85 + 57
        // + 55 + 25 + 45*10 + 120*2 + 0.86*100 + 1.0625*160.
        temperatura.setSelection(4);
        orientacion.setSelection(2);
        techo.setSelection(1);
        // Each of these four fields is set to 1, so its coefficient (85, 57, 55, 25 in the sum
        // above) enters the total unchanged.
        for (int id : new int[] {R.id.metrosRestoVentanas, R.id.metrosParedAlSol,
                R.id.metrosRestoParedes, R.id.superficieTabiques}) {
            type(advanced, id, "1");
        }
        type(advanced, R.id.superficieTecho, "10");
        type(advanced, R.id.wattsFluorescentes, "160");
        assertEquals("Resultado: Frigorias-kcal/h: 2608.0",
                calculate(advanced, R.id.advanced_calc_result));

        // commit writes synchronously, so the very next calculate already reads "imperial" from
        // the same activity.
        PreferenceManager.getDefaultSharedPreferences(advanced).edit()
                .putString("pref_units_key", "imperial").commit();
        // 2608 kcal/h times 4 gives 10432 BTU, the same factor that turns 1000 into 4000 in
        // SettingsActivityTest.
        assertEquals("Resultado: BTU: 10432.0", calculate(advanced, R.id.advanced_calc_result));

        // Fourth temperature row, second orientation: its window coefficient, 240, lies between
        // the 230 and 260 of the rows beside it, so the load is 2192 kcal/h.
        temperatura.setSelection(3);
        orientacion.setSelection(1);
        // The other fields and the roof row are kept from above, and 2192 times 4 is 8768.
        assertEquals("Resultado: BTU: 8768.0", calculate(advanced, R.id.advanced_calc_result));
    }

    @Test
    public void borrarOpensAFreshScreenOfTheSameCalculator() {
        for (Class<? extends Activity> screen : Arrays.asList(
                CalcFrigoBasicaActivity.class, CalcFrigoAvanzadaActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // borrar is expected to restart the same screen class, which is how the form gets
            // cleared.
            activity.findViewById(R.id.borrar).performClick();
            assertEquals(screen.getName(), startedBy(activity));
        }
    }
}
