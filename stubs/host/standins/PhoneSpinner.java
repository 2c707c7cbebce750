// Host fix: Robolectric's own AbsSpinner shadow reports a new selection at once, inside
// setSelection, where a phone reports it after the next layout. This shadow leaves AbsSpinner's
// real code in place, so the action bar's day list behaves as on a phone.
package standins;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAdapterView;

@Implements(AbsSpinner.class)
public class PhoneSpinner extends ShadowAdapterView {
}
