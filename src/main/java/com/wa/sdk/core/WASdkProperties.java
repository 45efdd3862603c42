/*
 * Reads the component registry asset once, on the first initComponents call, into a map keyed by
 * module and then platform. WAComponentFactory then creates and initializes each user-module
 * component. getComponentsByModule gives read-only views, empty for an unknown module. The flag is
 * set even when reading or parsing fails, so a bad asset leaves the registry empty or partly
 * filled and it is not read again.
 */
package com.wa.sdk.core;

import android.content.Context;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.user.WAIUser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's settings and its component registry, read from the asset COMPONENTS_ASSET: a JSON list
 * of {plaf, module, class}.
 */
public final class WASdkProperties {
    private static final String TAG = "WA_INTERFACE_4.2.0";
    private static final String COMPONENTS_ASSET = "wa_sdk_components.json";

    private static final WASdkProperties instance = new WASdkProperties();

    /** module → (plaf → component), both in registry order. */
    private final Map<String, Map<String, WAComponent>> components = new LinkedHashMap<>();
    private Context applicationContext;
    private boolean initialized = false;
    private int loginFlowType;

    private WASdkProperties() {
    }

    public static WASdkProperties getInstance() {
        return instance;
    }

    /**
     * Reads the registry once, then creates and initializes each user ("USR") component.
     */
    public void initComponents(Context context) {
        // The flag check and the loading share one lock, so concurrent first calls read the asset
        // only once, and a repeat call returns before reaching the user loop.
        synchronized (this) {
            if (initialized) {
                return;
            }
            // Keeps the application context in the singleton, not the activity that was passed in.
            applicationContext = context.getApplicationContext();
            try (InputStream in = context.getAssets().open(COMPONENTS_ASSET)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                JSONArray entries = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    // getString throws JSONException on a missing key, which ends the loop;
                    // entries already added stay in the registry.
                    WAComponent component = new WAComponent(entry.getString("plaf"), entry.getString("module"), entry.getString("class"));
                    Map<String, WAComponent> byPlaf = components.get(component.getModule());
                    if (byPlaf == null) {
                        byPlaf = new LinkedHashMap<>();
                        components.put(component.getModule(), byPlaf);
                    }
                    // A repeated module and plaf pair replaces the earlier component but keeps
                    // that entry's first position in the map.
                    byPlaf.put(component.getPlaf(), component);
                }
            } catch (IOException | JSONException e) {
                LogUtil.e(TAG, "Read components failed: " + LogUtil.getStackTrace(e));
            }
            initialized = true;
        }
        // Runs outside the lock; each createComponent call takes the factory's lock and then this
        // instance's lock through getComponentsByModule.
        for (WAComponent component : getComponentsByModule("USR").values()) {
            WAIUser user = (WAIUser) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
            if (user != null) {
                user.initialize(context);
            }
        }
    }

    public synchronized Map<String, WAComponent> getComponentsByModule(String module) {
        Map<String, WAComponent> byPlaf = components.get(module);
        return byPlaf == null ? Collections.<String, WAComponent>emptyMap() : Collections.unmodifiableMap(byPlaf);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setLoginFlowType(int type) {
        this.loginFlowType = type;
    }

    /**
     * A multi-platform module is one component class that the registry names for several platforms
     * of the user module.
     */
    public boolean isMultiPlatformModule(String channel) {
        Map<String, WAComponent> users = getComponentsByModule("USR");
        // Example: if plaf A and plaf B both name class X, A is multi-platform; if only A names X,
        // it is not, and an unregistered channel gives false. The identity test skips the
        // channel's own entry.
        WAComponent component = users.get(channel);
        if (component == null) {
            return false;
        }
        for (WAComponent other : users.values()) {
            if (other != component && other.getClassName().equals(component.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
