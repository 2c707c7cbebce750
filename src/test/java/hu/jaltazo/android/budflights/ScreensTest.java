package hu.jaltazo.android.budflights;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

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
		assertEquals(about.getText(R.string.about_text), ((TextView) content.getChildAt(0)).getText());
		shadowOf(about).clickMenuItem(android.R.id.home);
		assertTrue(about.isFinishing());
	}

	@Test
	public void theMenuKeyOpensTheSubmenu() throws Exception {
		MainScreen screen = Host.mainScreen();
		screen.onCreateOptionsMenu(new com.android.internal.view.menu.MenuBuilder(screen));
		assertTrue(screen.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
	}
}
