/*
 * Holds one static method, script(), which returns an empty string.
 */
package com.data.test;

public class script {
	
	public static String script(){
		String yo="";
		
		return yo;
	} 
}
