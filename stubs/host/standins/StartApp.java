// Starts the app as its users would, in its host here (Robolectric stands in for the phone): the
// stand-in servers first, then the manifest's launcher activity. Prints the rows of each page
// once the flights have loaded and saves a picture of the screen as target/mainscreen.png.
package standins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		StandIns.start();
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = Robolectric.buildActivity(
				(Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
		View root = screen.getWindow().getDecorView();
		List<ListView> pages = new ArrayList<ListView>();
		// Each pass idles the main looper so that posted work runs, and the loop stops once every
		// ListView found has rows. After 20 seconds it goes on regardless, and if no ListView was
		// found, pages.get(0) below throws.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			ShadowLooper.idleMainLooper();
			pages.clear();
			collect(root, pages);
			if (!pages.isEmpty() && pages.stream().allMatch(p -> p.getAdapter() != null && p.getAdapter().getCount() > 0)) break;
		}
		pages.sort((a, b) -> a.getLeft() - b.getLeft());
		PagerAdapter titles = ((ViewPager) pages.get(0).getParent()).getAdapter();
		System.out.println("== " + screen.getTitle());
		for (ListView page : pages) {
			System.out.println("-- " + titles.getPageTitle(pages.indexOf(page)));
			for (int i = 0; i < page.getAdapter().getCount(); i++) {
				List<String> texts = new ArrayList<String>();
				texts(page.getAdapter().getView(i, null, page), texts);
				System.out.println(String.join(" | ", texts));
			}
		}
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/mainscreen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/mainscreen.png");
	}

	private static void collect(View view, List<ListView> lists) {
		if (view instanceof ListView) lists.add((ListView) view);
		else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), lists);
		}
	}

	private static void texts(View view, List<String> texts) {
		if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
		else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
		}
	}
}
