/*
 * Asks a remote JSON configuration whether the installed app is current, then either lets the
 * caller continue or shows an update dialog. The caller builds an UpdateChecker with an activity,
 * assigns continueCallback and optionally preDialogCallback, then runs a ConfigTask on the config
 * URL. The task downloads text in the background, parses it into an UpdateInfo on the main thread
 * and hands control to checkVersion, which compares the installed version name and package name
 * against it. Every failure path and a matching version run continueCallback; a mismatch opens the
 * dialog, whose buttons decide whether the flow continues.
 */
package app.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.Renbenia.offline.R;

import app.callback.UpdateCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {

    /**
     * Runs whenever the flow should go on: on errors, on a matching version, or on "not now"; it
     * must be set before the task finishes.
     */
    public UpdateCallback continueCallback;
    /**
     * Optional hook run just before the update dialog is built.
     */
    public UpdateCallback preDialogCallback;
    public Activity activity;
    /**
     * Filled by ConfigTask from the server JSON; null until a configuration parses.
     */
    public UpdateInfo info;

    /**
     * Inner class, so it is created from a checker instance and writes that checker's info field.
     */
    public class ConfigTask extends AsyncTask<String, Void, String> {


        @Override public void onPreExecute() {
            super.onPreExecute();
        }

        // Downloads the update configuration; returns null unless the server answers with HTTP 200.
        @Override public String doInBackground(String... params) {
            HttpURLConnection con = null;
            String result = null;
            try {
                URL url = new URL(params[0]);
                Log.d("YVW", "Get JSON String OpenConnection");
                con = (HttpURLConnection) url.openConnection();
                con.setConnectTimeout(15000);
                con.setReadTimeout(15000);
                con.setRequestProperty("Cache-Control", "no-cache");
                // Sends Cache-Control with both no-cache and max-age=0, so the config is fetched
                // fresh rather than served from a cache.
                con.addRequestProperty("Cache-Control", "max-age=0");
                con.setDefaultUseCaches(false);
                con.setUseCaches(false);
                // Any other status leaves result null, which onPostExecute treats as a connection
                // error.
                if (con.getResponseCode() == 200) {
                    InputStream inputStream = con.getInputStream();

                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    int c = 0;
                    // Reads the whole body into memory one byte at a time until end of stream.
                    while ((c = inputStream.read()) != -1) {
                        out.write(c);
                    }
                    byte[] respBytes = out.toByteArray();
                    // Decoded with the platform default charset.
                    String resp = new String(respBytes);
                    result = resp;
                }
            } catch (Exception exc) {
                // Exceptions end here; the null result is reported by onPostExecute.
                exc.printStackTrace();
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }
            return result;
        }

        @Override public void onPostExecute(String string) {
            super.onPostExecute(string);
            Log.d("YVW", "AdsOnline Task PostExecute");
            if (string != null && string.length() != 0) {
                try {
                    JSONObject json = new JSONObject(string);
                    // A missing key or wrong type throws JSONException, which skips the check and
                    // continues without a toast.
                    String longcheckUpdate = json.getString("checkUpdate");
                    String longversionName = json.getString("versionName");
                    String longsap = json.getString("appPackageName");
                    int dialogType = json.getInt("updateDialogType");

                    info = new UpdateInfo();

                    info.checkUpdate = longcheckUpdate;
                    info.versionName = longversionName;
                    info.packageName = longsap;
                    info.dialogType = dialogType;

                    // Runs on the main thread, so checkVersion may show a dialog directly.
                    checkVersion(UpdateChecker.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                    continueCallback.run();
                }
            } else {
                UpdateChecker.this.showToast("Error Load Config Update. Server Connection Error");
                continueCallback.run();
            }
        }
    }

    public static void checkVersion(UpdateChecker updateChecker) {
        if (updateChecker.info != null) {
            // Only the exact string true enables the check; any other value continues at once.
            if (updateChecker.info.checkUpdate.equals("true")) {
                try {
                    PackageInfo pInfo = updateChecker.activity.getPackageManager().getPackageInfo(updateChecker.activity.getPackageName(), 0);
                    String version = pInfo.versionName;
                    // Both must match: a differing version name or package name shows the dialog,
                    // so installed 1.2 against config 1.3 prompts an update.
                    if (version.equals(updateChecker.info.versionName)
                            && updateChecker.activity.getPackageName().equals(updateChecker.info.packageName)) {
                        updateChecker.continueCallback.run();
                    } else {
                        updateChecker.showUpdateDialog();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // If the app cannot read its own package info, a toast is shown and the flow
                    // continues.
                    updateChecker.showToast("Error Read System");
                    updateChecker.continueCallback.run();
                }
            } else {
                updateChecker.continueCallback.run();
            }
        } else {
            updateChecker.continueCallback.run();
        }
    }

    public UpdateChecker(Activity inactivity, String url, String mode) {
        activity = inactivity;
    }

    public final void showToast(String toastmessage) {
        Toast.makeText(activity, "Notif Update : " + toastmessage, Toast.LENGTH_LONG).show();
    }

    public final void showUpdateDialog() {
        if (preDialogCallback != null) {
            preDialogCallback.run();
        }
        final Dialog updateDialog = new Dialog(activity);
        updateDialog.setContentView(R.layout.dialog_update_message);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Starts from the dialog's own attributes, then widens it to full screen width and centers
        // it.
        params.copyFrom(updateDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        updateDialog.getWindow().setAttributes(params);
        TextView tvMessage = (TextView) updateDialog.findViewById(R.id.tv_message);

        Button btUpdate = (Button) updateDialog.findViewById(R.id.bt_Update);
        btUpdate.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // Opens the store page for the package named in the config, which may differ from
                // the installed one.
                String appPackageName = info.packageName;
                try {
                    activity.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        Button btNotnow = (Button) updateDialog.findViewById(R.id.bt_notnow);
        btNotnow.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                updateDialog.dismiss();
                continueCallback.run();
            }
        });
        // Back presses and outside taps cannot dismiss it, so the buttons are the only way out.
        updateDialog.setCancelable(false);

        String message;
        // Type 1 is a mandatory update: "not now" is hidden, leaving only Update; any other value
        // allows skipping.
        if (info.dialogType == 1) {
            btNotnow.setVisibility(View.GONE);
            message = activity.getString(R.string.update_question_mustupdate);
        } else {
            btNotnow.setVisibility(View.VISIBLE);
            message = activity.getString(R.string.update_question_justinfo);
        }
        tvMessage.setText(message);
        updateDialog.show();
    }
}
