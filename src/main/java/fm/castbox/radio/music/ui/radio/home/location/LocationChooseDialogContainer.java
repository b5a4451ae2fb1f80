/*
 * LinearLayout that caps its height at 500 dp: onMeasure swaps the incoming height spec for an
 * AT_MOST spec of that size, so the parent's own height limit is never passed on, and content up
 * to the cap wraps while taller content is held to it.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.util.DisplayUtils;

public class LocationChooseDialogContainer extends LinearLayout {


	public LocationChooseDialogContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int newHeightMeasureSpec;
		int maxHeight = DisplayUtils.dpTopx(RadioBoxApplication.getInstance(), 500.0F);
		newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);

	}

}
