/*
 * Gives a subclass a full-screen vertical RecyclerView inside a fragment, and leaves holder
 * creation and binding to abstract hooks. For each position the inner adapter reads the item and
 * asks getItemType for a view type. RecyclerView passes that type to createViewHolder, and
 * bindViewHolder fills the holder with that item.
 */
package com.welmeren.sscomponents;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SSRowsFragment<DT, VH extends RecyclerView.ViewHolder> extends Fragment {
	private RecyclerView recyclerView;
	private RecyclerAdapter adapter;

	@Nullable
	@Override
	public View onCreateView(
		@NonNull LayoutInflater inflater,
		@Nullable ViewGroup container,
		@Nullable Bundle savedInstanceState) {
		// The adapter and the list are built anew each time the fragment's view is created.
		Context context = getContext();
		adapter = new RecyclerAdapter();
		recyclerView = new RecyclerView(context);
		recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

		recyclerView.setLayoutManager(layoutManager);
		// Lets content scroll through any padding that is set on the list.
		recyclerView.setClipToPadding(false);
		recyclerView.setAdapter(adapter);
		return recyclerView;
	}

	/**
	 * The default of 0 gives a single view type; override it when rows need different holders.
	 */
	protected int getItemType(DT itemData) {
		return 0;
	}

	protected abstract VH createViewHolder(ViewGroup parent, int viewType);

	protected abstract void bindViewHolder(VH vh, DT itemData);

	private class RecyclerAdapter extends RecyclerView.Adapter<VH> {

		private List<DT> items = new ArrayList<>();

		@NonNull
		@Override
		public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return SSRowsFragment.this.createViewHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(@NonNull VH holder, int position) {
			DT item = items.get(position);
			SSRowsFragment.this.bindViewHolder(holder, item);
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public int getItemViewType(int position) {
			return getItemType(items.get(position));
		}
	}
}
