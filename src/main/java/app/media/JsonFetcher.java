package app.media;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Results live in static fields shared by all instances. When the request, the reading or the
 * parsing fails, the method returns null.
 */
public class JsonFetcher {
    public static JSONObject jsonResult;
    public static String responseText = "";
    public static InputStream responseStream;
    public JSONObject fetch(String url){
        try {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            responseStream = httpEntity.getContent();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

     //convert response to string
        try {
            // The body is decoded as UTF-8 through an 8-character buffer, and a "\n" is
            // appended to each line.
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream,"UTF-8"),8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            responseStream.close();
            responseText = sb.toString();

        } catch (Exception e){
            return null;
        }

        //try parse the string to a JSON object
        try {
            jsonResult = new JSONObject(responseText);

        } catch (JSONException e) {
            return null;
        }
        return jsonResult;
    }
}
