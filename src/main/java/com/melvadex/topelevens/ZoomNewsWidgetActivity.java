/*
 * Acts as a screenless activity that, when started with showImage set to 1, copies a named image
 * from the app's private files into a fixed folder on external storage under a random name. It
 * then opens the copy in an image viewer through an ACTION_VIEW intent. It finishes itself when
 * the extras are missing, the flag is not 1, the file is absent, the copy fails, or after handing
 * off to the viewer.
 */
package com.melvadex.topelevens;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Random;

public class ZoomNewsWidgetActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {

			// getInt returns 0 when the key is absent, so only an explicit 1 shows the image.
			if (bundle.getInt("showImage") == 1) {
				
				 // Both this check and openFileInput below resolve the same name inside the app's
				 // files directory.
				 String fileName=getFilesDir().getAbsolutePath().toString() + "/" + bundle.getString("imgAdr");
				 
	            if (new File(fileName).exists()==true){
	            	
	        		// nextInt(999)+1 gives a number from 1 to 999; for example, 41 makes
	        		// showImg_42.jpg, and an existing file of that name is overwritten.
	        		String newFile="showImg_"+(new Random().nextInt(999)+1)+".jpg";		
	        		
	        		InputStream in = null;
	        		FileOutputStream os = null;
	        		String extStorageDirectory=null;
					try {
						in = openFileInput(bundle.getString("imgAdr"));
		        		ByteArrayOutputStream bos = new ByteArrayOutputStream();	
		        		byte[] buf = new byte[1024];
		        	       // read returns -1 at the end of the stream, which ends the loop.
		        	       for (int len = 0; (len = in.read(buf, 0, buf.length)) >= 0; ) {
				               bos.write(buf, 0, len);
		        	       }
				            in.close();
				            byte[] content = bos.toByteArray();
				            
				            extStorageDirectory =Environment.getExternalStorageDirectory().getAbsolutePath() + "/yaazdah";
				            File dir = new File(extStorageDirectory);
				            // If the folder cannot be created, opening the output stream below
				            // throws, and the catch finishes the activity.
				            dir.mkdirs();
				            File file = new File(dir, newFile);
				            os = new FileOutputStream(file);
				            os.write(content);
				            os.close();
					} catch (Exception e) {
						e.printStackTrace();
						finish();
						return;
					} finally {
						// These closes cover streams left open when an exception skipped the
						// normal closes, and any error from them is ignored.
						try { if (in != null) in.close(); } catch (Exception ce) {}
						try { if (os != null) os.close(); } catch (Exception ce) {}
					}
		            
		            
					
					Intent intent1 = new Intent();
				    intent1.setAction(android.content.Intent.ACTION_VIEW);
				    // The new task flag starts the viewer in its own task, so it outlives this
				    // activity's finish below.
				    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    File file = new File(extStorageDirectory +"/"+newFile);				    
				    // A plain file URI with a wildcard image type lets any image viewer match the
				    // intent.
				    intent1.setDataAndType(Uri.fromFile(file), "image/*");
				    startActivity(intent1);
	            
	            }
				

	        }
		}

		finish();

	}
}
