/*
 * Lists clock-type names from a string array for a spinner-style picker. getView inflates
 * item_type_clock and fills it with the item text. getDropDownView gets that row through
 * BaseAdapter's default, which calls getView, then highlights the row whose position equals the
 * value last passed to setSelectedPosition.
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

public class TypeClockAdapter extends BaseAdapter {
    private Context context;
    private String[] data;
    /**
     * The Java default of 0 marks the first row as selected until a caller sets it.
     */
    private int selectedPosition;

    public TypeClockAdapter(Context context, String[] data) {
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
        // All rows share id 0, so only position identifies a row.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated fresh each time, so no state carries over from convertView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_type_clock, Utils.getViewGroup());
        TextView textView = view.findViewById(R.id.txt_type_clock);
        String text = (String) getItem(position);
        textView.setText(text);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // Selected and unselected rows each get both a background and a text color, so each row's
        // look is set in full here.
        if (selectedPosition == position) {
            view.setBackgroundResource(R.color.colorSelectList);
            TextView textView = view.findViewById(R.id.txt_type_clock);
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorSeekBar));
        } else {
            view.setBackgroundResource(R.color.colorUnselectedList);
            TextView textView = view.findViewById(R.id.txt_type_clock);
            textView.setTextColor(ContextCompat.getColor(context, R.color.mp_theme_dark_blue_text));
        }
        return view;
    }
}
