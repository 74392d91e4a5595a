/*
 * Lets the user pick one or more files through the system content picker, imports each as GPX
 * tracks, and reports the result before closing. The first onResume with no imports launches the
 * picker and sets pickerShown. onActivityResult then reads each returned URI, counts the files and
 * the failures, and tags and stores every imported track. When the activity resumes after the
 * picker, onResume shows a success or failure message whose dismissal finishes the activity. If no
 * files came back, for example because the picker was cancelled, it finishes at once.
 */
package de.jalmetix.main;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import de.jalmetix.interfaces.IOperationDone;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

public class GPXImport extends RMActivity
{
    private static final String TAG                             = GPXImport.class.getName(); 

    /**
     * Number of URIs handed back by the picker. It stays zero until a result arrives, which is how
     * onResume tells "launch the picker" apart from "report the outcome".
     */
    private int                 performedImports = 0;
    /**
     * Number of those URIs that could not be read or produced no track; the loop below can never
     * make it exceed performedImports.
     */
    private int                 failedImports = 0;
    /**
     * Set once the picker has been launched, so a later resume with nothing imported closes the
     * activity instead of opening the picker again.
     */
    private boolean             pickerShown  = false;

    private TrackManagerAPI trackManagerAPI;
    
    @Override 
    public void initialize(Bundle savedInstanceState) 
    {
        super.initialize(savedInstanceState);

        // onActivityResult imports and stores through this API, so it must be set here before any
        // picker result is handled.
        this.trackManagerAPI = this.scarpedApp.getScarpedApp().getTrackManagerAPI();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        
        if (this.performedImports>0)
        {
            if (this.failedImports > 0)
            {
                // With at most one file and at least one failure, exactly one of one file failed,
                // so the generic message without counts is used.
                if (this.performedImports<=1)
                {
                    CommonUtils.presentMessage(CommonUtils.translateString("gpx_import_failed"), true, new IOperationDone()
                    {
                        @Override
                        public void operationDone()
                        {
                            finish();
                        }
                    });
                }
                else
                {
                    // The format receives failures first and total second; for example, 2 of 5
                    // files failing fills in 2 and 5.
                    CommonUtils.presentMessage(String.format(CommonUtils.translateString("gpx_import_failed_multiple"),this.failedImports,this.performedImports), true, new IOperationDone()
                    {
                        @Override
                        public void operationDone()
                        {
                            finish();
                        }
                    });
                }
            }
            else
            {
                // No failures: only the total is formatted in, for example 3 when three files were
                // imported.
                CommonUtils.presentMessage(String.format(CommonUtils.translateString("gpx_import_success_multiple"),this.performedImports), false, new IOperationDone()
                {
                    @Override
                    public void operationDone()
                    {
                        finish();
                    }
                });
            }
        }
        else
        {
            if (!this.pickerShown)
            {
                // Any MIME type is accepted so that files without a registered GPX type can still
                // be chosen; the openable category limits the choice to content that
                // openInputStream can read.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

                startActivityForResult(intent, PreferenceKeys.REQUEST_PICK_GPX_FILE);

                // The flag is set only after launching, so the resume that follows the picker
                // takes the finish or report path.
                this.pickerShown = true;
            }
            else
            {
                // The picker was shown but nothing was imported (cancelled, or no URIs returned),
                // so the activity just closes.
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
        case PreferenceKeys.REQUEST_PICK_GPX_FILE:
            if (resultCode == RESULT_OK)
            {
                final ContentResolver resolver = this.scarpedApp.getContentResolver();

                ArrayList<Uri> files = new ArrayList<Uri>();

                // A single selection arrives as the intent's data URI.
                if (data.getDataString()!=null)
                    files.add(Uri.parse(data.getDataString()));

                // Multiple selections arrive as clip data, which is only read from Jelly Bean on;
                // each item's URI is appended to the list.
                if (ScarpedApp.AndroidAPILevel()>=android.os.Build.VERSION_CODES.JELLY_BEAN)
                {
                    if (data.getClipData()!=null)
                    {
                        for (int ii = 0; ii < data.getClipData().getItemCount(); ii++)
                            files.add(data.getClipData().getItemAt(ii).getUri());
                    }
                }

                // Every URI counts toward the total. A file whose stream cannot be read or whose
                // import result is empty counts as a failure.
                this.performedImports = files.size(); 
                // Reset for each result, so the counts describe only this batch.
                this.failedImports = 0;

                for (Uri file : files)
                {
                    String inputStream = null;
                    try
                    {
                        // openInputStream throws FileNotFoundException, an IOException, for an
                        // unreadable URI; it is caught here and leaves inputStream null, so the
                        // file counts as failed.
                        inputStream = Utils.inputStreamToString(resolver.openInputStream(file));
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }

                    // inputStreamToString answers null when reading fails.
                    if (inputStream==null)
                    {
                        this.failedImports++;
                    }
                    else
                    {
                        IntArray uids = this.trackManagerAPI.importGPXTrack(inputStream);
                        // An empty ID list means the text held no importable track.
                        if (uids.size()==0)
                        {
                            this.failedImports++;
                        }
                        else
                        {
                            // One GPX file can yield several track IDs; each one is marked with
                            // the GPX-import origin and then stored.
                            for (int jj = 0; jj < uids.size(); jj++)
                            {
                                this.trackManagerAPI.setOrigin(uids.get(jj), TrackManagerAPI.getOriginGPXImport());
                                this.trackManagerAPI.store(uids.get(jj));
                            }
                        }
                    }
                }
            }
            // Returning here means only other request codes reach the superclass handler.
            return;
        default:

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }
}
