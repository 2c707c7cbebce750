/*
 * Checks the secondary screens under Robolectric: the settings screen against what Settings reads,
 * the about screen, and the main screen's menu-key dropdown. Up on the settings and about screens
 * must finish the activity.
 */
package hu.jaltazo.android.budflights;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowListPopupWindow;

@RunWith(AppTestRunner.class)
public class ScreensTest {

	@Before
	public void setUp() throws Exception {
		Host.reset();
	}

	@Test
	public void settingsScreenListsEachSettingAndWritesWhatSettingsReads() {
		SettingsScreen settings = Robolectric.buildActivity(SettingsScreen.class).setup().get();
		PreferenceScreen prefs = settings.getPreferenceScreen();
		// There are seven preferences in all. Each checkbox change must show at once in the
		// matching Settings reader, so the screen writes the keys Settings reads, with
		// compact_list starting off and show_terminator on.
		assertEquals(7, prefs.getPreferenceCount());
		assertFalse(Settings.isCompactList(settings));
		((CheckBoxPreference) prefs.findPreference("compact_list")).setChecked(true);
		assertTrue(Settings.isCompactList(settings));
		((CheckBoxPreference) prefs.findPreference("show_terminator")).setChecked(false);
		assertFalse(Settings.showTerminator(settings));
		shadowOf(settings).clickMenuItem(android.R.id.home);
		assertTrue(settings.isFinishing());
	}

	@Test
	public void aboutScreenShowsTheAppAndUpCloses() {
		AboutScreen about = Robolectric.buildActivity(AboutScreen.class).setup().get();
		android.view.ViewGroup content = (android.view.ViewGroup) about.findViewById(android.R.id.content);
		// The text is compared as the resource's CharSequence, so any styling in the about text
		// counts too; it must be the first child of the content frame.
		assertEquals(about.getText(R.string.about_text), ((TextView) content.getChildAt(0)).getText());
		shadowOf(about).clickMenuItem(android.R.id.home);
		assertTrue(about.isFinishing());
	}

	@Test
	public void theMenuKeyOpensTheSubmenu() throws Exception {
		MainScreen screen = Host.mainScreen();
		// Only the key-up is expected to be consumed and to open the overflow dropdown, whose
		// adapter holds MenuItems that are compared by title, in order.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
		ListPopupWindow dropDown = ShadowListPopupWindow.getLatestListPopupWindow();
		assertTrue(dropDown.isShowing());
		ListAdapter entries = dropDown.getListView().getAdapter();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < entries.getCount(); i++) {
			titles.add(String.valueOf(((MenuItem) entries.getItem(i)).getTitle()));
		}
		assertEquals(Arrays.asList("Budapest Airport", "Settings", "About"), titles);
	}
}
