/*
 * Shows the device picker's rows from its own copy of the device list, inflating the item layout
 * the dialog passes in. updateDevices replaces that copy and the selected device but calls no
 * notify method itself. Each bound row compares its device with the selected one through
 * isSameDevice, by address and name, and a tap hands that device to the listener when one is set.
 */
package com.dorrotor.lib.upnp.facade.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.lib.upnp.facade.bean.DeviceDisplay;
import com.dorrotor.lib.videoplayer.upnp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The device picker's rows: the renderer's name, marked when it is the one in use. A tap reports the
 * row's device.
 */
class DeviceRecylerAdapter extends RecyclerView.Adapter<DeviceRecylerAdapter.DeviceHolder> {

    private final int itemLayoutId;
    private final LayoutInflater inflater;
    /**
     * Own list, so later changes to the caller's list don't show here until updateDevices runs.
     */
    private final List<DeviceDisplay> devices = new ArrayList<>();
    private DeviceDisplay selected;
    private OnDeviceSelectedListener onDeviceSelectedListener;

    DeviceRecylerAdapter(int itemLayoutId, Context context, List<DeviceDisplay> devices, DeviceDisplay selected) {
        this.itemLayoutId = itemLayoutId;
        this.inflater = LayoutInflater.from(context);
        updateDevices(devices, selected);
    }

    void setOnDeviceSelectedListener(OnDeviceSelectedListener listener) {
        this.onDeviceSelectedListener = listener;
    }

    void updateDevices(List<DeviceDisplay> devices, DeviceDisplay selected) {
        this.devices.clear();
        if (devices != null) {
            // A null list leaves the picker empty rather than failing.
            this.devices.addAll(devices);
        }
        // May be null: isSameDevice then returns false for every row, so none is marked.
        this.selected = selected;
    }

    @NonNull
    @Override
    public DeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceHolder(inflater.inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceHolder holder, int position) {
        final DeviceDisplay device = devices.get(position);
        boolean isSelected = device.isSameDevice(selected);
        holder.tvName.setText(device.getFriendlyName());
        holder.tvName.setSelected(isSelected);
        // INVISIBLE rather than GONE keeps the mark's space, so names line up whether or not a row
        // is marked.
        holder.ivSelected.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        // The device is captured per bind, so a recycled holder reports the row it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeviceSelectedListener != null) {
                    onDeviceSelectedListener.onDeviceSelected(device);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class DeviceHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final View ivSelected;

        DeviceHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_device_name);
            ivSelected = itemView.findViewById(R.id.iv_device_selected);
        }
    }
}
