/*
 * Robolectric tests of the start screen's two buttons and of the settings item in each screen's
 * options menu. Every test builds a fresh activity through setup. The helper startedBy reads
 * Robolectric's record of started activities, and CalculatorsTest uses it too.
 */
package com.dravilia.calculadoras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Button;

import com.dravilia.calculadoras.util.SettingsActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** The start screen, its two buttons and the settings item on every screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The class name of the next activity that the given one started. */
    static String startedBy(Activity activity) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the
        // following start. If nothing was started, the chain throws and the test fails.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startScreenShowsBasicAndAdvancedButtons() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button basic = main.findViewById(R.id.button_basic);
        Button advanced = main.findViewById(R.id.button_advanced);
        // isShown is true only when the button and all its ancestors are visible.
        assertTrue(basic.isShown() && advanced.isShown());
        assertEquals("Calculadora básica", basic.getText().toString());
        assertEquals("Calculadora avanzada", advanced.getText().toString());
    }

    @Test
    public void buttonsOpenTheirCalculators() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_basic).performClick();
        assertEquals(CalcFrigoBasicaActivity.class.getName(), startedBy(main));
        // The basic intent was already consumed above, so this check sees only the advanced start.
        main.findViewById(R.id.button_advanced).performClick();
        assertEquals(CalcFrigoAvanzadaActivity.class.getName(), startedBy(main));
    }

    @Test
    public void settingsItemOnEachScreenOpensSettings() {
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class,
                CalcFrigoBasicaActivity.class, CalcFrigoAvanzadaActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // RoboMenu lets the test fill and query the menu without a real action bar.
            RoboMenu menu = new RoboMenu(activity);
            assertTrue(activity.onCreateOptionsMenu(menu));
            MenuItem settings = menu.findItem(R.id.action_settings);
            assertEquals("Ajustes", settings.getTitle().toString());
            // A true return means the screen handled the item itself.
            assertTrue(activity.onOptionsItemSelected(settings));
            // The screen's simple name serves as the failure message, so it shows which of the
            // three screens went wrong.
            assertEquals(screen.getSimpleName(), SettingsActivity.class.getName(),
                    startedBy(activity));
        }
    }
}
