/*
 * Loads a bundled asset text, either about or terms of use, chosen by a type constant, and returns
 * its whole contents as one string. getFileName maps the constant to an asset name, and
 * getTextFromFile reads that asset line by line as UTF-8.
 */
package il.co.pribelix.zoogzoogproject.model;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class FileReader {
	
	private Context context;
	public static final int FILE_TYPE_ABOUT = 1;
	public static final int FILE_TYPE_TOU = 2;
	
	private String[] aboutFileNames = {"about_he.txt", "about_de.txt", "about_ar.txt"};
	private String[] termOfUseFileNames = {"terms_of_use_he.txt", "terms_of_use_de.txt", "terms_of_use_ar.txt"};
	
	public FileReader(Context context) {
		this.context = context;
	}
	
	public String getTextFromFile(int fileType){
		
		String fileName = getFileName(fileType);
		
		BufferedReader reader = null;
		String result = "";
		 
		 try{
			 reader = new BufferedReader
					 (new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
			 
			 StringBuilder sb = new StringBuilder();
			 String line;
			 
			 while((line = reader.readLine()) != null){
				 // readLine strips line endings, so each line gets "\n" back and the result ends
				 // with a trailing newline.
				 sb.append(line).append("\n");
			 }
			 
			 result = sb.toString();
			 
		 } catch (Exception e){
			 // Missing or unreadable asset yields an empty text
		 } finally {
			 try {
				 // If opening the asset failed, reader is still null, and the resulting exception
				 // is swallowed here too.
				 reader.close();
			 } catch (Exception e) {	 
			 }
		 }
		 
		 return result;
	}
	 
	 private String getFileName(int fileType){
		 String fileName = "";
		 
		 if(fileType == FILE_TYPE_ABOUT){
			 // Only the third entry of each array is ever chosen; an unknown type leaves the name
			 // empty.
			 fileName = aboutFileNames[2];
		 } else if(fileType == FILE_TYPE_TOU){
			 fileName = termOfUseFileNames[2];
		 }
		 
		 return fileName; 
	 }
}
