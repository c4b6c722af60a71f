// Stand-in for the in-app billing library (not served by any registry here): the purchases
// already known, by product id, kept in the default preferences under one key.
package billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class PurchaseCache {
    public final HashMap<String, PurchaseData> entries = new HashMap<>();
    private final SharedPreferences preferences;
    private final String key;

    public PurchaseCache(Context context, String key) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.key = key;
    }

    public void reload() {
        entries.clear();
        try {
            JSONObject saved = new JSONObject(preferences.getString(key, "{}"));
            for (Iterator<String> ids = saved.keys(); ids.hasNext(); ) {
                String id = ids.next();
                JSONObject entry = saved.getJSONObject(id);
                entries.put(id, new PurchaseData(entry.getString("data"), entry.optString("signature", null)));
            }
        } catch (JSONException e) {
            Log.e("iabv3", "Purchase cache can't be read", e);
        }
    }

    public void save() {
        JSONObject saved = new JSONObject();
        try {
            for (String id : entries.keySet()) {
                PurchaseData data = entries.get(id);
                saved.put(id, new JSONObject().put("data", data.json).put("signature", data.signature));
            }
        } catch (JSONException e) {
            Log.e("iabv3", "Purchase cache can't be written", e);
            return;
        }
        preferences.edit().putString(key, saved.toString()).apply();
    }
}
