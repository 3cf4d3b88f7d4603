/*
 * Fetches a phone number list over HTTP on a background thread and reports it on the main thread
 * through GetNumbersCallBack. doInBackground sends a GET and returns the body as one string, or
 * null on any failure. onPostExecute extracts the last XML text node, strips its label and splits
 * it on commas. Any failure along the way, including a null body, reaches the callback as state
 * false with a null array.
 */
package il.co.pribelix.zoogzoogproject.model;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class NumbersReader extends AsyncTask<String, Void, String> {

	private String URL;
	private static final String GET = "GET";
	
	public interface GetNumbersCallBack
	{
		public void callBack(Boolean state, String[] phones);
	}
	
	private GetNumbersCallBack getNumbersCallBack;
	
	public NumbersReader(String URL , GetNumbersCallBack getNumbersCallBack) {
		
		this.URL = URL;
		this.getNumbersCallBack = getNumbersCallBack;
	}

	@Override
	protected String doInBackground(String... params) {
		// params is unused; the URL comes from the constructor.
		return  sendRequestAndGetTheResponse();
	}

	
	private String sendRequestAndGetTheResponse(){
		
		String response = null;
		try{
			URL requestUrl = new URL(URL); 
			
        	HttpURLConnection httpConnection = (HttpURLConnection)requestUrl.openConnection();
    		httpConnection.setRequestMethod(GET);
    		try {
    			// getInputStream sends the request and throws on an HTTP error status, which the
    			// outer catch turns into a null response.
    			InputStream in = httpConnection.getInputStream();
    			response = readIt(in);
    		} finally {
    			// disconnect runs even when reading fails, releasing the connection before the
    			// exception reaches the outer catch.
    			httpConnection.disconnect();
    		}
		} catch (Exception e) {
		  }
	 return response;
	}
	
	@Override
	protected void onPostExecute(String result) {
		
		Log.e("network - get numbers", "request: " + URL +"\n");
		Log.d("network - get numbers", "response: " + result + "\n");
		
		try {
			String[] phonesArray = parseResponse(result);
			getNumbersCallBack.callBack(true, phonesArray);
			
		} catch (Exception | Error e) {
			getNumbersCallBack.callBack(false, null);
		}
	}
	
	private String readIt(InputStream stream) throws IOException, UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        String line;
        
        // Lines are joined without separators, so a body split across lines becomes one string
        // before parsing.
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        
        while((line = reader.readLine()) != null) { 
        	result.append(line);
        }
        
        return result.toString();
	}

	private String[] parseResponse(String result) throws Exception{
		// Expected text: "PhoneList - <number>,<number>,..."
		String parsedResult = parseXml(result);
		
		// E.g. the text "PhoneList - 111,222,333" becomes "111,222,333" and splits into three
		// entries; text containing "Error" anywhere counts as a failed lookup.
		parsedResult = parsedResult.replace("PhoneList - ", "");
		
		if(parsedResult.contains("Error")){
			throw new Exception();
		}
		
		return parsedResult.split(","); 
	}
	
	private String parseXml(String result) throws XmlPullParserException, IOException {
       
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();

        String startTagText = "";
        
        xpp.setInput( new StringReader ( result ) );
        int eventType = xpp.getEventType();
        
        // Keeps the last text node of the document
        while (eventType != XmlPullParser.END_DOCUMENT) {
         // Only TEXT events change the value, and each one overwrites the last; a document with no
         // text returns "".
         if(eventType == XmlPullParser.START_DOCUMENT) {
         } else if(eventType == XmlPullParser.END_DOCUMENT) {
         } else if(eventType == XmlPullParser.START_TAG) {
          xpp.getName();

         } else if(eventType == XmlPullParser.END_TAG) {
         } else if(eventType == XmlPullParser.TEXT) {
          startTagText = xpp.getText();
         }
         eventType = xpp.next();
        }
        return startTagText;
     }
}
