/*
 * Animation update listener that passes each animated value, read as a Float, to
 * PhotoEditFragment.access$8000.
 */
package com.belratro.wado.ui.publish;

import com.nineoldandroids.animation.ValueAnimator;
import com.belratro.wado.common.logger.AppLogger;

class PhotoEditFragmentClosure15 implements ValueAnimator.AnimatorUpdateListener
{
	final PhotoEditFragment fragment;


	PhotoEditFragmentClosure15(final PhotoEditFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator p0)
	{
		try
		{
			// The cast requires a float-valued animator; any other value type fails here.
			final float val = (Float) p0.getAnimatedValue();
			PhotoEditFragment.access$8000(fragment, val);

			// The comparison is exact, so only a frame landing on 0.0 scrolls the album list to
			// its first item and resets albumPageIndex to 0; a NullPointerException is logged, not
			// rethrown.
			if (val == 0)
			{
				fragment.mAlbumList.scrollToPosition(0);
				fragment.albumPageIndex = 0;
			}
		}
		catch (final NullPointerException e)
		{
			AppLogger.warn(PhotoEditFragment.TAG, "", e);
		}
	}
}
