package com.fentanor.com.fentanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fentanor.com.fentanor.R;
import com.fentanor.com.fentanor.model.Points;

import java.util.List;

public class SpinnerPointsAdapter extends ArrayAdapter<Points> {
    private int resource;

    public SpinnerPointsAdapter(Context context, int resource, List<Points> points) {
        super(context, resource, points);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        ((TextView) v.findViewById(R.id.company)).setText(getItem(position).getCounter_name());
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
