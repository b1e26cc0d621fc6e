/*
 * Downloads one image off the UI thread and shows it in the given ImageView. doInBackground passes
 * the string parameters to loadBitmap, which reads only the first URL and returns null on any
 * error. onPostExecute then hands the result to showBitmap on the UI thread.
 */
package com.melremex.salonapps.salondna.screens;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.melremex.salonapps.salondna.utilities.AppLogger;

class ImageLoadTask extends AsyncTask
{
	ImageView image;
	final AcItemDetail activity;
	
	protected Bitmap loadBitmap(String urls[])
    {
        // Only the first element is used, and any further URLs passed to execute are ignored.
        String address = urls[0];
        Bitmap bitmap = null;
          try{
              java.net.URL url = new java.net.URL(address);
              // try-with-resources closes the stream even when decoding throws.
              try (java.io.InputStream stream = url.openStream()) {
                  bitmap = BitmapFactory.decodeStream(stream);
              }
          }catch(Exception exception){
        	  AppLogger.info("Error" + exception.getMessage());
              exception.printStackTrace();
          } 
          return bitmap;
    }
	
	 protected void showBitmap(Bitmap bitmap)
	    {
	        // If the load failed, the null bitmap clears the image, but the view is still made
	        // visible.
	        image.setImageBitmap(bitmap);
	        image.setVisibility(View.VISIBLE);
	    }

	    protected Object doInBackground(Object params[])
	    {
	        return loadBitmap((String[])params);
	    }

	    protected void onPostExecute(Object result)
	    {
	        showBitmap((Bitmap)result);
	    }

	    public ImageLoadTask(AcItemDetail acitemdetail, ImageView imageview)
	    {
	    	super();
	    	activity = acitemdetail;
	        image = imageview;
	    }
}
