/*
 * Backs a spinner-style list of strings. getView inflates a row showing the item text, and
 * getDropDownView gets that row through BaseAdapter's default, which calls getView, then colors it
 * so the row at selectedPosition stands out. Callers set the highlighted index with
 * setSelectedPosition before the list opens.
 */
package com.norlerio.reverseclock.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlerio.reverseclock.R;
import com.norlerio.reverseclock.utils.Utils;

public class ColorTextAdapter extends BaseAdapter {
    private Context context;
    private String[] data;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public ColorTextAdapter(Context context, String[] data) {
        this.context = context;
        this.data = data;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart by position only.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_color_text, Utils.getViewGroup());
        TextView textView = view.findViewById(R.id.txt_color_text);
        String text = (String) getItem(position);
        textView.setText(text);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // Both branches set the background and the text color, so a row's look depends only on
        // whether its position equals selectedPosition.
        if (selectedPosition == position) {
            view.setBackgroundResource(R.color.colorSelectList);
            TextView textView = view.findViewById(R.id.txt_color_text);
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorSeekBar));
        } else {
            view.setBackgroundResource(R.color.colorUnselectedList);
            TextView textView = view.findViewById(R.id.txt_color_text);
            textView.setTextColor(ContextCompat.getColor(context, R.color.mp_theme_dark_blue_text));
        }
        return view;
    }
}
