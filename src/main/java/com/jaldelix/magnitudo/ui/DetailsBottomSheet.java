/*
 * Shows a list of DetailsItem in a rounded bottom sheet and offers a share button.
 * Factory.newInstance stores the list in the arguments under "data", and onViewCreated reads it
 * back to fill a RecyclerView through EarthquakeAdapter. Views are found through findCachedView,
 * whose cache is emptied when the view is destroyed so a recreated view never gets old ones.
 * Before the fragment is created, it lightens the host activity's system bars. Sharing sends a
 * Play Store link, plus the launcher icon when it can be stored, then closes the sheet.
 */
package com.jaldelix.magnitudo.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.ViewIds;
import com.jaldelix.magnitudo.model.DetailsItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class DetailsBottomSheet extends RoundedBottomSheet
{
    /**
     * Maps boxed view ids to the views found for them. It is created on the first lookup and is
     * separate from the parent's own private cache.
     */
    private HashMap viewCache;

    /**
     * Shared factory instance; the marker constructor only forwards to the private one.
     */
    public static final DetailsBottomSheet.Factory Companion = new DetailsBottomSheet.Factory(null);

    @Override
    public void clearCache()
    {
        HashMap cache = this.viewCache;

        if (cache != null)
        {
            cache.clear();
        }
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedView(int id)
    {
        if (this.viewCache == null)
        {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A missing or null entry means the view is looked up again, so an id that found nothing
        // earlier is retried on each call.
        if (view == null)
        {
            View root = this.getView();

            // No view exists before onCreateView or after onDestroyView. Nothing is cached then,
            // so a later call can still succeed.
            if (root == null)
            {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // This changes the host activity's window, not the dialog's, and it runs before
        // super.onCreate.
        Activity activity = this.getActivity();
        if (activity != null)
        {
            // On API 26 and up, both bars turn white with dark icons. On API 23–25 only the status
            // bar changes, since the light navigation flag needs API 26. Below 23 the bars are
            // left alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                Window window = activity.getWindow();
                Intrinsics.checkNotNullExpressionValue(window, "window");
                View decorView = window.getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                // Opaque white matches the light-bar flags that draw dark icons.
                window.setNavigationBarColor(Color.WHITE);
                window.setStatusBarColor(Color.WHITE);
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                Window window = activity.getWindow();
                Intrinsics.checkNotNullExpressionValue(window, "window");
                View decorView = window.getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            }
        }

        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.bottomsheet, viewGroup, false);
    }

    @Override
    public void onDestroyView()
    {
        // super.onDestroyView already calls clearCache, which dispatches to this override, so the
        // second call finds an empty map.
        super.onDestroyView();
        this.clearCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        RecyclerView detailsList = (RecyclerView) this.findCachedView(ViewIds.listDetails);
        if (detailsList != null)
        {
            detailsList.setLayoutManager(new LinearLayoutManager(this.requireContext()));
            Bundle arguments = this.getArguments();
            ArrayList items;
            if (arguments != null)
            {
                items = arguments.getParcelableArrayList("data");
            }
            else
            {
                items = null;
            }

            // Missing arguments and a missing "data" key both fall back to an empty list, so the
            // adapter never holds null.
            if (items == null)
            {
                items = new ArrayList();
            }

            detailsList.setAdapter(new EarthquakeAdapter(items));
        }

        ImageView shareButton = (ImageView) this.findCachedView(ViewIds.share);
        if (shareButton != null)
        {
            shareButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View view)
                {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.jaldelix.magnitudo");
                    intent.putExtra(Intent.EXTRA_TITLE, DetailsBottomSheet.this.getString(R.string.app_name));
                    intent.setType("text/plain");
                    Drawable drawable = ResourcesCompat.getDrawable(DetailsBottomSheet.this.getResources(), R.mipmap.ic_launcher_foreground, null);
                    // The icon is attached only when the drawable is a BitmapDrawable and MediaStore
                    // takes it. Each share inserts a new copy into MediaStore.
                    if (drawable != null)
                    {
                        Drawable current = drawable.getCurrent();
                        Intrinsics.checkNotNullExpressionValue(current, "it.current");
                        if (current instanceof BitmapDrawable)
                        {
                            Bitmap bitmap = ((BitmapDrawable) current).getBitmap();
                            Activity activity = DetailsBottomSheet.this.getActivity();
                            // insertImage returns null when the store does not take the bitmap,
                            // and the share then goes out as text only.
                            String imageUri = MediaStore.Images.Media.insertImage(activity != null ? activity.getContentResolver() : null, bitmap, "", null);
                            if (imageUri != null)
                            {
                                intent.setDataAndType(Uri.parse(imageUri), "image/*");
                            }
                        }
                    }

                    // Lets the receiving app read the image Uri. setFlags replaces any flags set
                    // before.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // A null title lets the system chooser use its default heading. The sheet is
                    // dismissed right after the chooser starts.
                    Intent chooser = Intent.createChooser(intent, null);
                    DetailsBottomSheet.this.startActivity(chooser);
                    DetailsBottomSheet.this.dismiss();
                }
            });
        }

    }

    public static final class Factory
    {
        private Factory() {}

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Wraps the list in a new sheet's arguments under "data", the key onViewCreated reads. The
         * list must not be null.
         */
        public final DetailsBottomSheet newInstance(ArrayList<DetailsItem> item)
        {
            Intrinsics.checkNotNullParameter(item, "item");
            DetailsBottomSheet sheet = new DetailsBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("data", item);
            sheet.setArguments(bundle);
            return sheet;
        }
    }
}
