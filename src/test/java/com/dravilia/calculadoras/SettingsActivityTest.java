/*
 * Picks imperial units through the real preference list and dialog, then checks that the stored
 * value and a newly built basic calculator both reflect it. The main looper must be idled after
 * each tap so the dialog's work runs before the test reads from it.
 */
package com.dravilia.calculadoras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.dravilia.calculadoras.util.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The units chosen in settings are kept and change what the calculators show. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Builds a new screen on each call, so its result reflects whatever units are stored at that
     * moment: 1000 kcal/h in metric.
     */
    private static String basicResultFor10mAttic() {
        CalcFrigoBasicaActivity basic =
                Robolectric.buildActivity(CalcFrigoBasicaActivity.class).setup().get();
        CalculatorsTest.type(basic, R.id.metrosAtico, "10");
        return CalculatorsTest.calculate(basic, R.id.basic_calc_result);
    }

    @Test
    public void choosingImperialStoresItAndCalculatorsShowBtu() {
        assertEquals("Resultado: Frigorias-kcal/h: 1000.0", basicResultFor10mAttic());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = settings.getListView();
        // The user taps the units row, then "Imperiales (BTU)" in the dialog it opens.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Runs the queued main-thread work so the dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Position 1 is the dialog's second entry, the imperial choice.
        dialog.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("imperial", PreferenceManager.getDefaultSharedPreferences(settings)
                .getString("pref_units_key", null));
        // 1000 kcal/h times 4 gives 4000 BTU.
        assertEquals("Resultado: BTU: 4000.0", basicResultFor10mAttic());
    }
}
