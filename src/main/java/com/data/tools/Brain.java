/*
 * Resolves a video page or id into a list of VideoData download entries for several hosts:
 * Dailymotion, Vimeo, Metacafe, a page that exposes flv/mp4/html5 variables, and YouTube.
 * GenreteVedioUrls starts a background task that picks one Genrate* method from a type code and
 * hands the result to the listener together with the VideoCash given to the constructor. Every
 * fetch goes through DownloadPage, which turns failures into an empty string, so parsing steps
 * meet empty text rather than exceptions from the network. The req and yo fields are shared by all
 * methods, and each new entry is assigned to req before it is filled in and added.
 */
package com.data.tools;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sellaro.isolo.utlis;
import com.google.code.regexp.Matcher;
import com.google.code.regexp.Pattern;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class Brain {
	public int valid;
	/**
	 * Callback for results. OnThreadResult is called from the task's onPostExecute with the entry
	 * list and the cache passed to the constructor.
	 */
	public interface extractorlistener  {
		public void OnThreadResult(List<VideoData> urls,VideoCash cache);
		public boolean OnStartThread(int id);
	}
	private  extractorlistener listen;
	private Context context;
	private VideoCash vd;
	private VideoData req;
	/**
	 * Filled by GenrateItems with the raw YouTube entry list. doInBackground also returns it when
	 * the type code matches no branch.
	 */
	public List<VideoData> yo;
	public Brain(Context context,VideoCash vd, extractorlistener l)   { 
		listen=l;
		this.context=context;
		this.vd=vd;
	}
	/**
	 * Sends a GET with a fixed User-Agent header and returns the body only on status 200 with an
	 * entity. Any other status or any exception gives "", so callers never get null from here.
	 */
	public String   DownloadPage(String ur) { 
		InputStream is =null; String result="";
		HttpGet g = new HttpGet(ur);
		g.setHeader("User-Agent", ".NET Framework/2.0" ); 
		DefaultHttpClient cli = new DefaultHttpClient();
		try {
			HttpResponse re = cli.execute(g);
			Log.d("Name", ur );
			Log.d("Name", String.valueOf(re.getStatusLine().getStatusCode()));
			if (re.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity entity = re.getEntity();
				if (entity != null)
				{
					 is = entity.getContent();				
					 result = convertToString (is);
					is.close();
				}
			} 
		}
		catch (Exception e)
		{
		}
		return result;
	}
	
	/**
	 * Reads the stream as UTF-8 line by line and joins the lines with no separator, so "a\nb"
	 * becomes "ab". An IOException stops reading and returns what was read up to that point.
	 */
	public String   convertToString(InputStream in ) 
	 { 
		 StringBuffer string=new StringBuffer();
		 BufferedReader bufferReader=null;
		try
		{ 
			bufferReader = new BufferedReader( new InputStreamReader( in , "UTF-8")); 
		}
		catch ( UnsupportedEncodingException e )
		{
			e.printStackTrace();
		}
		String line;
		try
		{ 
			while ((line=bufferReader.readLine()) != null)
			{
				string.append(line); 
			}
		}
		catch ( IOException e )
		{
			 
		}
		return string.toString();
	} 
	/**
	 * Fetches the embed page for the id and captures the brace-delimited text assigned to config.
	 * If there is no match it returns an empty JSONObject, so later getJSONObject("metadata")
	 * calls throw JSONException. If parsing fails it returns null.
	 */
	private JSONObject LoadJson(String id)
	{
		String sURL="http://www.dailymotion.com/embed/video/"+id ;
		String Source= DownloadPage(sURL); 
		Pattern p = Pattern.compile("config\\s*=\\s*(\\{.+?\\})\\);");
		Matcher m = p.matcher(Source); 
		if (!m.find())
			return new JSONObject();
		String url= m.group(1) ;
		// One closing brace is appended to the captured group before it is parsed.
		url+="}";
		JSONObject jj=null;
		
		try
		{
			jj=new JSONObject(url);
		}
		catch ( JSONException e )
		{
			e.printStackTrace();
		} 
		return jj;
	}
	/**
	 * Builds three entries that share the scraped title and image: mp4, flv, then html5, all at
	 * height 360. They are added whether or not their markers were found in the page.
	 */
	public List<VideoData> GenrateDataItemaddanime(String url)
	{ 
		List<VideoData> yo=new ArrayList <VideoData>();
		String ss=DownloadPage(url);
		
		String flv=utlis.GetTextbetween(ss, "var flv   = '", "'");
		String mp4=utlis.GetTextbetween(ss, "var mp4   = '", "'");
		String html5=utlis.GetTextbetween(ss, "var html5 = '", "'");
		String image=utlis.GetTextbetween(ss, "var image = \"", "\"");
		String title=utlis.GetTextbetween(ss, "var video_title = \"", "\"");
		// Each entry is a new VideoData, so the three list items are distinct objects even though
		// the req field is reused.
		req =new VideoData();
		req.VedioTitle=title;
		req.VedioImage=image;
		req.Extention="mp4";
		req.hight_vedio=360;
		
		req.DownloadUrl=mp4;
		yo.add(req);
		req =new VideoData();
		req.VedioTitle=title;
		req.VedioImage=image;
		req.Extention="flv";
		req.hight_vedio=360;
		req.DownloadUrl=flv;
		yo.add(req);
		req =new VideoData();
		req.VedioTitle=title;
		req.VedioImage=image;
		req.Extention="mp4";
		req.hight_vedio=360;
		req.DownloadUrl=html5;
		yo.add(req);
		return yo;
	}
	/**
	 * Adds up to five entries, one per quality key: 380, 720, 240, 480, 1080. A JSON null url
	 * reads back through org.json as the text "null", which the equals checks filter out. If
	 * LoadJson returned null, the NullPointerException is not a JSONException; it escapes to
	 * doInBackground, which returns an empty list.
	 */
	public List<VideoData> GenrateDataItemdaily(String url)
	{
		List<VideoData> yo=new ArrayList <VideoData>();
		JSONObject jj=LoadJson(url);
		try
		{
			req=new VideoData();
			req.VedioTitle= jj.getJSONObject( "metadata" ).getString( "title" );
			req.VedioImage= jj.getJSONObject( "metadata" ).getString( "poster_url" );
			req.Extention="mp4";
			req.ext="mp4"; 	
			String h264="null";
			// The 380 and 720 lookups have their own catch blocks, so a missing key skips only
			// that entry. A failure reading title or poster_url still jumps to the outer catch,
			// which skips 720 and 240.
			try
			{
				h264= jj.getJSONObject( "metadata" ).getJSONObject( "qualities" ).getJSONArray( "380" ).getJSONObject( 0 )
								.getString( "url" );
			req.hight_vedio=360;
			req.SetQuality("Mp4", 480, 360);
			req.DownloadUrl=h264;
			if(h264.equals("null")==false)
				yo.add(req);
			}
			catch ( JSONException e )
			{e.printStackTrace();}
			req=new VideoData();
			req.VedioTitle= jj.getJSONObject( "metadata" ).getString( "title" );
			req.VedioImage= jj.getJSONObject( "metadata" ).getString( "poster_url" );
			req.Extention="mp4";
			req.ext="mp4"; 	
			try
			{
			h264= jj.getJSONObject( "metadata" ).getJSONObject( "qualities" ).getJSONArray( "720" ).getJSONObject( 0 ).getString( "url" );
			req.hight_vedio=720;  
			req.DownloadUrl=h264;
			req.SetQuality("Mp4", 1280, 720);
			if(h264.equals("null")==false)
				yo.add(req);
			}
			catch ( JSONException e )
			{e.printStackTrace();}
			req=new VideoData();
			req.VedioTitle= jj.getJSONObject( "metadata" ).getString( "title" );
			req.VedioImage= jj.getJSONObject( "metadata" ).getString( "poster_url" );
			req.Extention="mp4";
			req.ext="mp4"; 
			// When the 240 key is missing, this bare lookup throws into the outer catch before any
			// 240 entry is built.
			jj.getJSONObject( "metadata" ).getJSONObject( "qualities" ).getJSONArray( "240" );
			h264= jj.getJSONObject( "metadata" ).getJSONObject( "qualities" ).getJSONArray( "240" ).getJSONObject( 0 ).getString( "url" );
			req.hight_vedio=240; 
			req.SetQuality("Mp4", 400, 240);
			req.DownloadUrl=h264;
			if(h264.equals("null")==false)
				yo.add(req);
		}
		catch ( JSONException e )
		{e.printStackTrace();} 
		// 480 and 1080 sit in separate try blocks, so they are still attempted after any failure
		// in the block above.
		try
		{ 
			req=new VideoData();
			req.VedioTitle= jj.getJSONObject( "metadata" ).getString( "title" );
			req.VedioImage= jj.getJSONObject( "metadata" ).getString( "poster_url" );
			req.Extention="mp4";
			req.ext="mp4";
			String h264= jj.getJSONObject( "metadata" ).getJSONObject( "qualities" ).getJSONArray( "480" ).getJSONObject( 0 ).getString( "url" );
			req.hight_vedio=360; 
			req.SetQuality("Mp4", 800, 480);
			req.DownloadUrl=h264;
			if(h264.equals("null")==false)
				yo.add(req);
		}
		catch ( JSONException e )
		{e.printStackTrace();}
		try
		{
			req=new VideoData();
			req.VedioTitle= jj.getJSONObject( "metadata" ).getString( "title" );
			req.VedioImage= jj.getJSONObject( "metadata" ).getString( "poster_url" );
			req.Extention="mp4";
			String h264= jj.getJSONObject( "metadata" ).getJSONObject( "qualities" ).getJSONArray( "1080" ).getJSONObject( 0 ).getString( "url" );
			req.hight_vedio=360; 
			req.SetQuality("Mp4", 1900, 1080);
			req.DownloadUrl=h264;
			if(h264.equals("null")==false)
				yo.add(req);
		}
		catch ( JSONException e )
		{e.printStackTrace();} 
		return yo;
	}
	/**
	 * Makes two requests: the player config JSON for stream urls, and an XML feed for the title
	 * and medium thumbnail. The sd and hd entries are caught individually. A missing mobile entry
	 * throws to the outer catch after sd and hd have already been added.
	 */
	public List<VideoData> GenrateDataItemvimio(String url)
	{
	List<VideoData> yo=new ArrayList <VideoData>();
		String sURL="https://player.vimeo.com/video/"+url+"/config" ;
		
		String Source= DownloadPage(sURL);
		
		
		JSONObject jj=null;
		
		try
		{
			jj=new JSONObject(Source);
		}
		catch ( JSONException e )
		{
			e.printStackTrace();
		} 	
		try
		{
			sURL="http://vimeo.com/api/v2/video/"+url+".xml" ;
			// Source now holds the XML feed. The title and thumbnail of every entry below are cut
			// from it.
			Source= DownloadPage(sURL);
			req=new VideoData();
			req.VedioTitle=utlis.GetTextbetween(Source, "<title>", "</title>");
			req.VedioImage=utlis.GetTextbetween(Source, "<thumbnail_medium>", "</thumbnail_medium>");
			req.Extention="mp4";
			req.ext="mp4";
			String sd="null";
			try
			{
				sd= jj.getJSONObject( "request" ).getJSONObject( "files" ).getJSONObject( "h264" ).getJSONObject( "sd" ).getString( "url" );
			req.hight_vedio=360;
			req.SetQuality("Mp4", 480, 360);
			req.DownloadUrl=sd; 
			yo.add(req);
			}
			catch ( JSONException e )
			{e.printStackTrace();}
			req=new VideoData();
			req.VedioTitle=utlis.GetTextbetween(Source, "<title>", "</title>");
			req.VedioImage=utlis.GetTextbetween(Source, "<thumbnail_medium>", "</thumbnail_medium>");
			req.Extention="mp4";
			req.ext="mp4";
			try
			{
			String hd= jj.getJSONObject( "request" ).getJSONObject( "files" ).getJSONObject( "h264" ).getJSONObject( "hd" ).getString( "url" );
			req.hight_vedio=720; 
			req.DownloadUrl=hd;
			req.SetQuality("Mp4", 1280, 720);
				yo.add(req);
			}
			catch ( JSONException e )
			{e.printStackTrace();}
			req=new VideoData();
			req.VedioTitle=utlis.GetTextbetween(Source, "<title>", "</title>");
			req.VedioImage=utlis.GetTextbetween(Source, "<thumbnail_medium>", "</thumbnail_medium>");
			req.Extention="mp4";
			req.ext="mp4";
			// Unlike sd and hd, this lookup has no inner catch. Its failure ends the method with
			// whatever entries were already added.
			String h264= jj.getJSONObject( "request" ).getJSONObject( "files" ).getJSONObject( "h264" ).getJSONObject( "mobile" ).getString( "url" );
			req.hight_vedio=240; 
			req.SetQuality("Mp4", 400, 240);
			req.DownloadUrl=h264;
			yo.add(req);
			
		}
		catch ( JSONException e )
		{e.printStackTrace();} 
		return yo;
	} 
	/**
	 * URL-decodes the flashvars attribute, then pairs each mediaURL match with the next __gda__
	 * match, in order. The loop ends when either pattern runs out; because of the &&, m.find() is
	 * skipped once m1.find() fails.
	 */
	public List<VideoData> GenrateDataItemmetacafe(String url)
	{
		List<VideoData> yo=new ArrayList <VideoData>();
		
		String Source= DownloadPage(url);
		String fl=URLDecoder.decode(utlis.GetTextbetween(Source, "flashvars\" value=", "/>"));
		Pattern p1 = Pattern.compile("\"mediaURL\":\"(.+?)\"");
		Matcher m1 = p1.matcher(fl); 
		Pattern p = Pattern.compile("\"__gda__\",\"value\":\"(.+?)\"");
		Matcher m = p.matcher(fl); 
		int h=1;
		while(m1.find()&&m.find())
		{ 
			
			
			req=new VideoData();
			req.VedioTitle=utlis.GetTextbetween(Source, "<meta property=\"og:title\" content=\"", "\"/>");
			req.VedioImage=utlis.GetTextbetween(Source, "<meta property=\"og:image\" content=\"", "?");
			req.Extention="mp4";
			req.ext="mp4";
			// Height grows with each pair: the first pair gets 360, the second 720, the third
			// 1080.
			req.hight_vedio=360*h;
			req.SetQuality("Mp4", 480, 360*h);
			h++;
			// Unescapes "\/" and appends the token. For example, url "a\/b.mp4" with token "x"
			// gives "a/b.mp4?__gda__=x".
			req.DownloadUrl= String.format("%s?__gda__=%s",m1.group(1).replace("\\/", "/"),m.group(1));
			yo.add(req);
		} 
		return yo;
	}
	/**
	 * Runs one lookup off the UI thread. url is the page or id and t is a type code: "V", "D",
	 * "M", "Add" or "Y".
	 */
	public void GenreteVedioUrls(String url,String t)
	{
		GenrateUrlMang d=new GenrateUrlMang(context);  
		 
		d.execute(url,t);
	}
	 
	/**
	 * Keeps only parameters that split into exactly two parts on '=', and leaves values undecoded.
	 * A later duplicate key overwrites an earlier one. For example, "a=1&b&c=x=y" gives {a=1}.
	 */
	public  Map<String, String > parseQueryString(String s)  { 
		Map<String, String > values = new HashMap<String, String>();
		for (String param: s.split("&") )
		{
			String pair[]=param.split("=");
			if(pair.length==2)
			{
				String key = pair[0];
				String value = pair[1];
				values.put(key, value);
			} 
		}
		return values;
	} 
	public String   GetId(String surl) 
	{
		// Takes the text after "?video_id=" (10 characters). If the marker is absent, indexOf
		// gives -1, so the substring starts at index 9.
		String ff=surl.substring(surl.indexOf("?video_id=")+10) ;
		
		ff=utlis.GetTextbetween(ff, "", "&") ;
		return ff;
	}
	public String   DownloadPageipad(String ur) { 
		InputStream is =null; String result="";
		HttpGet g = new HttpGet(ur);
		g.setHeader("User-Agent", "Mozilla/5.0 (iPad; CPU iPad OS 5_0 like Mac OS X) AppleWebKit/534.46 (KHTML, like Gecko) Version/5.1 Mobile/9A334 Safari/7534.48.3" );
		DefaultHttpClient cli = new DefaultHttpClient();
		try {
			HttpResponse re = cli.execute(g);
			Log.d("Name", ur );
			Log.d("Name", String.valueOf(re.getStatusLine().getStatusCode()));
			if (re.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity entity = re.getEntity();
				if (entity != null)
				{
					 is = entity.getContent();				
					 result = convertToString (is);
					is.close();
				}
			} 
		}
		catch (Exception e)
		{
		}
		return result;
	}
	/**
	 * Builds a thumbnail URL from the id that GetId extracts.
	 */
	public String GetImageLocation(String h)
	{
		String id=GetId(h);
		return String.format("http://i3.ytimg.com/vi/%s/default.jpg", id);
	}
	/**
	 * Stores the fetched entries in the yo field, gives every entry the same thumbnail, and
	 * returns only those whose getQuality() is true.
	 */
	public List<VideoData> GenrateItems(String url)
	{
		List<VideoData> ff;
		String sURL="http://www.youtube.com/get_video_info?video_id="+url;
		yo= DownloadWebPagef( sURL);
		String VedioImage1= GetImageLocation(sURL);
		ff=new ArrayList <VideoData> ();
		for ( int h = 0; h < yo.size(); h++ )
		{
		    req = yo.get( h );
			req.VedioImage= VedioImage1;
			if(req.getQuality()){
				ff.add(req);
			}
		}
		return ff;
	}
	/**
	 * Delegates unchanged to resolver.DownloadWebPagefex.
	 */
	public List<VideoData> DownloadWebPagefex(String id,String tit,String len){
	return resolver.DownloadWebPagefex(id, tit, len);
	}
	
	/**
	 * Parses a get_video_info response. Without a reason key it returns stream entries, then
	 * adaptive entries, then one dash manifest entry. With a reason it either retries with
	 * detail-page parameters or hands off to DownloadWebPagefex. Any exception prints a stack
	 * trace and returns the entries collected so far.
	 */
	public List<VideoData> DownloadWebPagef(String id) 
	{  
		List<VideoData> ff= new ArrayList<VideoData>(); 
		try
		{
			String videoInfo = DownloadPage(id); 
				
			Map<String, String> query = parseQueryString(videoInfo);
			
			if (query.get("reason") == null) 
			{
			String urll = query.get("url_encoded_fmt_stream_map");
			// If there is no stream map, a single entry is built from the hlsvp URL instead.
			if (urll == null)
			{
			urll = URLDecoder.decode(query.get("hlsvp"));
			String title = URLDecoder.decode(query.get("title"));		   
			   VideoData req=new VideoData();
			   req.VedioTitle=title;
			   req.DownloadUrl=urll;
			   ff.add( req);                
			}
			else
			{
			String ww="";
			// Each comma-separated item is itself a query string, holding type, url and possibly
			// sig.
			for (String sURL: URLDecoder.decode(urll).split(","))
			{
			Map<String, String> query3 = parseQueryString(sURL);
			String videoFormat = URLDecoder.decode(query3.get("type"));
			String Url = URLDecoder.decode(query3.get("url"));
			if(ww.equals("")){ww=utlis.GetTextbetween(Url, "", "?"); }
			// A URL that has no signature gets one from sig. If sig is also absent, the whole
			// method stops and returns the DownloadWebPagefex result, discarding any entries built
			// so far.
			if(Url.contains("signature")==false){
				if (query3.get("sig") != null)
				{
				Url += "&signature=" + URLDecoder.decode(query3.get("sig")); 
				}
				else
				{
						return DownloadWebPagefex(id, URLDecoder.decode(query.get("title")),query.get("length_seconds")) ;  
				}
			}
			Url += "&type=" + videoFormat; 
			String title = URLDecoder.decode(query.get("title"));
			
			VideoData req=new VideoData();
			   req.VedioTitle=title;
			   req.DownloadUrl=Url;
			   ff.add( req);
			  
			
			}
				}
				// adaptive_fmts is read even after the hlsvp branch. If it is absent, decode(null)
				// throws and the catch returns the partial list.
				String urll1 = query.get("adaptive_fmts");
				for (String sURL : URLDecoder.decode(urll1).split(","))
				{
				Map<String, String> query3 = parseQueryString(sURL);
				String videoFormat = URLDecoder.decode(query3.get("type"));
				String Url = URLDecoder.decode(query3.get("url"));
				if (query3.get("sig") != null)
				{
				Url += "&signature=" + URLDecoder.decode(query3.get("sig"));
				}
				Url += "&type=" + videoFormat; 
				String title = URLDecoder.decode(query.get("title"));
				
				VideoData req=new VideoData();
				   req.VedioTitle=title;
				   req.DownloadUrl=Url;
				   if(Url.contains("itag=137")){
				   }
				   if(Url.contains("itag=135")){
				   }
				   ff.add( req);
				
				} 
				 // Both prefixes are removed so that only the alternating path segments remain for
				 // the loop below.
				 String dashmpd = query.get("dashmpd"); 
				 dashmpd = URLDecoder.decode(dashmpd) ;
				 dashmpd = URLDecoder.decode(dashmpd.replace("http://manifest.googlevideo.com/api/manifest/dash/source/youtube/", ""));	
				 dashmpd = dashmpd.replace("http://manifest.googlevideo.com/api/manifest/dash/", "");
				 // path segments come as key/value/key/value..., rebuilt here as a query string
				 String manifest="";
				 boolean go=false;
				 // For example, "a/1/b/2" becomes "a=1&b=2&"; the trailing & is kept.
				 for (String sURL : dashmpd.split("/"))
				 {
					 
				 if(go==false)
				 {
					  go=true;
					  manifest+=sURL+"=";
				 }
				 else
				 {
					  manifest+=sURL+"&";
					  go=false;
				 }
				 }
				 manifest="http://manifest.googlevideo.com/api/manifest/dash"+"?"+manifest;
				String title = URLDecoder.decode(query.get("title"));
				
				VideoData req=new VideoData();
				   req.VedioTitle=title;
				   req.Extention="manifest";
				   req.DownloadUrl=manifest;
				   ff.add( req);
				return ff;
			}
			else
			{
			// A reason key means no streams were returned. Whether "restricted" appears decides
			// between retrying and handing off.
			String d = query.get("reason");
			if ( !d.contains( "restricted" ) )
			{
				  // retry once with the detail page parameters
				  if ( id.contains( "&el=detailpage" ) )
				  {
					  // The detail-page parameters are already present, so a second failure
					  // returns the empty list instead of recursing again.
					  return ff;
				  }
				  return DownloadWebPagef(id + "&el=detailpage&ps=default&eurl=&gl=US&hl=en");
			}
			else 
			{ 
				// If the response has no title, the hand-off receives an empty title and a length
				// of "0".
				String tit ="";
				String len="0";
				if (query.get("title")!= null)
				{
					  tit = URLDecoder.decode( query.get("title"));
					  len=query.get("length_seconds");
				} 
				   return DownloadWebPagefex(id, tit,len);
			}
			}
		}
		catch (Exception ex)
		{
		 
		ex.printStackTrace();

		}
		return ff;

		}
	/**
	 * Runs the selected Genrate* method in doInBackground and reports its list to the listener
	 * from onPostExecute. The first argument is the url or id and the second is the type code.
	 */
	private class GenrateUrlMang extends AsyncTask<String, Long, List<VideoData> > {
		Context act=null;
		private String err;
		GenrateUrlMang (Context active){
			act=active; 
		}
		@Override
		protected List<VideoData>  doInBackground(String... url2) {
			Log.d("Name", "Download...."+url2[0]);
			try
			{
				if ( url2[1].equals("V")){
					return GenrateDataItemvimio(url2[0]);
				}
				else if ( url2[1].equals("D")){
					return GenrateDataItemdaily(url2[0]);
				}
				else if ( url2[1].equals("M")){ 
					return GenrateDataItemmetacafe(url2[0]);
				}
				else if ( url2[1].equals("Add")){ 
					return GenrateDataItemaddanime(url2[0]);
				}
				else if ( url2[1].equals("Y")){
					return GenrateItems(url2[0]);
				}
			}
			catch(Exception ex)
			{
				Log.d("Error", ex.toString());
				err=ex.toString();
				return new ArrayList<VideoData>();
			}
			return yo;
		}
		@Override
		protected void onPreExecute() { 
				Log.d("Names", "Started");
		}
		
		@Override
		protected void onProgressUpdate ( Long... progress ) {
		}
		public void doProgress(Long value){        
	        publishProgress(value);   
	    }
		/**
		 * Returns the outer valid field; the list argument is not read.
		 */
		int getValidUrl(List<VideoData> yo){ 
		return valid;
		} 
		@Override
		protected void onPostExecute(List<VideoData> a)  {
			if(a!=null)
				listen.OnThreadResult(a, vd);
			}
	}

	
}
