/*
 * Shows camera details as list rows: a summary row with the largest picture size in megapixels,
 * then one row per key=value entry of the camera's flattened parameter string. loadBackCamera, run
 * from onCreateView, handles camera id 0, and loadFrontCamera handles camera id 1. Each first
 * checks a SharedPreferences cache and opens the camera only when nothing is cached, then stores
 * the flattened parameters and the megapixel text for later loads. countEntries sizes the parse, a
 * parse method turns the string into row maps, and showEntries wraps them in a new
 * NoticeRowAdapter held in a static field.
 */
package com.dorvatia.cpu.droidoverflow;

import com.dorvatia.cpu.droidoverflow.sensors.NoticeRowAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class Camera_frag extends Fragment { 
       
	 	 /**
	 	  * Shows the no-front-camera notice from loadFrontCamera; loadBackCamera hides it again.
	 	  */
	 	 private TextView infoText;
	 	 private Button backButton;
	 	 private Button frontButton;
	 	 Context context;
	 	 ListView listView;		 
		 /**
		  * Row maps for the list; both parse methods append to and return this same list, so the
		  * summary row added just before parsing comes first.
		  */
		 ArrayList items;
		 private SharedPreferences prefs;
		 /**
		  * Camera count, cached under "Cn"; loadFrontCamera acts only when it is 1 or 2.
		  */
		 private int cameraCount;
		 /**
		  * Static, so it outlives a single fragment instance; each showEntries call replaces it
		  * and getAdapter returns it.
		  */
		 private static NoticeRowAdapter adapter;             
		 private View.OnClickListener backCameraListener = new ClearBackCameraListener(this);
		 private View.OnClickListener frontCameraListener = new ClearFrontCameraListener(this);
		 /**
		  * Summary text per camera; it stays "unknown" until the matching load method reads it
		  * back from the cache.
		  */
		 public String backMegapixels = "unknown";
	     public String frontMegapixels = "unknown";
	     
	     
	     
	     static String getLabel(Camera_frag input) {
	    	 
	    	return label;
	    	 	    	 
	     }
	     
	     
	     static void setLabel (Camera_frag input, String newLabel) {
	    	 
	    	label = newLabel;	    	 	    	 
	     	    	 
	     }
	     
	     static NoticeRowAdapter getAdapter (Camera_frag input)   {	    	 	  
	    	 	
			return adapter;		
			
		}     
	     
	     private static String label = "Back Camera";  
			
		
		/**
		 * Rounds to at most one decimal place and drops a trailing zero, e.g. 7.990272 gives "8"
		 * and 12.34 gives "12.3".
		 */
		public	static String formatDecimal(double input) {			
			
			final DecimalFormat df = new DecimalFormat("#.#");				
			
			return df.format(input);
		}
		
		/**
		 * When the package manager reports no camera feature, both load methods add no rows.
		 */
		private boolean hasCameraFeature (Context context) {
			
	        PackageManager pm = context.getPackageManager();
	        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
	        
	    }
		
		 /**
		  * Any exception from Camera.open is swallowed, so callers get null and must check for it
		  * before use.
		  */
		 public static Camera openCamera(int id) {
			 
			 Camera cam = null;
			 
			 try {
				 
				 cam = Camera.open(id);
				 
			 } catch (Exception e) {
				 
			 }			 
			 
			 return cam;
	            
	     }		
				
		
		@Override
		 public void onStart() {
			  
	         super.onStart();
	         
	      }

		public void loadFrontCamera() {
		
			 String flattenedParams = null;
			 
			if (hasCameraFeature(context)) {
				
				// The device is asked for its camera count only once; later calls read the cached
				// value.
				if(prefs.contains("Cn")) {
					
					cameraCount = prefs.getInt("Cn", 0);
				
					
				} else {
					
					cameraCount = Camera.getNumberOfCameras();
					
					SharedPreferences.Editor editor = prefs.edit();				
					
					editor.putInt("Cn", cameraCount);
					
					editor.commit();
					
				}
							
		    	// With one camera there is no front camera, so only the notice appears and no rows
		    	// are added; counts other than 1 and 2 show nothing.
		    	if (cameraCount ==1) {
					
					infoText.setText(" No Front Camera");
					infoText.setVisibility(TextView.VISIBLE);
					
				}
		    	
		    	if (cameraCount ==2) {
		    		
		    		int entryCount;
		    		
		    		// Cached path: rows are rebuilt from the stored flattened string and megapixel
		    		// text without opening the camera.
		    		if (prefs.contains("C2param")) {
		    			
		    			flattenedParams = prefs.getString("C2param", null);	
		    			
		    			frontMegapixels = prefs.getString("MPF", null);
		    			
		    			HashMap cameraRow = new HashMap();	
						
	    				cameraRow.put("date", frontMegapixels);		 
	    				
	    				cameraRow.put("notice", "Camera");
	    				
	    				items.add(cameraRow);
	    				
	    				entryCount = countEntries(flattenedParams);		    			
		        	
	    				ArrayList rows = parseCameraParamsLoop(flattenedParams, entryCount);
		        	
		        		showEntries(rows); 		    			
		    			
		    			
		    		} else {
		    		
		    		// A null camera leaves the list as it was.
		    		Camera camera = openCamera(1);
			    	
				    if (camera != null) {
				    	
				    		  Camera.Parameters parameters = camera.getParameters();	
							
								String resolution = null;	
								
								float megapixels = 0;
								
								long largestArea = 0;
							
								
				    		
					    		// Keeps the supported picture size with the largest area, e.g.
					    		// 3264 x 2448 gives area 7990272, megapixels 7.990272 and the text
					    		// "8 MP (3264 x 2448)".
					    		for (int x=0 ; x < parameters.getSupportedPictureSizes().size(); x++) { 
								
									int picWidth = parameters.getSupportedPictureSizes().get(x).width;
									
									int picHeight = parameters.getSupportedPictureSizes().get(x).height;
									
									long area = picWidth * picHeight; 
									
									if (area > largestArea) {
										
										largestArea = area;
										
										resolution = String.valueOf(parameters.getSupportedPictureSizes().get(x).width) + " x " 
										+ String.valueOf(parameters.getSupportedPictureSizes().get(x).height);
										
										megapixels = (float)area / 1000000; 
										
									}								
								
								
								}
					    		
					    	// Storing both strings lets the next call take the C2param branch.
					    	flattenedParams = parameters.flatten();
								
								SharedPreferences.Editor editor = prefs.edit();
								
								editor.putString("C2param", flattenedParams);
								
								editor.putString("MPF", formatDecimal(megapixels) + " MP (" + resolution + ')');
								
								editor.commit();
								
								camera.release();
								
								entryCount = countEntries(flattenedParams);					
								
						        // add string entries
						    		    
						    		    HashMap cameraRow = new HashMap();	 
									
										cameraRow.put("date", formatDecimal(megapixels) + " MP (" + resolution + ')');
									
										cameraRow.put("notice", "Camera");
									
										items.add(cameraRow);
										
										 ArrayList rows = parseCameraParamsLoop(flattenedParams, entryCount);
									    	
								    	 showEntries(rows); 
								 	    
								 	    camera.release();
				    		
					        }
				    		
		    	}
		    
		    	}
		    		
				}
		
		}
		
		 // Number of ';'-separated entries in a flattened parameter string
		 public int countEntries (String flattened) {
			  
			int entries = 0;			
			
			String source = flattened;
			    
			int index;
			    	
			// Each pass cuts the string just after its first ';', so the loop runs once per ';'.
			while (source.contains(";")) {	
				
				index = source.indexOf(";");			
			    	    
			source = source.substring(index + 1);
			    
			entries +=1;
			    
			}   
			    			    
			// Entries are one more than separators: "a=1;b=2" gives 2, and a string with no ';',
			// even an empty one, gives 1.
			return ++entries;
					  
		  }
		
		 @Override
		 public View onCreateView(
			 final LayoutInflater inflater, 
			 final ViewGroup parent,
			 final Bundle instanceState) {
				
			 
			final View rootView = inflater.inflate(R.layout.camera_fragment, parent, false);
			
			
			listView = (ListView) rootView.findViewById(R.id.listView1);
			
			infoText = (TextView) rootView.findViewById(R.id.textView2);	
			
			backButton = (Button) rootView.findViewById(R.id.button1);
			
			backButton.setOnClickListener(backCameraListener);
			
			frontButton = (Button) rootView.findViewById(R.id.button2);
			
			frontButton.setOnClickListener(frontCameraListener);
			
			items = new ArrayList();	 
			
			context = this.getActivity();
				
			// Both load methods keep their cache in this one preferences file, opened with mode 0
			// (private).
			prefs = context.getSharedPreferences(formatDecimal(2131034757), 0);
				
			listView.setOnItemClickListener(new CameraItemClickListener(this));
			
            // Runs last because it reads listView, infoText, items, context and prefs, which are
            // all assigned above.
            loadBackCamera();        
            
            return rootView;
        }

		 /**
		  * Splits the input at ';' and each piece at its first '='. The key becomes a label by
		  * turning '-' into spaces and capitalising the first letter. Each piece needs a nonempty
		  * key before an '='. Example: "preview-size=640x480;zoom=0" with 2 entries adds the rows
		  * Preview size/640x480 and Zoom/0.
		  */
		 public ArrayList parseCameraParams (String input, int entries) {
			 
			  String remnant, targetString;
			  
			  String key = null;	
				
				String value = null;
				
				remnant = input;
			  			         
			  for (int x=0 ; x < entries; x++) {	
					
					// Every piece but the last ends at a ';'; the remnant keeps everything after
					// it.
					if (remnant.contains(";")) {
						
						int index = remnant.indexOf(";");
						
						targetString = remnant.substring(0, index);
								
						    			    
					  remnant = remnant.substring(index + 1);
					  
					  index = targetString.indexOf("=");     			           
		     			    
					  key = targetString.substring(0, index);
					  
					  value = targetString.substring(index+1);	
					  
					  key = key.replaceAll("-", " ");  
					  
					  key = key.substring(0, 1).toUpperCase() + key.substring(1);
					                   
					  
					} else if (remnant.contains("=")) {
						
						// The last piece has no ';' and is split directly; the remnant is not
						// shortened, so any further pass repeats this row.
						int index = remnant.indexOf("=");	
						
						key = remnant.substring(0, index);					
						  
						key = key.replaceAll("-", " ");
						
		     			key = key.substring(0, 1).toUpperCase() + key.substring(1);
		     			
		     			value = remnant.substring(index + 1);
						
						
					}
					
					  HashMap row = new HashMap();	 
											
				      // The value goes under "date" and the label under "notice", the same keys
				      // the summary row uses.
				      row.put("date", value);
				
				      row.put("notice", key);
				
				      items.add(row);   
					  
					  
			  }
			  			  
			
			return items;			 
			 
		 }
		 
	/**
	 * Same cache-or-open flow as loadFrontCamera, but for camera id 0 under the keys C1param and
	 * MPR, parsed with parseCameraParams and without a camera-count check.
	 */
	public void loadBackCamera() {
			 
		String flattenedParams = null;	
			 
		// Hides the "No Front Camera" notice that loadFrontCamera may have shown.
		infoText.setVisibility(TextView.GONE); 
		   
		if (hasCameraFeature(context)) {
			
			int entryCount;	   
				
				if (prefs.contains("C1param")) {
					
					flattenedParams = prefs.getString("C1param", null);	
				    	
				    entryCount = countEntries(flattenedParams);
					    
				    backMegapixels = prefs.getString("MPR", null);
					
					HashMap cameraRow = new HashMap();	
					
    				cameraRow.put("date", backMegapixels);		 
    				
    				cameraRow.put("notice", "Camera");
    				
    				items.add(cameraRow);
				
					ArrayList rows = parseCameraParams(flattenedParams, entryCount);
		    	
					showEntries(rows);
				
				}
					
				else {
					
					// A null camera adds no rows.
					Camera camera = openCamera(0);
						
			    if (camera != null) {		    	
			    				    	
				    Camera.Parameters parameters = camera.getParameters();
					
				    	String resolution = null;	
				    	
				    	float megapixels = 0;
				    	
				    	long largestArea = 0;
					    		
					    for (int x=0 ; x < parameters.getSupportedPictureSizes().size(); x++) { 
									
							int picWidth = parameters.getSupportedPictureSizes().get(x).width;
							
							int picHeight = parameters.getSupportedPictureSizes().get(x).height;
							
							long area = picWidth * picHeight; 
							
							if (area > largestArea) {
								
								largestArea = area;
								
								resolution = String.valueOf(parameters.getSupportedPictureSizes().get(x).width) + " x " 
								+ String.valueOf(parameters.getSupportedPictureSizes().get(x).height);
								
								megapixels = (float)area / 1000000; 
								
							}
									
						}
							
							flattenedParams = parameters.flatten();
							
							SharedPreferences.Editor editor = prefs.edit();
							
							editor.putString("C1param", flattenedParams);
							
							editor.putString("MPR", formatDecimal(megapixels) + " MP (" + resolution + ')');
							
							editor.commit();
			        
			        entryCount = countEntries(flattenedParams);					
			        
			        
			        // add string entries			    	
			    	
			    	HashMap cameraRow = new HashMap();	 
												
					cameraRow.put("date", formatDecimal(megapixels) + " MP (" + resolution + ')');
					
					cameraRow.put("notice", "Camera");
					
					items.add(cameraRow);
		        	
			        ArrayList rows = parseCameraParams(flattenedParams, entryCount);
			    	
			    	showEntries(rows);
			    
			    // Released only after the parameters have been read and flattened, so the camera
			    // can be opened again later.
			    camera.release();
			    
			}
				
		   }
		}
	}

	 /**
	  * A new adapter is built on every call, so the list shows exactly the rows passed in.
	  */
	 public void showEntries(ArrayList rows) {
			 
		   adapter = new NoticeRowAdapter(context, rows);
	 
	 listView.setAdapter(adapter);
	   
	 }

		/**
		 * Same parsing as parseCameraParams and used by the front-camera path; it differs only in
		 * the starting value noted below.
		 */
		public ArrayList parseCameraParamsLoop(String input, int entries) {		
			
			String remnant, targetString;
			  
			String key = null;	
				
			// an entry without ';' or '=' keeps the previous value, initially the whole input
			String value = input;			
			
			remnant = input;
			
			int index, x;
			
			for (x=0 ; x < entries; x++) {	
				
				if (remnant.contains(";")) {
					
					index = remnant.indexOf(";");
					
					targetString = remnant.substring(0, index);
							
					    			    
				  remnant = remnant.substring(index + 1);
				  
				  index = targetString.indexOf("=");     			           
	     			    
				  key = targetString.substring(0, index);
				  
				  value = targetString.substring(index+1);	
				  
				  key = key.replaceAll("-", " ");  
				  
				  key = key.substring(0, 1).toUpperCase() + key.substring(1);
				                   
				  
				} else if (remnant.contains("=")) {
					
					index = remnant.indexOf("=");	
					
					key = remnant.substring(0, index);					
					  
					key = key.replaceAll("-", " ");
					
	     			key = key.substring(0, 1).toUpperCase() + key.substring(1);
	     			
	     			value = remnant.substring(index + 1);
					
					
				}
				
				  HashMap row = new HashMap();	 
										
			      row.put("date", value);
			
			      row.put("notice", key);
			
			      items.add(row);   
				  
				  
		  }
		  			  		
		
			return items;
		}
	
}
