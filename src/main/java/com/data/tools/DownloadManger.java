/*
 * Keeps a grid of video downloads in step with CashingDataSource. It loads every stored VideoCash
 * row into data and draws each row as a card whose controls depend on its state string
 * ("Complete", "Paused", "Playing" or "Start"). New downloads either start straight from a URL, or
 * go through Brain: OnThreadResult receives the candidate URLs, a dialog offers them, and the pick
 * reaches onItemClick, which stores the row and starts a Cashingdown worker. Each worker is given
 * the Loader handler, which routes progress, finish and error messages to the matching callbacks;
 * these update the row in data and in the database, then refresh the grid. The helper map, keyed
 * by row id, holds the started workers so that pause and delete can stop them. Progress is kept in
 * each row's data string as "total;downloaded".
 */
package com.data.tools;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.data.fragments.linker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lara.webvideo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadManger extends BaseAdapter implements Cashingdown.CashingdownListen, View.OnClickListener, linker, Brain.extractorlistener {

    /**
     * Rows shown by the grid, in the order getAllVedio returns them; it is replaced as a whole
     * after each add or delete, so a row's index can change.
     */
    private ArrayList<VideoCash> data;
    /**
     * Static, so the inflater from the most recently built instance is the one every instance
     * uses.
     */
    private static LayoutInflater inflater = null;
    /**
     * Opened in the constructor and kept open for the adapter's lifetime.
     */
    CashingDataSource database;
    /**
     * Stays false until the first click; while it is false, getView turns unfinished rows whose
     * extra is 0 into "Paused".
     */
    boolean first = false;
    /**
     * Row id, cast to int, mapped to the Cashingdown started for it; restarting the same id
     * overwrites the entry.
     */
    public HashMap<Integer, Object> helper = new HashMap<Integer, Object>();
    public ImageLoadervedio2 imageLoader;
    private Context activity;
    /**
     * Set only by StartNotifiction; clearnoty needs it to have been set first.
     */
    private NotificationManager notifyMgr;
    private Notification notification;
    private GridView list;
    private boolean stop;
    private static InterstitialAd interstitial;
    private DownloadMangerListen lt;
    /**
     * Candidate list from the latest OnThreadResult call.
     */
    private List<VideoData> urls;

    /**
     * Later code casts the context to Activity (for workers, ads and runOnUiThread), so the
     * context passed here must be an Activity.
     */
    public DownloadManger(Context a, DownloadMangerListen con) {

        activity = a;
        lt = con;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        database = new CashingDataSource(a);
        database.open();
        // Loaded once here; later changes reload it from the database.
        data = database.getAllVedio();
        imageLoader = new ImageLoadervedio2(activity.getApplicationContext());
    }

    public void SetList(GridView g) {
        list = g;
    }

    /**
     * Only fetches the system NotificationManager into notifyMgr, so that clearnoty can later
     * cancel notification 3.
     */
    void StartNotifiction(String title) {
        notifyMgr = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Deletes by grid index: stops the worker, removes the file under the public Downloads
     * directory, drops the database row, reloads data and reports the new incomplete count.
     */
    public void DeleteVedio(int pos) {

        VideoCash vd = data.get(pos);

        // Only "Playing" rows can have a running worker; if no entry is stored for the id, the
        // stop is skipped.
        if ("Playing".equals(vd.getState())) {
            Cashingdown c = (Cashingdown) helper.get((int) vd.getId());

            if (c != null) {
                c.StopThread();
            }
        }

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), vd.getPath());
        file.delete();

        database.deleteVedio(vd);
        // The reload is needed because removing a row moves the rows after it up one index.
        data = database.getAllVedio();
        try {
            // Pads the count to two digits: 7 incomplete gives "07", while 12 gives "12"; any
            // exception from the listener is printed and ignored.
            lt.OnChangeAdabter(database, (database.getCountIncomplete() < 10 ? "0" : "") + String.valueOf(database.getCountIncomplete()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        DownloadManger.this.notifyDataSetChanged();
    }

    /**
     * Same steps as the index version, but takes the row object itself; the remove button uses
     * this one through its tag.
     */
    public void DeleteVedio(VideoCash vd) {

        if ("Playing".equals(vd.getState())) {
            Cashingdown c = (Cashingdown) helper.get((int) vd.getId());

            if (c != null) {
                c.StopThread();
            }
        }

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), vd.getPath());
        file.delete();

        database.deleteVedio(vd);
        data = database.getAllVedio();
        try {
            lt.OnChangeAdabter(database, (database.getCountIncomplete() < 10 ? "0" : "") + String.valueOf(database.getCountIncomplete()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        DownloadManger.this.notifyDataSetChanged();
    }

    /**
     * Builds a row that is not yet stored and hands it to Brain, with type "V" and this adapter as
     * listener; the row is written to the database only later, in onItemClick, after the user
     * picks a URL.
     */
    public void AddVediovimio(final String IdVedio, final String Name) {
        data = database.getAllVedio();
        VideoCash vedio = new VideoCash();
        vedio.setName(Name);
        // Any character other than a word character, dot or dash becomes an underscore: "My clip:
        // 1/2" becomes "My_clip__1_2", so the file is "My_clip__1_2.mp4" while the shown name
        // stays unchanged.
        String s = Name.replaceAll("[^\\w.-]", "_");
        vedio.setPath(s + ".mp4");
        vedio.setUrl("");
        vedio.setState("Playing");
        vedio.setVideoId(IdVedio);
        // "0;0" is the datafile format with both total and downloaded at zero.
        vedio.setData("0;0");

        Toast.makeText(activity, "استخراج الروابط الرجاء الانتظار ...", 500).show();
        Brain v = new Brain(activity, vedio, this);
        v.GenreteVedioUrls(IdVedio,"V");

        DownloadManger.this.notifyDataSetChanged();
    }

    /**
     * Same as the two-argument version, but passes the caller's type string t to Brain instead of
     * "V".
     */
    public void AddVediovimio(final String IdVedio, final String Name,String t) {
        data = database.getAllVedio();
        VideoCash vedio = new VideoCash();
        vedio.setName(Name);
        String s = Name.replaceAll("[^\\w.-]", "_");
        vedio.setPath(s + ".mp4");
        vedio.setUrl("");
        vedio.setState("Playing");
        vedio.setVideoId(IdVedio);
        vedio.setData("0;0");

        Toast.makeText(activity, "استخراج الروابط الرجاء الانتظار ...", 500).show();
        Brain v = new Brain(activity, vedio, this);
        v.GenreteVedioUrls(IdVedio,t);

        DownloadManger.this.notifyDataSetChanged();
    }

    public void AddVediourl(final String IdVedio, final String Name) {
        data = database.getAllVedio();
        VideoCash vedio = new VideoCash();
        vedio.setName(Name);
        String s = Name.replaceAll("[^\\w.-]", "_");
        vedio.setPath(s + ".mp4");
        vedio.setUrl("");
        vedio.setState("Playing");
        vedio.setVideoId(IdVedio);
        vedio.setData("0;0");

        Toast.makeText(activity, "wait Please ....", 500).show();
        DownloadManger.this.notifyDataSetChanged();
    }

    /**
     * Stores a new row for an already chosen URL and starts its worker. It assumes the row just
     * created is the last one getAllVedio returns.
     */
    public void AddUrlCashing(VideoData urlVedio, final String IdVedio) {

        urlVedio.VedioTitle = urlVedio.VedioTitle.replaceAll("[^\\w.-]", "_");
        // The 360 is stored as given; the last argument sets the row's extra link text from
        // IdVedio.
        database.createVideoCash(urlVedio.VedioTitle, urlVedio.VedioTitle + ".mp4", "", "Playing", IdVedio, "0;0", 360, "http://www..com/watch?v=" + IdVedio);
        data = database.getAllVedio();
        // Saves the index on the row so that the later data.get(vd.getpos()) calls reach this row.
        data.get(data.size() - 1).setpos(data.size() - 1);

        VideoCash vd = data.get(data.size() - 1);

        vd.setState("Playing");
        database.UpdateVedio(vd);
        try {

            vd.setUrl(urlVedio.DownloadUrl);
            data.get(vd.getpos()).setUrl(vd.getUrl());

            // getsize makes a blocking network request on the calling thread.
            urlVedio.VedioSize = getsize(vd.getUrl());

            // Stores the byte count divided by 1024: 5,242,880 bytes gives "5120;0". The 1024
            // divisor is the same in AddUrlVideoCashing and OnThreadResult.
            vd.setData(setdata(urlVedio.VedioSize / 1024, 0));
            vd.setState("Playing");
            database.UpdateVedio(vd);
            data.get(vd.getpos()).setData(vd.getData());
            data.get(vd.getpos()).setState(vd.getState());

            // The worker gets Loader for its events; the helper entry lets pause and delete find
            // it by row id.
            Cashingdown c = new Cashingdown((Activity) activity, urlVedio.DownloadUrl, vd.getPath(), vd, Loader);
            c.StartThread();
            helper.put((int) vd.getId(), c);
            StartNotifiction(vd.getName());

            DownloadManger.this.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends a full GET with a desktop browser User-Agent and reads Content-Length only on status
     * 200. Any other status returns 0, and so does a missing header, because the
     * NullPointerException is caught. A length above Integer.MAX_VALUE makes Integer.valueOf
     * throw, which is caught, so that also returns 0.
     */
    public Long getsize(String url) {
        int avail = 0;
        try {
            // create Client
            HttpGet httpGet = new HttpGet(url);

            httpGet.setHeader("User-Agent", "Mozilla/5.0 (Windows NT 5.1; rv:17.0) Gecko/20100101 Firefox/17.0");
            httpGet.setHeader("Accept", "*/*");

            DefaultHttpClient httpClient = new DefaultHttpClient();
            Log.d("ErrorWeb", "Start");

            HttpResponse response = httpClient.execute(httpGet);
            Log.d("ErrorWeb", "Con1");

            Log.d("ErrorWeb", String.valueOf(response.getStatusLine().getStatusCode()));
            if (response.getStatusLine().getStatusCode() == 200) {

                Header contentLength = response.getFirstHeader("Content-Length");
                avail = Integer.valueOf(contentLength.getValue());
                Log.d("ErrorWeb", "Response content size = " + avail);
            }
        } catch (Exception e) {
            Log.d("ErrorWeb", e.toString());
        }
        return Long.valueOf(avail);
    }

    /**
     * Same flow as AddUrlCashing for a raw URL with no source video id; the row's video id is
     * "outside".
     */
    public void AddUrlVideoCashing(String urlVedio, String title) {

        title = title.replaceAll("[^\\w.-]", "_");
        database.createVideoCash(title, title + ".mp4", "", "Playing", "outside", "0;0", 360, "http:/.com/?v=null");
        data = database.getAllVedio();
        data.get(data.size() - 1).setpos(data.size() - 1);

        VideoCash vd = data.get(data.size() - 1);

        vd.setState("Playing");
        database.UpdateVedio(vd);
        try {

            vd.setUrl(urlVedio);
            data.get(vd.getpos()).setUrl(vd.getUrl());

            vd.setData(setdata(getsize(vd.getUrl()) / 1024, 0));
            vd.setState("Playing");
            database.UpdateVedio(vd);
            data.get(vd.getpos()).setData(vd.getData());
            data.get(vd.getpos()).setState(vd.getState());

            Cashingdown c = new Cashingdown((Activity) activity, urlVedio, vd.getPath(), vd, Loader);
            c.StartThread();
            helper.put((int) vd.getId(), c);
            StartNotifiction(vd.getName());

            DownloadManger.this.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    public VideoCash getvedio(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.listdownload, null);
        }

        TextView title = (TextView) vi.findViewById(R.id.title);
        TextView status = (TextView) vi.findViewById(R.id.textView1);

        TextView view = (TextView) vi.findViewById(R.id.numviews);
        DynamicHeightImageView th = (DynamicHeightImageView) vi.findViewById(R.id.list_image);
        ImageView clc = (ImageView) vi.findViewById(R.id.Img_clic);
        ImageView clc2 = (ImageView) vi.findViewById(R.id.share);
        ImageView clc3 = (ImageView) vi.findViewById(R.id.remove);

        ImageView view1 = (ImageView) vi.findViewById(R.id.Img_clic2);

        ProgressBar prog = (ProgressBar) vi.findViewById(R.id.progressBar1);

        // Records the current index on the row; onClick later uses getpos() to update the matching
        // list entry.
        data.get(position).setpos(position);

        VideoCash vedio = data.get(position);

        th.setHeightRatio(0.4f);
        th.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // On a fresh load, a row with bytes still missing, not "Complete" and extra 0 (no progress
        // reported since loading) is shown as "Paused". A new "0;0" row is skipped because 0 > 0
        // is false.
        if (!first) {

            datafile dm = new datafile(vedio.getData());

            if (dm.getsize() > dm.getsizeDownloded()) {

                if (!"Complete".equals(vedio.getState())) {
                    if (vedio.getExtra() == 0) {
                        vedio.setState("Paused");
                        data.get(vedio.getpos()).setState(vedio.getState());
                    }
                }
            }
        }

        if ("Complete".equals(vedio.getState())) {
            imageLoader.DisplayImage(vedio.getBitmap(), th);

            title.setText(vedio.getName());
            status.setText("Complete");

            prog.setVisibility(View.GONE);
            clc.setVisibility(View.GONE);
            clc2.setVisibility(View.VISIBLE);

            clc2.setTag(vedio);
            clc2.setOnClickListener(this);

            clc3.setTag(vedio);
            clc3.setOnClickListener(this);

        } else if ("Paused".equals(vedio.getState())) {

            prog.setVisibility(View.VISIBLE);
            clc.setVisibility(View.VISIBLE);
            imageLoader.DisplayImage(vedio.getBitmap(), th);

            clc2.setTag(vedio);
            clc2.setOnClickListener(this);

            clc3.setTag(vedio);
            clc3.setOnClickListener(this);

            clc.setImageResource(R.drawable.ic_play_circle_outline_black_36dp);
            clc.setTag(vedio);
            clc.setOnClickListener(this);
            clc2.setVisibility(View.GONE);

            datafile d = new datafile(vedio.getData());

            title.setText(vedio.getName());
            // The cast applies before the division. For data "1048576;524288": v1 = 1024 and v =
            // 512, so the text reads "50% - 0.50/1.00MB". With a total of 0 the ratio is 0/0,
            // which is NaN, and it casts to 0%.
            int v1 = (int) d.getsize() / 1024;
            int v = (int) d.getsizeDownloded() / 1024;
            status.setText((int) (((float) v / (float) v1) * 100) + "% - " + String.format("%.02f", v / 1024f) + "/" + String.format("%.02f", v1 / 1024f) + "MB");
            // The bar's max and progress use the same scaled units, so only their ratio matters.
            prog.setMax(v1);
            prog.setProgress(v);

        } else if ("Playing".equals(vedio.getState())) {

            prog.setVisibility(View.VISIBLE);
            clc.setVisibility(View.VISIBLE);
            clc2.setVisibility(View.GONE);
            imageLoader.DisplayImage(vedio.getBitmap(), th);

            datafile d = new datafile(vedio.getData());

            title.setText(vedio.getName());
            int v1 = (int) d.getsize() / 1024;
            int v = (int) d.getsizeDownloded() / 1024;
            status.setText((int) (((float) v / (float) v1) * 100) + "% - " + String.format("%.02f", v / 1024f) + "/" + String.format("%.02f", v1 / 1024f) + "MB");
            prog.setMax(v1);
            prog.setProgress(v);

            // A running row shows the pause icon; clicking it goes to the Img_clic branch of
            // onClick.
            clc.setImageResource(R.drawable.ic_pause_circle_outline_black_36dp);
            clc.setTag(vedio);
            clc.setOnClickListener(this);

            clc2.setTag(vedio);
            clc2.setOnClickListener(this);

            clc3.setTag(vedio);
            clc3.setOnClickListener(this);

        } else if ("Start".equals(vedio.getState())) {
            imageLoader.DisplayImage(vedio.getBitmap(), th);

            clc2.setTag(vedio);
            clc2.setOnClickListener(this);

            clc3.setTag(vedio);
            clc3.setOnClickListener(this);

            title.setText(vedio.getName());

            status.setText("Starting");
            clc2.setVisibility(View.GONE);

        }
        return vi;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    // finds the row of a download again by its id, as deleting an earlier row moves it up
    int getpos(VideoCash vd) {
        vd.setpos(-1);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == vd.getId()) {
                vd.setpos(i);
            }
        }
        return vd.getpos();
    }

    /**
     * setdata(5120, 0) gives "5120;0", the format that datafile parses.
     */
    String setdata(long total, long much) {
        return String.valueOf(total) + ";" + String.valueOf(much);
    }

    @Override
    public void OnStartDownload(Cashingdown handel, String Path, VideoCash vd) {
        helper.put((int) vd.getId(), handel);
        StartNotifiction(vd.getName());
        try {
            lt.OnChangeAdabter(database, (database.getCountIncomplete() < 10 ? "0" : "") + String.valueOf(database.getCountIncomplete()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void OnCancelledDownload(String url, String Path, long muchDownload, VideoCash vd) {

    }

    @Override
    public void OnUpdateProgress(String Path, long totalsize, long downloaded, VideoCash vd) {

        try {
            vd.setData(setdata(totalsize, downloaded));
            vd.setState("Playing");
            // getpos re-finds the row by id, because rows may have moved since the worker started.
            data.get(getpos(vd)).setData(vd.getData());
            data.get(vd.getpos()).setState("Playing");
            data.get(vd.getpos()).setExtra(1);
            database.UpdateVedio(vd);
            DownloadManger.this.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void OnFineshDownload(String Path, VideoCash vd) {

        vd.setState("Complete");

        database.UpdateVedio(vd);

        //download complete
        try {

            data.get(getpos(vd)).setState(vd.getState());
        } catch (Exception ex) {

        }

        DownloadManger.this.notifyDataSetChanged();

    }

    /**
     * Looks up the MediaStore video whose DATA column equals filePath. If one is found, it builds
     * a content URI from its _ID; if not, it inserts a new entry and returns the URI from insert.
     */
    public static Uri getVideoContentUri(Context context, String filePath) {

        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=? ", new String[]{filePath}, null);
        Uri video_uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/videos/media");
            video_uri = Uri.withAppendedPath(baseUri, "" + id);

        } else {
            // Add it to the media database

            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, filePath);
            video_uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        }
        return video_uri;

    }

    @Override
    public void onClick(View v) {

        // Any click ends the first-pass demotion for later getView calls.
        first = true;

        switch (v.getId()) {
            // Handles views whose id is the literal 12. Only "Playing" rows are acted on, and the
            // file removed here is resolved against the external storage root.
            case 12:

                VideoCash vd = (VideoCash) v.getTag();
                if ("Playing".equals(vd.getState())) {

                    Cashingdown c = (Cashingdown) helper.get((int) vd.getId());
                    if (c != null) {
                        c.StopThread();
                    }
                    File file = new File(Environment.getExternalStorageDirectory(), vd.getPath());
                    file.delete();
                    database.deleteVedio(vd);
                    data = database.getAllVedio();
                    DownloadManger.this.notifyDataSetChanged();
                }
                break;

            // Sends the downloaded file's file URI as the stream of an ACTION_SEND intent, through
            // a chooser.
            case R.id.share:

                VideoCash v4 = (VideoCash) v.getTag();

                File fi = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), v4.getPath());

                Uri ur = Uri.fromFile(fi);

                Intent intent = new Intent(Intent.ACTION_SEND, ur);
                intent.setDataAndType(ur, "video/*");
                intent.putExtra(Intent.EXTRA_STREAM, ur);
                activity.startActivity(Intent.createChooser(intent, "Share video using"));

                break;

            case R.id.remove:

                VideoCash v5 = (VideoCash) v.getTag();
                DeleteVedio(v5);

                break;

            // Toggles the row. A "Playing" row has its worker stopped and becomes "Paused"; any
            // other state becomes "Playing" and starts a new worker from the stored URL and path.
            case R.id.Img_clic:

                VideoCash v2 = (VideoCash) v.getTag();
                if ("Playing".equals(v2.getState())) {

                    Cashingdown c = (Cashingdown) helper.get((int) v2.getId());
                    if (c != null) {
                        c.StopThread();
                    }
                    v2.setState("Paused");
                    database.UpdateVedio(v2);
                    // Relies on the index that getView stored on the row.
                    data.get(v2.getpos()).setState(v2.getState());
                    DownloadManger.this.notifyDataSetChanged();

                    return;
                }

                v2.setState("Playing");
                database.UpdateVedio(v2);
                data.get(v2.getpos()).setState(v2.getState());
                DownloadManger.this.notifyDataSetChanged();

                Cashingdown c = new Cashingdown((Activity) activity, v2.getUrl(), v2.getPath(), v2, Loader);
                c.StartThread();
                helper.put((int) v2.getId(), c);
                StartNotifiction(v2.getName());
                break;
        }

    }

    /**
     * Cancels notification id 3; StartNotifiction must have run first.
     */
    public void clearnoty() {

        notifyMgr.cancel(3);
    }

    /**
     * Deletes the files directly inside "PathSaveDir" under the external storage root; listFiles
     * returns null when that directory is missing, and the database is wiped either way.
     */
    public void clear() {
        File cacheDir = new File(Environment.getExternalStorageDirectory(), "PathSaveDir");
        File[] files = cacheDir.listFiles();
        if (files != null) {

            for (File f : files) {
                f.delete();
            }
        }

            database.deleteAllVedio();
            data = database.getAllVedio();

            DownloadManger.this.notifyDataSetChanged();
            try {
                lt.OnChangeAdabter(database, (database.getCountIncomplete() < 10 ? "0" : "") + String.valueOf(database.getCountIncomplete()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
    }

    /**
     * Receives the database and the incomplete count as a two-digit string; onItemClick calls it
     * with both arguments null.
     */
    public interface DownloadMangerListen {

        void OnChangeAdabter(CashingDataSource database1, String count);

    }

    /**
     * Replaces the listener and returns the same object.
     */
    public DownloadMangerListen setconn(DownloadMangerListen dd) {
        lt = dd;
        return dd;
    }

    /**
     * Loads a new interstitial each call and shows it as soon as it loads; the context must be an
     * Activity. The "countads" counter in "rate_app" preferences goes up when the ad is requested,
     * not when it is shown.
     */
    public static void ShowAds(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        long launch_count = prefs.getLong("countads", 0);

        interstitial = new InterstitialAd((Activity) mContext);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                interstitial.show();
            }

            @Override
            public void onAdClosed() {

            }

        });

        editor.putLong("countads", launch_count + 1).commit();
    }




    @Override
    public void onItemClick(View arg1, int position, long arg3, List<VideoData> urls, VideoCash vd) {

        DownloadManger.ShowAds(activity);

        vd.setUrl(urls.get(position).DownloadUrl);
        // The listener must accept null for both arguments.
        lt.OnChangeAdabter(null, null);

        database.createVideoCash(vd.getName(), vd.getPath(), vd.getUrl(), vd.getState(), vd.getVideoId(), vd.getData(), 480, vd.getBitmap());
        data = database.getAllVedio();
        data.get(data.size() - 1).setpos(data.size() - 1);
        data.get(data.size() - 1).setState("Playing");
        // extra = 1 keeps getView's first-pass check from showing the new row as paused.
        data.get(data.size() - 1).setExtra(1);
        VideoCash vd1 = data.get(data.size() - 1);
        vd1.setpos(data.size() - 1);
        database.UpdateVedio(vd1);
        DownloadManger.this.notifyDataSetChanged();

        Cashingdown c = new Cashingdown((Activity) activity, vd1.getUrl(), vd1.getPath(), vd1, Loader);
        c.StartThread();
        helper.put((int) vd1.getId(), c);
        StartNotifiction(vd1.getName());
    }

    @Override
    public void onItemClick(String URl, int type, ArrayList<HashMap<String, String>> Urls) {

    }


    @Override
    public void OnError(String Path, VideoCash vd,String error){

    }
    @Override
    public boolean OnStartThread(int id){
        return false;
    }

    @Override
    public void OnThreadResult(List<VideoData> urls, final VideoCash vd) {
        try {
            DownloadManger.this.urls = urls;

            vd.setUrl(urls.get(0).DownloadUrl);
            vd.setBitmap(urls.get(0).VedioImage);

            urls.get(0).VedioSize = getsize(vd.getUrl());

            vd.setData(setdata(urls.get(0).VedioSize / 1024, 0));
            vd.setState("Playing");

            final List<String> a = new ArrayList<>();
            for (int i = 0; i < urls.size(); i++) {
                a.add(urls.get(i).DescribeVedio());
            }
            // new Handler() needs a Looper on the calling thread; the dialog itself is built
            // inside runOnUiThread, so it runs on the main thread.
            Handler h1 = new Handler();
            h1.post(new Runnable() {
                public void run() {
                    ((Activity) activity).runOnUiThread(new Runnable() {
                        public void run() {
                            new MaterialDialog.Builder(activity).title("Urls of " + vd.getName())
                                    .data(vd, urls).items(a.toArray(new CharSequence[a.size()])).itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    // getdata returns the objects in the order given to data(vd,
                                    // urls): index 0 is the row and index 1 the list.
                                    DownloadManger.this.onItemClick(null, which, 0, (List<VideoData>) dialog.getdata()[1], (VideoCash) dialog.getdata()[0]);
                                }
                            }).positiveText(android.R.string.ok).show();
                        }
                    });
                }
            });
            DownloadManger.this.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onplay(String ID, String titl, String Urll) {


    }

    @Override
    public void oncreate(WebView webb){

    }

    // Parses progress data stored as "total;downloaded"
    class datafile {
        String[] data;
        String totalsize = "0";
        String muchdownload = "0";

        datafile(String _data) {
            data = _data.split(";");
            totalsize = data[0];
            muchdownload = data[1];
        }

        long getsize() {
            return Long.valueOf(totalsize);
        }

        long getsizeDownloded() {
            return Long.valueOf(muchdownload);
        }

    }

    /**
     * Created while the adapter is constructed, so its messages run on the constructing thread. It
     * routes each message by its "event" string, with the bundle keys "Path", "vd", "totalsize",
     * "downloaded" and "res". Unknown events are ignored, and a missing "event" makes the equals
     * call throw.
     */
    private Handler Loader = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            Bundle bundl = msg.getData();
            String event = bundl.getString("event");

            if (event.equals("OnFineshDownload")) {
                DownloadManger.this.OnFineshDownload(bundl.getString("Path"),(VideoCash) bundl.getSerializable("vd"));

            } else if (event.equals("OnError")) {
                DownloadManger.this.OnError(bundl.getString("Path"),(VideoCash) bundl.getSerializable("vd"),bundl.getString("res"));

            } else if (event.equals("OnUpdateProgress")) {
                DownloadManger.this.OnUpdateProgress(bundl.getString("Path"), bundl.getLong("totalsize"), bundl.getLong("downloaded"),(VideoCash) bundl.getSerializable("vd"));

            }

        }


    };

}
