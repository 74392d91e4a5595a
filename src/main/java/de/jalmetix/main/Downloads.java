/*
 * Lists region zip archives that can be downloaded, and lets the user start or stop a download by
 * tapping an entry. On resume it finishes unless the intent's category extra is "html". Otherwise
 * it registers for network callbacks and requests file info for the archive of each activatable
 * region. Each finished check adds or removes that path in a collator-sorted set that backs the
 * adapter. Tapping shows a dialog whose text depends on whether the file is downloading and
 * whether its stored local and online MD5 sums match. The listener is unregistered in onPause.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import de.jalmetix.interfaces.INetworkRequestCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.NetworkFileUpdateCheckResult;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.DownloadsAdapter;
import de.jalmetix.utils.NetworkDownloads;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.TreeSet;

public class Downloads extends RMActivity implements INetworkRequestCallback
  {
  @SuppressWarnings("unused")
  private static final String     TAG             = Downloads.class.getName();
  /**
   * Read once when the class loads and reused for every archive URL.
   */
  private static final String     baseURL         = ScarpedApp.getInstance().getScarpedApp()
                                                      .getHtmlBaseUrl();

  private static final String     tempPath        = ScarpedApp.getInstance().getTempPath();

  private ListView                mListView;
  private DownloadsAdapter        mListViewAdapter;
  /**
   * The Collator gives locale-aware ordering and drops duplicate paths. The adapter shares this
   * same set, so changes appear after notifyDataSetChanged.
   */
  private TreeSet<String>         mFileNames      = new TreeSet<String>(Collator.getInstance());
  private boolean categoryHTML = false;

  @Override
  public void initialize(Bundle savedInstanceState)
    {
    super.initialize(savedInstanceState);
    setContentView(R.layout.rm_downloads);
    mListView = (ListView) findViewById(android.R.id.list);
    mListViewAdapter = new DownloadsAdapter(this, mFileNames);
    mListView.setAdapter(mListViewAdapter);
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int index, long id)
        {
          // Adapter items are full file paths; the dialog text and the download URL use only the
          // file name.
          final String filepath = (String) mListViewAdapter.getItem(index);
          if(categoryHTML ) {
          final String filename = (new File(filepath)).getName();
          final String sumLocal = PreferenceKeys.get(PreferenceKeys.FileMD5SumLocal, filepath);
          final String sumOnline = PreferenceKeys.get(PreferenceKeys.FileMD5SumOnline, filepath);
          final Builder builder = new Builder(Downloads.this);
          final boolean isDownloading = NetworkDownloads.isDownloading(filepath);
          if (isDownloading)
            {
            builder.setMessage(String.format(CommonUtils.translateString("downloads_dialog_message_currently_downloading"), filename));
            }
          else
            {
            // If either sum is missing or they differ, for example when the local sum is empty, a
            // download is offered; only matching non-empty sums count as already downloaded.
            if (sumLocal.isEmpty() || sumOnline.isEmpty() || !sumLocal.equals(sumOnline))
              {
              builder.setMessage(String.format(CommonUtils.translateString("downloads_dialog_message"), filename));
              }
            else
              {
              builder.setMessage(String.format(CommonUtils.translateString("downloads_dialog_message_already_downloaded"), filename));
              }
            }
          builder.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener()
          {
            public void onClick(DialogInterface dialog, int which)
            {
            if (isDownloading)
              {
              NetworkDownloads.stopDownload(filepath);
              }
            else
              {
              // Both URL and target path are rebuilt from the name with the same helpers onResume
              // used, so the target path matches the listed path.
              NetworkDownloads.downloadFile(getURL(filename),getFilePath(filename));
              }
            mListViewAdapter.notifyDataSetChanged();
            }
          }).setNegativeButton(CommonUtils.translateString("No"), new DialogInterface.OnClickListener()
          {
            public void onClick(DialogInterface dialog, int which) {}
          });
          builder.show();
          }

        }
    });
    }

  @Override
  protected void onResume()
    {
    super.onResume();
    // Reset on every resume so that taps do nothing until the category has been checked again.
    categoryHTML = false;
    final String category =  getIntent().getExtras().getString(PreferenceKeys.DownloadsCategory.key, PreferenceKeys.DownloadsCategory.defaultValue);
    // Emptied so the list is rebuilt only from the update checks started below.
    mFileNames.clear();
    mListViewAdapter.notifyDataSetChanged();
    DynamicRegionsAPI dynRegAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
    if(!category.equals("html")) {
      finish();
    } else {
      categoryHTML = true;
      NetworkDownloads.registerRequestListener(this);
      for(ArrayList<Long> cities: Utils.getSortedRegionLists().values()) {
        for(long regionID: cities) {
          if(ScarpedApp.getInstance().isRegionActivateable(regionID)) {
           // Each archive name is the region's name followed by ".zip".
           final  String fileName = dynRegAPI.getName(regionID) + ".zip";
            NetworkDownloads.getFileInfoAsync(getURL(fileName), getFilePath(fileName), 3600L);
          }
        }
      }
    }
    }

  @Override
  protected void onPause()
    {
    super.onPause();
    NetworkDownloads.unregisterRequestListener(this);
    }

  @Override
  public void onDownloadSuccess(String filepath)
    {
    mListViewAdapter.notifyDataSetChanged();
    }

  @Override
  public void onDownloadFailure(String filepath)
    {
    mListViewAdapter.notifyDataSetChanged();
    }

  @Override
  public void onDownloadProgressUpdate(String filepath, float progress)
    {
    mListViewAdapter.updateProgress(filepath, true, progress);
    }

  @Override
  public void onFileUpdateCheckComplete(String filepath, NetworkFileUpdateCheckResult result)
    {
    final String fileName = new String(filepath);
    // Changes to the set and the adapter are posted to the UI thread, so they happen there
    // whichever thread delivers the callback.
    runOnUiThread(new Runnable()
    {
      public void run()
      {
        // Any result other than FileDoesNotExist keeps the file listed.
        if (result != NetworkFileUpdateCheckResult.FileDoesNotExist)
        {
           mFileNames.add(fileName);
        }
        else
        {
           mFileNames.remove(fileName);
        }
        mListViewAdapter.notifyDataSetChanged();
      }
    });
    }

  /**
   * 
   * @param filename
   * @return absolute URL to the region zip file
   */
  public static String getURL(String filename)
    {
    try
      {
        // Appends "../" and the file name to the base URL. URL.toString() does not resolve the
        // "..", so that segment stays in the result, and a malformed URL yields an empty string.
        return new URL(baseURL + "../" + filename).toString();
      }
    catch (MalformedURLException e)
      {
      e.printStackTrace();
      return "";
      }
    }

  /**
   * 
   * @param filename
   * @return the absolute android file path
   */
  public static String getFilePath(String filename)
    {
    // For example, a region archive named "name.zip" maps to the temp path followed by
    // "/name.zip".
    return tempPath + "/" + filename;
    }

  }
