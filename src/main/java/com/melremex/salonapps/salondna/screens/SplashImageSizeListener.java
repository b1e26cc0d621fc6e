/*
 * Before each draw, copies the splash image's measured height and width into static fields on the
 * tab menu.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

class SplashImageSizeListener implements ViewTreeObserver.OnPreDrawListener
{
	final AcSpashScreen screen;
	final ImageView imageView;

	SplashImageSizeListener(AcSpashScreen screen, ImageView imageView)
	{
		this.screen = screen;
		this.imageView = imageView;
	}

	@Override
	public boolean onPreDraw() {
		int height = imageView.getMeasuredHeight();
		int width = imageView.getMeasuredWidth();
		AcTabMenu.imageHeight = height;
		AcTabMenu.imageWidth = width;
		// Returning true lets the draw continue. The sizes are written again on every pre-draw
		// pass.
		return true;
	}
}
