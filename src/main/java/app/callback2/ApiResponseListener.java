/*
 * Fills FirstActivity's list from a JSON response: onSuccess builds one ApiItem per "apicall"
 * entry from its apiname, apiimg and apilink strings, appends the kept items to adItems, then
 * calls a_5.b() on adsAdapter and sets that adapter on adsRecycler. onFailure does nothing.
 */
package app.callback2;

import com.velritec.magicvideomaker.AppActivtiy.FirstActivity;

import app.api.ApiItem;
import com.videomaker.app.network.ApiResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponseListener implements ApiResultListener {
    public final FirstActivity activity;

    public ApiResponseListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onSuccess(int responseCode, String responseString) {
        try {
            // A missing key or wrong type throws JSONException, which skips the remaining entries
            // and both adapter steps; items added before the throw stay, and adItems is never
            // cleared first, so a repeated call appends again.
            JSONArray jsonArray = new JSONObject(responseString).getJSONArray("apicall");
            for (int i = 0; i < jsonArray.length(); i++) {
                ApiItem itemModel = new ApiItem();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("apiname");
                String image = jsonObject.getString("apiimg");
                String link = jsonObject.getString("apilink");
                itemModel.imageUrl = image;
                itemModel.name = name;
                itemModel.link = link;
                // skip the entry that points to this app
                if (!link.contains(activity.getPackageName())) {
                    this.activity.adItems.add(itemModel);
                }
            }
            activity.adsAdapter.a_5.b();
            activity.adsRecycler.setAdapter(this.activity.adsAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int status, String result) {
    }
}
