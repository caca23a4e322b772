/*
 * Singleton wrapper around one SharedPreferences file named after the package plus "_sdk_opt". It
 * offers typed getters and setters, plus named keys for geo data, server domain, start time and
 * version time. init must run before any other method, because prefs stays null until then. Every
 * write uses an editor with commit, which writes synchronously. Objects are stored by Java
 * serialization encoded as Base64 strings, and saveGeoInfo also copies parsed fields into
 * AppConfig.
 */
package app.ads.mediation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.json.JSONObject;

public class PrefStore {
    /**
     * Created eagerly, and the private constructor makes this the only instance.
     */
    private static PrefStore instance = new PrefStore();

    protected SharedPreferences prefs = null;

    private PrefStore() {
    }

    public static PrefStore getInstance() {
        return instance;
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void setGeoUpdateTime(long time) {
        putLong("geo_last_update_time", time);
    }

    public void init(Context context) {
        // MODE_MULTI_PROCESS is chosen on any device above API 8, so several processes of the app
        // use the same file.
        int mode = Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO
                ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
        prefs = context.getSharedPreferences(context.getPackageName() + "_sdk_opt", mode);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void putObject(String key, Object obj) {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;

        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);

            // Base64.DEFAULT may insert line breaks. getObject decodes with the same flag, so a
            // value written here reads back as the same object.
            String value = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            putString(key, value);
        } catch (Exception e) {
            // Any failure, such as an object that is not serializable, is logged and leaves the
            // key unchanged.
            AdLogger.error("taskAdData set Object error!" + e);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException ignored) {}
            }
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException ignored) {}
            }
        }
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public String getLastAppData() {
        return getString("last_app_data");
    }

    public void setLastAppStartTime(long time) {
        putLong("last_app_start_time", time);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public String getIp() {
        return getString("ip");
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    /**
     * Missing keys read as -1, so a time that was never set looks far in the past.
     */
    public long getLong(String key) {
        return prefs.getLong(key, -1);
    }

    public String getIpFeature() {
        return getString("ipfeature");
    }

    public String getGeoCountry() {
        return getString("geo_cty");
    }

    public void setLastAppData(String data) {
        putString("last_app_data", data);
    }

    public String getGeoAreaCode() {
        return getString("geo_areacode");
    }

    public void saveGeoInfo(String json) {
        // The raw JSON is stored before parsing, so it is kept even if parsing fails. optString
        // gives "" for absent fields, so a missing field overwrites the earlier value with an
        // empty string.
        putString("geo_info", json);

        try {
            JSONObject jsonObject = new JSONObject(json);
            putString("geo_cty", jsonObject.optString("cty"));
            putString("geo_areacode", jsonObject.optString("code"));
            putString("ip", jsonObject.optString("ip"));
            putString("ipfeature", jsonObject.optString("ipfeature"));

            AppConfig.appVersionInfo = DeviceInfo.getAppVersion();
            AppConfig.ipAddress = getIp();
            AppConfig.ipFeature = getIpFeature();
        } catch (Exception e) {
            AdLogger.logError(e);
        }
    }

    public long getGeoLastUpdateTime() {
        return getLong("geo_last_update_time");
    }

    public void setServerDomain(String url) {
        putString("server_domain", url);
    }

    public long getLastAppStartTime() {
        return getLong("last_app_start_time");
    }

    public Object getObject(String name) {
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;

        try {
            String value = getString(name);
            Object object = null;
            // A null or empty stored value returns null without opening any stream.
            if (!TextUtils.isEmpty(value)) {
                byte[] bytes = Base64.decode(value.getBytes(), Base64.DEFAULT);
                bais = new ByteArrayInputStream(bytes);
                ois = new ObjectInputStream(bais);
                object = ois.readObject();
            }
            return object;
        } catch (Exception e) {
            AdLogger.error("taskAdData get Object error!" + e);
            return null;
        } finally {
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException ignored) {}
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException ignored) {}
            }
        }
    }

    public String getServerDomain() {
        return getString("server_domain");
    }

    /**
     * Returns true only the first time it is called for this preferences file. That call stores
     * the flag, so every later call returns false.
     */
    public boolean checkFirstRun() {
        boolean result = getBoolean("first_running_app");

        if (!result) {
            putBoolean("first_running_app", true);
        }

        return !result;
    }

    public long getVersionTime() {
        String value = getString("last_version_time");
        int versionCode = Config.getVersionCode();
        long now = System.currentTimeMillis() / 1000;

        long result = now;
        if (TextUtils.isEmpty(value)) {
            // The value is stored as "versionCode&&seconds"; for example, version code 42 at
            // second 1000 stores "42&&1000".
            value = "" + versionCode + "&&" + now;
            putString("last_version_time", value);
            result = now;
        } else {
            String[] array = value.split("&&");

            // A value with any other shape leaves result as now and is not rewritten. A
            // non-numeric part makes parseInt or parseLong throw, and nothing here catches it.
            if (array != null && array.length == 2) {
                // A new version code resets the stored time to now. The same code returns the time
                // first recorded for that code.
                if (versionCode != Integer.parseInt(array[0])) {
                    value = "" + versionCode + "&&" + now;
                    putString("last_version_time", value);
                    result = now;
                } else {
                    result = Long.parseLong(array[1]);
                }
            }
        }

        return result;
    }
}
