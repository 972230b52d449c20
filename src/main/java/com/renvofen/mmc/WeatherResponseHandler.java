/*
 * Turns the weather service's answer into the weather fragment's views. The body arrives as a
 * quoted JSON string, so onSuccess unwraps it, reads the first object of the array, and fills in
 * temperature, description, humidity, cloud cover and an icon chosen by resource name. Both
 * outcomes dismiss the static progress dialog that fetchWeather showed. A parse error is logged,
 * and because every read and parse comes before the first view update, the views keep their
 * earlier content.
 */
package com.renvofen.mmc;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renvofen.mmc.year2017.R;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class WeatherResponseHandler extends AsyncHttpResponseHandler {
    final WeatherFragment fragment;

    WeatherResponseHandler(WeatherFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(byte[] bytes) {
        try {
            // Dismissed before parsing, so the dialog closes even when the body is malformed.
            WeatherFragment.mProgressDialog.dismiss();
            String jsonStr = new String(bytes, "UTF-8");
            // strip the surrounding quotes and the escaping backslashes
            String jsonStrCleaned = jsonStr.substring(1, jsonStr.length() - 1).replace("\\", "");
            // For example, the body "[{\"desc\":\"Mist\"}]" loses its outer quotes and backslashes
            // and becomes [{"desc":"Mist"}]. A backslash inside any value is removed as well.
            try {
                JSONArray jsonArray = new JSONArray(jsonStrCleaned);
                // Only the first element is used. An empty array throws JSONException, which is
                // caught below.
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String name = jsonObject.getString("displayName");
                String desc = jsonObject.getString("desc");
                String datetime = jsonObject.getString("dateTime");
                String humidity = jsonObject.getString("humidity");
                // A non-numeric humidity or cloudCover throws NumberFormatException. The outer
                // Exception handler catches it, so no view is updated.
                int humidityInt = Integer.parseInt(humidity);
                String visibility = jsonObject.getString("visibility");
                String cloud_cover = jsonObject.getString("cloudCover");
                int cloudCoverInt = Integer.parseInt(cloud_cover);
                String temp = jsonObject.getString("tempCelcius");
                String iconClass = jsonObject.getString("iconClass").toLowerCase();
                // For example, iconClass "Partly-Cloudy" becomes partly_cloudy, which fits
                // drawable resource naming.
                String image_name = iconClass.replaceAll("-", "_");
                Log.e("Tag", "desc " + desc);
                Log.e("Tag", "dateTime " + datetime);
                Log.e("Tag", "tempCelcius " + temp);
                Log.e("Tag", "iconClass " + iconClass);
                Log.e("Tag", "humidity " + humidity);
                Log.e("Tag", "cloudcover " + cloud_cover);
                Log.e("Tag", "image_name " + image_name);
                fragment.tempTxt.setText(temp);
                fragment.desc_txt.setText(desc);
                // The detail rows that onFirst or the offline branch hid are made visible again.
                fragment.humidity.setVisibility(View.VISIBLE);
                fragment.cloud_cover.setVisibility(View.VISIBLE);
                if (humidity.equals(null)) {
                    fragment.humidity.setText("Humidity:NA");
                } else {
                    fragment.humidity.setText("Humidity:" + humidity + "%");
                }
                if (cloud_cover.equals(null)) {
                    fragment.cloud_cover.setText("Cloud Cover:NA");
                } else {
                    fragment.cloud_cover.setText("Cloud Cover:" + cloud_cover + "%");
                }
                fragment.degreeImg.setVisibility(View.VISIBLE);
                fragment.weatherImg.setVisibility(View.VISIBLE);
                fragment.weatherImgNodata.setVisibility(View.GONE);
                // getIdentifier returns 0 when no drawable has that name, which selects the
                // fog_mist_s fallback below.
                int resID = fragment.getResources().getIdentifier(image_name, "drawable", fragment.getActivity().getPackageName());
                if (resID > 0) {
                    Drawable drawable = fragment.getActivity().getResources().getDrawable(resID);
                    // A found icon is set as the background after the image is cleared.
                    // setBackground needs API 16, so below it a found icon is not shown.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.weatherImg.setImageDrawable(null);
                        fragment.weatherImg.setBackground(drawable);
                    }
                } else {
                    // The fallback goes in as the image source rather than as the background.
                    fragment.weatherImg.setImageResource(R.drawable.fog_mist_s);
                }
            } catch (JSONException JsonException) {
                JsonException.printStackTrace();
            }
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            unsupportedEncodingException.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /** An unknown city, an error status or no answer: the progress dialog goes away. */
    @Override
    public final void onFailure(int status, byte[] bytes) {
        // mProgressDialog is static, so this closes the dialog that the latest onCreateView
        // created.
        WeatherFragment.mProgressDialog.dismiss();
    }
}
