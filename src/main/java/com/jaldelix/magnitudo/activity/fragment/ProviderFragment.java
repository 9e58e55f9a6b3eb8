/*
 * Shows the earthquake list for one provider. onCreate takes the provider name from the navigation
 * arguments, gets a fragment-scoped TerremotiViewModel and asks it to refresh. onViewCreated
 * observes the user name and earthquake LiveData, routes toolbar menu clicks to
 * onOptionsItemSelected and installs the swipe-to-refresh listener. Refresh and each sort option
 * load a fresh LiveData whose lists replace the RecyclerView adapter through swapAdapter. Views
 * are looked up through findViewCached, and the cache is emptied in onDestroyView. The inherited
 * preference listener pushes user name changes through updateUserName.
 */
package com.jaldelix.magnitudo.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.repository.model.Terremoti;
import com.google.android.material.appbar.MaterialToolbar;
import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.ViewIds;
import com.jaldelix.magnitudo.viewmodel.TerremotiViewModel;
import com.jaldelix.magnitudo.ui.decoration.ItemSpacingDecoration;
import com.jaldelix.magnitudo.ui.decoration.TerremotiAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class ProviderFragment extends UserFragment {

    /**
     * Set once in onCreate; sort handlers assert it is non-null, other paths null-check it.
     */
    private TerremotiViewModel viewModel;
    /**
     * Stays null when the fragment has no arguments; it is then passed as null to the view-model
     * load calls.
     */
    private String providerName;

    /**
     * Maps a view id (boxed Integer key) to its View; separate from UserFragment's private field
     * of the same name.
     */
    private HashMap viewCache;

    /**
     * Must run after the view exists: findViewCached returns null before onViewCreated, so
     * onViewCreated calls this last.
     */
    private final void setupSwipeRefresh() {

        SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {

                TerremotiViewModel model = viewModel;
                if (model != null) {
                    // Each swipe requests a new LiveData for the current provider.
                    LiveData data = model.loadIfOnline(providerName);
                    if (data != null) {
                        // A new observer is added on every refresh. Binding it to the view
                        // lifecycle removes it when the view is destroyed.
                        data.observe(getViewLifecycleOwner(), new Observer<List<Terremoti>>() {
                            @Override
                            public final void onChanged(List<Terremoti> list) {
                                SwipeRefreshLayout layout = (SwipeRefreshLayout) findViewCached(ViewIds.swipeRefreshLayout);
                                Intrinsics.checkNotNullExpressionValue(layout, "swipeRefreshLayout");

                                // Stops the spinner that the swipe gesture started, only if it is
                                // still showing.
                                if (layout.isRefreshing()) {
                                    layout = (SwipeRefreshLayout) findViewCached(ViewIds.swipeRefreshLayout);
                                    Intrinsics.checkNotNullExpressionValue(layout, "swipeRefreshLayout");
                                    layout.setRefreshing(false);
                                }

                                RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.providerList);
                                if (recyclerView != null) {
                                    Intrinsics.checkNotNullExpressionValue(list, "it");
                                    // The adapter receives a mutable copy, not the emitted list
                                    // itself.
                                    List items = CollectionsKt.toMutableList(list);
                                    // With false, current item views stay eligible for reuse by
                                    // the new adapter; item decorations stay as they are, so the
                                    // spacing is kept.
                                    recyclerView.swapAdapter(new TerremotiAdapter(items), false);
                                }

                            }
                        });
                    }
                }

            }
        };
        ((SwipeRefreshLayout) findViewCached(ViewIds.swipeRefreshLayout)).setOnRefreshListener(listener);
    }

    /**
     * Also reached through UserFragment.onDestroyView, since the override replaces the base
     * version for this class.
     */
    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Invoked by UserFragment when the "username" preference changes. Without a view it does
     * nothing. The name gets a leading space before formatting, so "Sam" is passed as " Sam".
     */
    @Override
    public void updateUserName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        View view = getView();
        if (view != null) {
            TextView nameView = view.findViewById(ViewIds.name);
            if (nameView != null) {
                nameView.setText(getString(R.string.toolbar_welcome, " " + name));
            }
        }
    }

    // Finds a view in the fragment's layout, caching it by id
    public View findViewCached(int id) {
        // Created lazily on first lookup.
        if (this.viewCache == null) {
            this.viewCache = (new HashMap());
        }

        // A missing entry and a cached null both trigger a fresh lookup, so a view that was absent
        // earlier is searched again.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Before the view is created nothing is cached, so early calls do not store nulls.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // Entries stay until clearViewCache, which onDestroyView calls so a recreated view
            // never gets stale Views.
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The owner delegates to the fragment's own store, so the view model belongs to this
        // fragment and outlives configuration changes.
        viewModel = new ViewModelProvider(new ViewModelStoreOwner() {
            @Override
            public final ViewModelStore getViewModelStore() {
                return ProviderFragment.this.getViewModelStore();
            }
        }).get(TerremotiViewModel.class);

        Bundle args = this.getArguments();
        if (args != null) {
            // A bundle without "provider" falls back to the default in ProviderFragmentArgs.
            ProviderFragmentArgs fragmentArgs = ProviderFragmentArgs.fromBundle(args);
            Intrinsics.checkNotNullExpressionValue(fragmentArgs, "ProviderFragmentArgs.fromBundle(this)");
            String providerName = fragmentArgs.getProvider();
            this.providerName = providerName;
            TerremotiViewModel model = this.viewModel;
            if (model != null) {
                // Runs once per fragment creation, not on every view recreation.
                model.refreshEarthquakes(providerName);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_providers, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Every path returns true, including unhandled ids. The three sort cases only pick the
     * LiveData and observer; observing happens once after the switch.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        LiveData data;
        LifecycleOwner owner;
        Observer<List<Terremoti>> observer;
        TerremotiViewModel model;
        switch (item.getItemId()) {
            case android.R.id.home:
                ComponentActivity activity = this.getActivity();
                if (activity != null) {

                    // The toolbar Up button behaves like the system Back button.
                    activity.onBackPressed();
                }

                return true;
            case R.id.sort_date: /* Reloads the events sorted by date and swaps the list adapter */
                model = this.viewModel;

                // Throws if onCreate has not set the view model.
                Intrinsics.checkNotNull(model);

                data = model.loadEarthquakes(this.providerName);
                owner = this.getViewLifecycleOwner();

                observer = new Observer<List<Terremoti>>() {

                    @Override
                    public final void onChanged(List<Terremoti> it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.providerList);
                        if (recyclerView != null) {
                            recyclerView.swapAdapter(new TerremotiAdapter(CollectionsKt.toMutableList(it)), false);
                        }
                    }
                };
                break;
            // sort_down loads the ascending-magnitude list and sort_up the descending one.
            case R.id.sort_down:
                model = this.viewModel;
                Intrinsics.checkNotNull(model);
                data = model.loadSortedByMagnitudeAsc(this.providerName);
                owner = this.getViewLifecycleOwner();
                observer = new Observer<List<Terremoti>>() {

                    @Override
                    public final void onChanged(List<Terremoti> it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.providerList);
                        if(recyclerView != null) {
                            recyclerView.swapAdapter(new TerremotiAdapter(CollectionsKt.toMutableList(it)), false);
                        }
                    }
                };
                break;
            case R.id.sort_up:
                model = this.viewModel;
                Intrinsics.checkNotNull(model);
                data = model.loadSortedByMagnitudeDesc(this.providerName);
                owner = this.getViewLifecycleOwner();
                observer = new Observer<List<Terremoti>>() {
                    @Override
                    public final void onChanged(List<Terremoti> it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.providerList);
                        if (recyclerView != null) {
                            recyclerView.swapAdapter(new TerremotiAdapter(CollectionsKt.toMutableList(it)), false);
                        }
                    }
                };
                break;
            default:
                // Unknown items are consumed without loading anything.
                return true;
        }

        // Each selection adds one more observer, which lives until the view is destroyed.
        data.observe(owner, observer);
        return true;

    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TerremotiViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Sets the welcome text from the stored user name, using the same format as
            // updateUserName.
            LiveData userName = viewModel.loadUserName();
            if (userName != null) {
                userName.observe(this.getViewLifecycleOwner(), new Observer<String>() {
                    @Override
                    public final void onChanged(String name) {
                        TextView nameView = view.findViewById(ViewIds.name);
                        if (nameView != null) {
                            nameView.setText(getString(R.string.toolbar_welcome, " " + name));
                        }

                    }
                });
            }
        }

        TerremotiViewModel model = this.viewModel;
        if (model != null) {
            // Delivers the list whose refresh onCreate requested.
            LiveData earthquakes = model.getEarthquakes();
            if (earthquakes != null) {
                earthquakes.observe(this.getViewLifecycleOwner(), new Observer<List<Terremoti>>() {
                    @Override
                    public final void onChanged(List<Terremoti> list) {
                        RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.providerList);
                        if (recyclerView != null) {
                            Intrinsics.checkNotNullExpressionValue(list, "it");
                            // Each emission installs the adapter; the spacing is added only once.
                            // Refresh and sort replace the adapter with swapAdapter.
                            recyclerView.setAdapter(new TerremotiAdapter(list));
                            // requireContext throws when detached. LiveData only calls observers
                            // while the view lifecycle is at least started, so the fragment is
                            // attached here.
                            Context context = ProviderFragment.this.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                            if (recyclerView.getItemDecorationCount() == 0)
                                recyclerView.addItemDecoration(new ItemSpacingDecoration(context));
                        }

                    }
                });
            }
        }

        // Toolbar menu clicks share the options-menu handler, so both paths sort the same way.
        MaterialToolbar materialToolbar = view.findViewById(ViewIds.materialToolbar);
        if (materialToolbar != null) {
            materialToolbar.setOnMenuItemClickListener(new androidx.appcompat.widget.Toolbar.OnMenuItemClickListener() {
                @Override
                public final boolean onMenuItemClick(MenuItem it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    return onOptionsItemSelected(it);
                }
            });
        }

        // Called last, once the swipe layout exists in the view.
        this.setupSwipeRefresh();
    }


}
