package com.wa.sdk.core;

import com.wa.sdk.common.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the registered component of a platform and module, once, and hands out that instance
 * after.
 */
public final class WAComponentFactory {
    private static final String TAG = "WA_INTERFACE_4.2.0";
    private static final Map<String, Object> instances = new HashMap<>();

    private WAComponentFactory() {
    }

    /**
     * @return null when plaf is null, the pair is not registered or its class can't be created
     */
    public static synchronized Object createComponent(String plaf, String module) {
        if (plaf == null) {
            LogUtil.e(TAG, "Create component failed: platform is null");
            return null;
        }
        String key = plaf + "/" + module;
        Object instance = instances.get(key);
        if (instance != null) {
            return instance;
        }
        WAComponent component = WASdkProperties.getInstance().getComponentsByModule(module).get(plaf);
        if (component == null) {
            LogUtil.e(TAG, "Create component failed: " + key + " not registered");
            return null;
        }
        try {
            instance = Class.forName(component.getClassName()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            LogUtil.e(TAG, "Create component " + key + " failed: " + LogUtil.getStackTrace(e));
            return null;
        }
        instances.put(key, instance);
        return instance;
    }
}
