package com.dorvatia.cpu.droidoverflow;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports whether any network interface is connected.
 */
public class ConnectionChecker{
	private Context context;
	public ConnectionChecker(Context context){
		this.context = context;
	}
	
	/**
	 * Returns false when the service is null, when the network array is null or empty, or when no
	 * entry is CONNECTED.
	 */
	public boolean isConnected(){
		boolean isconnected=false;
		// Check if a network connection is established
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				  
				  if (connectivityManager != null) {
					  // To access to all possible channels of communication network
				      // Retrieve an array of all possible network devices
				      NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
				      
				      if (networkInfo != null)
				      {
				          // Check with a loop if one of the devices is connected to the current network
				          for (int i = 0; i < networkInfo.length; i++)
				          {
				        	  
				                  // Returns on the first CONNECTED entry. Connecting or suspended
				                  // states do not count.
				                  if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED)
				                  {
				                	  isconnected=true;
				                      break;
				                  }
				              
				              }
				      }
				  } 
		return isconnected;
	}

}
