/*
 * Reads ProviderFragment's navigation arguments: a single non-null string "provider", defaulting
 * to "USGS" when the bundle lacks the key. The value sits in a map, and getProvider, equals,
 * hashCode and toString all read it from there.
 */
package com.jaldelix.magnitudo.activity.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ProviderFragmentArgs implements NavArgs {

    /**
     * After fromBundle it always holds exactly the "provider" key.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from fromBundle.
     */
    private ProviderFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static ProviderFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ProviderFragmentArgs __result = new ProviderFragmentArgs();
        // The class loader is set on the bundle before any value is read from it.
        bundle.setClassLoader(ProviderFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("provider")) {
            String provider;
            provider = bundle.getString("provider");
            // An explicit null is rejected, unlike an absent key, which takes the default.
            if (provider == null) {
                throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("provider", provider);
        } else {
            __result.arguments.put("provider", "USGS");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProvider() {
        // Never null for an instance built by fromBundle.
        return (String) arguments.get("provider");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ProviderFragmentArgs that = (ProviderFragmentArgs) object;
        // Compares key presence first, then the values.
        if (arguments.containsKey("provider") != that.arguments.containsKey("provider")) {
            return false;
        }
        if (getProvider() != null ? !getProvider().equals(that.getProvider()) : that.getProvider() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The result is 31 plus the provider's hash; a null provider would give 31.
        result = 31 * result + (getProvider() != null ? getProvider().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProviderFragmentArgs{"
                + "provider=" + getProvider()
                + "}";
    }
}
