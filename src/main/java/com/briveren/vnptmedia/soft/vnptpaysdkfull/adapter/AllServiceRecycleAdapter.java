/*
 * Shows services grouped into sections. Each row of the outer list gets a capitalized header and
 * its own nested four-column grid of service icons and names. Binding a section builds a fresh
 * ServiceItemGridAdapter over that section's HomeItem list. The one AllServiceGridClick given to
 * the constructor is handed down to every inner adapter, so a tap on any icon in any section
 * reaches the same callback with that icon's HomeItem. Replacing the list through the setter
 * redraws every section.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.AllServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;

import org.apache.commons.lang3.text.WordUtils;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class AllServiceRecycleAdapter extends RecyclerView.Adapter<AllServiceRecycleAdapter.AllServiceHolder> {
    private ArrayList<AllServiceItem> allServiceItemArrayList;
    private Context context;
    private AllServiceGridClick allServiceGridClick;

    public AllServiceRecycleAdapter(ArrayList<AllServiceItem> allServiceItemArrayList, Context context, AllServiceGridClick allServiceGridClick) {
        this.allServiceItemArrayList = allServiceItemArrayList;
        this.context = context;
        this.allServiceGridClick = allServiceGridClick;
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly with no null check.
        return allServiceItemArrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AllServiceHolder holder, int position) {
        AllServiceItem allServiceItem = allServiceItemArrayList.get(position);
        // WordUtils.capitalize upper-cases the first letter of each space-separated word and
        // leaves the other letters as they are, so "tien ich khac" becomes "Tien Ich Khac".
        holder.header.setText(WordUtils.capitalize(allServiceItem.getServiceName()));

        // A new inner adapter and layout manager are made on every bind, so a recycled row never
        // keeps the grid of the section it showed before.
        ServiceItemGridAdapter serviceItemGridAdapter = new ServiceItemGridAdapter(allServiceItem.getServiceItemArrayList(), context, allServiceGridClick);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        // Lets the grid measure its children so it can take the height of its content inside the
        // outer row.
        gridLayoutManager.setAutoMeasureEnabled(true);
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        // With nested scrolling off, the outer list does the scrolling and the inner grid only
        // lays out its cells.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setAdapter(serviceItemGridAdapter);

    }

    @NonNull
    @Override
    public AllServiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout_all_service_recycle_item, parent, false);
        return new AllServiceHolder(view);
    }

    /**
     * Swaps in the whole list and refreshes every row with no per-item change, so each section's
     * grid is rebuilt when it binds again.
     */
    public void setAllServiceItemArrayList(ArrayList<AllServiceItem> allServiceItemArrayList) {
        this.allServiceItemArrayList = allServiceItemArrayList;
        notifyDataSetChanged();
    }

    class AllServiceHolder extends RecyclerView.ViewHolder {
        UIV3TextView header;
        RecyclerView recyclerView;

        public AllServiceHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.text_all_service_header);
            recyclerView = itemView.findViewById(R.id.recycler_all_service);
        }
    }

    /**
     * Single callback shared by all sections; it receives the HomeItem of the tapped grid cell.
     */
    public interface AllServiceGridClick {
        void onClick(HomeItem item);
    }

    class ServiceItemGridAdapter extends RecyclerView.Adapter<ServiceItemGridAdapter.ServiceItemGridHolder> {
        ArrayList<HomeItem> serviceItemArrayList;
        Context context;
        AllServiceGridClick allServiceGridClick;

        public ServiceItemGridAdapter(ArrayList<HomeItem> serviceItemArrayList, Context context, AllServiceGridClick allServiceGridClick) {
            this.serviceItemArrayList = serviceItemArrayList;
            this.context = context;
            this.allServiceGridClick = allServiceGridClick;
        }

        @Override
        public int getItemCount() {
            return serviceItemArrayList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ServiceItemGridHolder holder, int position) {
            HomeItem serviceItem = serviceItemArrayList.get(position);
            // Glide shows the placeholder drawable while the image at the item's URL is loading
            // into the icon.
            Glide.with(context)
                    .load(serviceItemArrayList.get(position).getImgUrl())
                    .placeholder(R.drawable.vnptpay_wallet)
                    .into(holder.iconImage);
            holder.serviceName.setText(serviceItem.getName());

            // The listener is set on every bind, replacing the one from the item this holder
            // showed before, and it captures this position's item.
            holder.squareRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allServiceGridClick.onClick(serviceItem);
                }
            });
        }


        @NonNull
        @Override
        public ServiceItemGridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the adapter's own context and without attaching, since RecyclerView
            // adds the view to the grid itself.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_service_grid, parent, false);
            return new ServiceItemGridHolder(view);
        }


        class ServiceItemGridHolder extends RecyclerView.ViewHolder {
            UIV3TextView serviceName;
            ImageView iconImage;
            RelativeLayout squareRelativeLayout;

            public ServiceItemGridHolder(@NonNull View itemView) {
                super(itemView);
                serviceName = itemView.findViewById(R.id.text_service_name_grid);
                iconImage = itemView.findViewById(R.id.image_icon_grid);
                squareRelativeLayout = itemView.findViewById(R.id.all_service_grid_item_layout);
            }
        }
    }
}
